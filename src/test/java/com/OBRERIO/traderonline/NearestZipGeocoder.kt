/*
 * Stands in for Android's Geocoder under Robolectric: each reverse lookup reads backend/zips.json
 * and answers with the entry nearest the given position.
 */
package com.OBRERIO.traderonline

import android.location.Address
import android.location.Geocoder
import com.google.gson.JsonParser
import java.util.Locale
import kotlin.math.hypot
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's geocoder (the host's part): a position's place is the stand-in's nearest zip (zips.json). */
@Implements(Geocoder::class)
class NearestZipGeocoder {

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        val zips = javaClass.getResourceAsStream("/backend/zips.json")!!.reader().use { JsonParser.parseReader(it) }.asJsonArray.map { it.asJsonObject }
        // Distance is Euclidean in degrees, e.g. an entry at (25.77, -80.19) against a query at
        // (25.80, -80.20) gives hypot(0.03, 0.01) ≈ 0.032, and an empty list makes minBy throw.
        val zip = zips.minBy { hypot(it["latitude"].asDouble - latitude, it["longitude"].asDouble - longitude) }
        return listOf(Address(Locale.US).apply { locality = zip["city"].asString; adminArea = zip["state"].asString; postalCode = zip["zip"].asString })
    }

    companion object {
        @JvmStatic
        @Implementation
        fun isPresent() = true
    }
}
