/*
 * Opens the listing with id 60056 through ListingPage and waits for its rental section. It then
 * reads the daily, weekly and monthly rate TextViews in that order and compares their texts.
 */
package com.OBRERIO.traderonline.realms.equipment

import android.widget.TextView
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.ui.vehicledetail.ListingPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** An equipment rental's page (mvn test -Drealm=equipment): the stand-in's dump trailer for rent. */
@RunWith(TraderTestRunner::class)
class RentalListingTest {

    @Test
    fun aRentalsPageShowsItsDailyWeeklyAndMonthlyRates() {
        ListingPage.start()
        ListingPage.open(60056, "2024 PJ Trailers DM Dump")
        App.until("the rates") { App.shown(R.id.rentalData) }
        val rates = listOf(R.id.rentalPriceDaily, R.id.rentalPriceWeekly, R.id.rentalPriceMonthly).map { App.view<TextView>(it).text.toString() }
        // The rates are formatted with a dollar sign and a thousands separator, as in 1,800.
        assertEquals(listOf("$150", "$600", "$1,800"), rates)
    }
}
