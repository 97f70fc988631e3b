package com.OBRERIO.traderonline.ui.search.filter

/**
 * A slider's range as the query takes it: an end at (or past) its bound is open, written 0.
 * For example, 0..500 on a 0..500 slider gives (0, 0), no filter at all.
 */
internal fun openEnds(min: Int, max: Int, lowerBound: Int, upperBound: Int): Pair<Int, Int> =
    (if (min <= lowerBound) 0 else min) to (if (max >= upperBound) 0 else max)
