/*
 * Shows the user's listings and turns row actions from MyListingsAdapter into screens or view
 * model calls. The view model loads on first creation and on pull to refresh. Its viewState flow
 * is collected while the view is at least STARTED, and render draws each state. One-shot parts of
 * the state (toasts and the login redirect) are shown and then reset through clearMessages and
 * onUserSentToLogin, so a later emission does not repeat them. View references are held only
 * between onViewCreated and onDestroyView.
 */
package com.OBRERIO.traderonline.ui.profile.mytrader

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.MyListing
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle
import com.OBRERIO.traderonline.ui.MainActivity
import com.OBRERIO.traderonline.ui.emailleads.EmailLeadsActivity
import com.OBRERIO.traderonline.ui.paa.PaaEditListingActivity
import com.OBRERIO.traderonline.ui.paa.PaaFormActivity
import com.OBRERIO.traderonline.ui.profile.OnListingActionListener
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.util.AdPackageUpgradeUtils
import com.OBRERIO.traderonline.util.IntentHelper
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The user's listings: pull to refresh, and per row edit, delete, upgrade or renew, email leads,
 * the detail page and the vehicle history report. Email leads are offered while the message inbox
 * is off (with it on, leads arrive in the inbox).
 */
@AndroidEntryPoint
class MyListingsMVIFragment : Hilt_MyListingsMVIFragment(), OnListingActionListener {

    /**
     * Read on every render and every edit. The inbox flag decides whether rows offer email leads,
     * and the navigation flag is passed on to the edit screens.
     */
    @Inject
    lateinit var featureToggle: ManagerFeatureToggle

    @Inject
    lateinit var inboxHandle: IInboxHandle

    /**
     * Scoped to this fragment and created through Hilt's factory, so the loaded list survives a
     * configuration change.
     */
    private val viewModel: MyListingsViewModel by viewModels()

    /**
     * Nullable because these views exist only while the fragment's view does; onDestroyView sets
     * them back to null.
     */
    private var contentView: SwipeRefreshLayout? = null
    private var listingsView: ListView? = null
    private var loadingView: ProgressBar? = null
    private var emptyView: TextView? = null
    private var hoursView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_my_listings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws at once if the layout lacks an id, rather than leaving a null to
        // surface later.
        contentView = ViewCompat.requireViewById(view, R.id.contentView)
        listingsView = ViewCompat.requireViewById(view, R.id.listings)
        loadingView = ViewCompat.requireViewById(view, R.id.loadingView)
        emptyView = ViewCompat.requireViewById(view, R.id.emptyListingsText)
        hoursView = ViewCompat.requireViewById(view, R.id.customerServiceHours)
        ViewCompat.requireViewById<View>(view, R.id.backArrow).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // With refresh = true the view model keeps isLoading false, so the list stays visible and
        // only the swipe spinner shows.
        contentView?.setOnRefreshListener { viewModel.loadListings(refresh = true) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the view returns. The StateFlow
            // replays its latest value, so the screen is redrawn with the current state each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { render(it) }
            }
        }
        // Only on first creation; after a configuration change the retained view model already
        // holds the list.
        if (savedInstanceState == null) {
            viewModel.loadListings()
        }
    }

    private fun render(state: MyListingsViewState) {
        loadingView?.isVisible = state.isLoading
        contentView?.isRefreshing = state.isRefreshing
        hoursView?.text = state.customerServiceHours
        hoursView?.isVisible = state.customerServiceHours.isNotEmpty()
        // Shown only when loading has finished with no listings. For example, isLoading=false with
        // an empty list shows it, while isLoading=true hides it even when the list is empty.
        emptyView?.isVisible = !state.isLoading && state.listings.isEmpty()
        val showEmailLeads = !featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX)
        // A new list from the view model gets a new adapter; the adapter keeps no state of its own.
        if (listingsView?.tag !== state.listings) {
            listingsView?.tag = state.listings
            listingsView?.adapter = MyListingsAdapter(state.listings, this, showEmailLeads)
        }
        // Both messages can be shown in one pass. Clearing them right after stops a later emission
        // of the same state from showing them again.
        state.errorMessage?.let { showToast(it) }
        state.successMessage?.let { showToast(it) }
        if (state.errorMessage != null || state.successMessage != null) {
            viewModel.clearMessages()
        }
        // The flag is reset before the login screen opens, so the next render does not trigger the
        // redirect a second time.
        if (state.shouldSendUserToLogin) {
            viewModel.onUserSentToLogin()
            MyTraderUser.refreshLogin(requireContext())
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The latest list held by the view model, used to map an adapter position back to a listing.
     */
    private fun currentListings(): List<MyListing> = viewModel.viewState.value.listings

    override fun editListing(listing: MyListing) {
        val fromNewNavigation = featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)
        // Drafts (M_STATUS) reopen in the form, and every other status opens the edit screen by
        // listing id.
        val intent = if (listing.status == MyListingsAdapter.M_STATUS) {
            // A draft goes back into the place-an-ad form where it was left.
            Intent(requireContext(), PaaFormActivity::class.java)
                .putExtra(MainActivity.DRAFT_AD_ID, listing.id)
                .putExtra(MyListingsFragment.RESUME_EDIT, "yes")
        } else {
            Intent(requireContext(), PaaEditListingActivity::class.java)
                .putExtra(MyListingsFragment.MY_LISTING_ID, listing.id)
        }
        // Set on both intents, so either screen knows which navigation host opened it.
        intent.putExtra(MyListingsFragment.FROM_NEW_NAVIGATION, fromNewNavigation)
        startActivity(intent)
    }

    override fun deleteListing(position: Int, listing: MyListing) {
        // The view model removes the listing by id, so the row disappears when the next state is
        // rendered.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.myt_confirm_delete_title)
            .setMessage(R.string.myt_confirm_delete_listing_text)
            .setPositiveButton(R.string.delete) { _, _ -> viewModel.deleteListing(listing) }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun upgradeListing(position: Int) {
        // A position outside the current list, for example after the list has shrunk, does
        // nothing.
        val listing = currentListings().getOrNull(position) ?: return
        // Active listings are upgraded; any other status can only be renewed.
        AdPackageUpgradeUtils(requireActivity())
            .upgradeAdPackage(listing, listing.status != MyListingsAdapter.A_STATUS)
    }

    override fun showEmails(listing: MyListing) {
        startActivity(
            Intent(requireContext(), EmailLeadsActivity::class.java)
                .putExtra(MyListingsFragment.MY_LISTING_ID, listing.id)
                .putExtra(MyListingsFragment.LISTING_TITLE, listing.yearMakeModel)
                .putExtra(MyListingsFragment.THUMB_URL, listing.photoUrl)
                .putExtra(MyListingsFragment.LISTING_AD_DETAIL_URL, listing.adDetailUrl)
        )
    }

    override fun loadMyListing(listing: MyListing) {
        // The detail screen takes a numeric id. For example, "123" opens listing 123, while a null
        // id or "abc" returns without opening anything.
        val id = listing.id?.toLongOrNull() ?: return
        startActivity(VehicleDetailsActivity.getIntent(requireContext(), id))
    }

    override fun showVinReport(vinUrl: String) {
        IntentHelper.openBrowserWithUrl(requireContext(), view, vinUrl)
    }

    /**
     * The views are dropped before super, so nothing points at the destroyed hierarchy while the
     * fragment itself may live on in the back stack.
     */
    override fun onDestroyView() {
        contentView = null
        listingsView = null
        loadingView = null
        emptyView = null
        hoursView = null
        super.onDestroyView()
    }
}
