/*
 * Tests ContactHistoryRepositoryImpl against the Realm configuration the app provides. setUp
 * initialises Realm and deletes every stored contact, so each test begins empty. contact saves one
 * listing with fixed details and then sleeps 5 ms so that successive contacts get distinct times.
 * pendingId asks the repository for a pending contact older than a threshold and returns its ad
 * id.
 */
package com.OBRERIO.traderonline.data.contacthistory

import com.OBRERIO.traderonline.TraderTestRunner
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(TraderTestRunner::class)
class ContactHistoryRepositoryImplTest {

    private lateinit var repository: ContactHistoryRepositoryImpl

    @Before
    fun setUp() {
        Realm.init(ApplicationProvider.getApplicationContext<Context>())
        val configuration = SavedDataSourceModule().provideRealmConfiguration()
        Realm.getInstance(configuration).use { realm ->
            realm.executeTransaction { it.delete(LocalContactedListingModel::class.java) }
        }
        repository = ContactHistoryRepositoryImpl(configuration)
    }

    private fun contact(adId: String) {
        repository.saveContactedListing(adId, "9001", "2021 Boston Whaler Montauk 170", "Boston Whaler",
            "Montauk 170", "5011", 2021, "33101", "38500", "https://images.traderonline.example/$adId/1.jpg")
        Thread.sleep(5) // contacts made at distinct times
    }

    private fun pendingId(thresholdMs: Long = 0) = repository.getPendingOlderThan(thresholdMs)?.adId

    @Test
    fun theEarliestPendingContactOldEnoughIsNudgedOnce() {
        contact("60001")
        contact("60003")

        // A one-hour threshold (3,600,000 ms) excludes both contacts made milliseconds ago, while
        // a threshold of 0 admits them and the earlier one, 60001, comes first.
        assertNull(pendingId(thresholdMs = 60 * 60 * 1000L)) // both contacted just now
        assertEquals("60001", pendingId())

        // Once its nudge is marked, 60001 drops out of the pending results, and setting a status
        // other than pending then removes 60003.
        repository.markNudgeSent("60001", System.currentTimeMillis())
        assertEquals("60003", pendingId())
        repository.updateStatus("60003", "heard_back")
        assertNull(pendingId())
    }

    @Test
    fun contactingAListingAgainStartsItOverAsPending() {
        contact("60001")
        repository.markNudgeSent("60001", System.currentTimeMillis())
        repository.updateStatus("60001", "not_heard_back")

        // Saving the same listing again sets its status back to pending and nudgeSentAt to 0, as
        // the assertions below check.
        contact("60001")

        val pending = repository.getPendingOlderThan(0)!!
        assertEquals("60001" to LocalContactedListingModel.STATUS_PENDING, pending.adId to pending.status)
        assertEquals(0L, pending.nudgeSentAt)
    }
}
