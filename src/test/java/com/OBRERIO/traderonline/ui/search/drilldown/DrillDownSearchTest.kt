package com.OBRERIO.traderonline.ui.search.drilldown

import android.view.View
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderTestRunner
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(TraderTestRunner::class)
class DrillDownSearchTest {

    @Test
    fun homeSearchButtonOpensTheDrillDownWithItsVehicleTypes() {
        val main = App.start()
        App.view<View>(R.id.keywordSearchButton).performClick()
        App.next<DrillDownSearchActivity>(main)

        App.until("the vehicle types") { App.texts().containsAll(listOf("Power", "Sail", "Personal Watercraft")) }
    }
}
