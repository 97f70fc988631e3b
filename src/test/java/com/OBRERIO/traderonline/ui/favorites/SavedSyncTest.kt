/*
 * Checks that saved items sync both ways between a signed-in account and the device. The test
 * signs in, runs the sync service, and finds the account's listing and search in the Saved pager.
 * It then deletes the listing on the device, starts the app again, syncs, and checks that the
 * backend no longer holds that listing for the account. sync() takes the last recorded start
 * intent for NebulousSyncService, runs it, and waits for the user's sync flag to clear.
 */
package com.OBRERIO.traderonline.ui.favorites

import android.app.Application
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.TraderTestRunner
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.nebulous.NebulousSyncService
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The saved items of ann@example.com's account (users.json) and of the device, synced. */
@RunWith(TraderTestRunner::class)
class SavedSyncTest {

    /**
     * The shared test backend, read at the end for the account's saved listing ids.
     */
    private val backend = TestBackend.get()

    @Test
    fun theAccountsSavedItemsComeDownAndAListingRemovedHereLeavesTheAccount() {
        App.start()
        App.signIn()
        sync()
        App.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_saved_icon
        App.until("the account's listing in Saved") { "New 2023 Boston Whaler Outrage 250" in App.texts() }
        val pages = App.view<ViewPager2>(R.id.favoritePager)
        pages.setCurrentItem(1, false) // the Searches tab
        App.until("the account's search in Saved") { "Boston Whalers near Annapolis" in App.texts() }
        // its e-mail flag kept: the notifications-on icon
        assertEquals(R.drawable.icon_notifications_24, shadowOf(App.view<ImageView>(R.id.searchNotifyIcon).drawable).createdFromResId)
        // Back to the listings page, idled so its row is laid out before its icon is clicked.
        pages.setCurrentItem(0, false)
        App.idle()

        // The row icon opens the delete confirmation. Removing here changes only the device until
        // the next sync sends it up.
        App.view<View>(R.id.savedListingIcon).performClick()
        App.idle()
        App.view<View>(R.id.deleteFavoriteConfirmButton).performClick()
        App.until("the listing gone from Saved") { "New 2023 Boston Whaler Outrage 250" !in App.texts() }
        App.start() // the next start syncs the signed-in user
        sync()
        // The account's saved ids are read from the backend, so this passes only once the second
        // sync has pushed the deletion.
        App.until("the listing gone from the account") { "60005" !in backend.savedListingIds("ann@example.com") }
    }

    /** Runs the sync service that the app started (the host here starts no service itself), to its end. */
    private fun sync() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The sequence drains every recorded service start until null ends it. last picks the
        // newest sync intent when App.start ran more than once, and throws if none was recorded.
        val intent = generateSequence { shadowOf(app).nextStartedService }.last { it.component?.className == NebulousSyncService::class.java.name }
        // Runs the service's create and onStartCommand with flags 0 and start id 1. The wait below
        // covers work that finishes after this call returns.
        Robolectric.buildService(NebulousSyncService::class.java, intent).create().startCommand(0, 1)
        App.until("the sync's end") { !MyTraderUser.getCurrentUser().isSyncInProgress }
    }
}
