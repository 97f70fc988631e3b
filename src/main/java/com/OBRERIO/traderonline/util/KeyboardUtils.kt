package com.OBRERIO.traderonline.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard shown for [view]'s window; nothing without a view. */
fun hideSoftKeyboard(context: Context, view: View?) {
    if (view == null) return
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Shows the soft keyboard for [view] (which should have the focus). */
fun showSoftKeyboard(context: Context, view: View) {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
