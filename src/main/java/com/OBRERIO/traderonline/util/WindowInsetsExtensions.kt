package com.OBRERIO.traderonline.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/**
 * For a screen drawn edge to edge: pushes [toolbar]'s content below the status bar by its top
 * padding, and moves each of [siblingViewsToMove] down by the same height (top margin), so nothing
 * sits under the status bar. The original padding and margins are kept and the inset is added to
 * them each time the insets change.
 */
fun View.applyStatusBarInsetToToolbar(
    toolbar: View,
    siblingViewsToMove: List<View> = emptyList(),
) {
    val toolbarTop = toolbar.paddingTop
    val siblingTops = siblingViewsToMove.map { (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0 }
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        toolbar.updatePadding(top = toolbarTop + statusBar)
        siblingViewsToMove.forEachIndexed { index, sibling ->
            if (sibling.layoutParams is ViewGroup.MarginLayoutParams) {
                sibling.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = siblingTops[index] + statusBar }
            }
        }
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
