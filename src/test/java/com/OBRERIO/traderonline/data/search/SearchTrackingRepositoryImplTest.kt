/*
 * Checks that the zip set through SearchTrackingRepositoryImpl is stored where OSUtilities reads
 * it, so the value outlives the repository instance that set it.
 */
package com.OBRERIO.traderonline.data.search

import com.OBRERIO.traderonline.TraderTestRunner
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.util.OSUtilities
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(TraderTestRunner::class)
class SearchTrackingRepositoryImplTest {

    @Test
    fun theZipSetIsTheAppWideSearchZip() {
        val context = ApplicationProvider.getApplicationContext<Context>()

        // This repository is dropped right after the call; only the stored zip carries over.
        SearchTrackingRepositoryImpl(context).setSearchTrackingZip("33101")

        // the search screens read it straight from OSUtilities, and a new repository sees it
        assertEquals("33101", OSUtilities.getSearchTrackingZip())
        assertEquals("33101", SearchTrackingRepositoryImpl(context).getSearchTrackingZip())
    }
}
