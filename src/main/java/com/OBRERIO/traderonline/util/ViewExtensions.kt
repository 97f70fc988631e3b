package com.OBRERIO.traderonline.util

import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows every view given. */
fun visible(vararg views: View) {
    views.forEach { it.visibility = View.VISIBLE }
}

/** Hides every view given, keeping its space. */
fun invisible(vararg views: View) {
    views.forEach { it.visibility = View.INVISIBLE }
}
