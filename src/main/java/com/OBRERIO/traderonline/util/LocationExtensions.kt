package com.OBRERIO.traderonline.util

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The postal code at the coordinates, looked up off the main thread; "" when none is found
 * ([OSUtilities.getPostalCodeFromLatAndLong]).
 */
suspend fun getPostalCodeFromLatAndLongAsync(context: Context, latitude: Double, longitude: Double): String =
    withContext(Dispatchers.IO) {
        OSUtilities.getPostalCodeFromLatAndLong(context, latitude, longitude)
    }
