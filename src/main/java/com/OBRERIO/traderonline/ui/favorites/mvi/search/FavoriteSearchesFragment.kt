/*
 * Shows the user's saved vehicle searches as a list, or a placeholder when there are none or
 * loading failed, and sends taps on to the search screens. Once the view exists,
 * observeSearchState(viewModel) runs whenever the view is STARTED, and renderState draws each
 * FavoriteSearchesViewState it gets. handleActions turns view-model actions into screen changes. A
 * feature toggle picks between opening VehicleSearchActivity directly and going to the explore
 * graph. When the shared LocationsViewModel has no tracking zip, zip capture runs first. A delete
 * goes through a bottom sheet, removes the search from the current MyTraderUser and then sends an
 * intent to the view model.
 */
package com.OBRERIO.traderonline.ui.favorites.mvi.search

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel
import com.OBRERIO.traderonline.databinding.FragmentFavoriteBaseBinding
import com.OBRERIO.traderonline.ui.favorites.DeleteFavoriteItemBottomSheetFragment
import com.OBRERIO.traderonline.ui.favorites.DeleteFavoriteItemListener
import com.OBRERIO.traderonline.ui.favorites.FavoriteSearchesAdapter
import com.OBRERIO.traderonline.ui.favorites.FavoriteType
import com.OBRERIO.traderonline.ui.search.CaptureInitialZipcodeActivity
import com.OBRERIO.traderonline.ui.search.VehicleSearchActivity
import com.OBRERIO.traderonline.util.DWSLog
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.gone
import com.OBRERIO.traderonline.util.visible
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.OBRERIO.traderonline.util.location.LocationsViewModel
import com.OBRERIO.traderonline.util.membership.MembershipViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.parceler.Parcels

@AndroidEntryPoint
class FavoriteSearchesFragment : Hilt_FavoriteSearchesFragment(), FavoriteSearchesAdapter.EventListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. and does
     * nothing while there is no view.
     */
    private var binding: FragmentFavoriteBaseBinding? = null
    @Inject
    lateinit var featureToggle: ManagerFeatureToggle
    /**
     * Replaced on each render of a non-empty list; deleteSavedItem resolves positions against it,
     * so it must hold the list being shown.
     */
    private var favoriteSearchesAdapter: FavoriteSearchesAdapter? = null
    internal val membershipViewModel: MembershipViewModel by activityViewModels()
    internal val viewModel: FavoriteSearchesViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so a tracking zip set here is the same value other fragments
     * of that activity read.
     */
    private val locationViewModel: LocationsViewModel by activityViewModels()

    /**
     * Takes the result of CaptureInitialZipcodeActivity. Explore opens only when the result is
     * RESULT_OK and carries a "NewQuery" extra, with that query passed under "source_view"; a
     * cancel or a missing extra leaves the user on this screen.
     */
    private val startCaptureInitialResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Read as a plain Serializable and forwarded unchanged, so its type is not checked
                // here.
                val newVehicleSearchQuery = (result.data?.getSerializableExtra("NewQuery"))
                newVehicleSearchQuery?.let {
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "source_view",
                        newVehicleSearchQuery
                    )
                    baseListener?.onNavigation(R.id.graph_navigation_explore, bundle)
                }
            }
        }

    /**
     * This screen reports no tracking channel and returns an empty string.
     */
    override fun getChannelTracking(): String = String.empty()

    /**
     * Does nothing, so this screen sends no generic channel events.
     */
    override fun trackChannelPageGenericEvent(dataTrack: String) {
    }

    override fun currentFragmentName(): String = FavoriteSearchesFragment::class.java.name

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavoriteBaseBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection is tied to the view's lifecycle. repeatOnLifecycle starts it at STARTED
        // and cancels it below that, so no state is drawn while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeSearchState(viewModel)
            }
        }
        // This list offers no sorting, so the shared layout's sort row stays hidden.
        binding?.sortByRow?.gone()
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // Pull-to-refresh calls fetchSavedSearch with isRefresh = false. The spinner is
            // stopped by renderState in each branch except loading.
            viewModel.fetchSavedSearch(isRefresh = false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after returning from the search activities launched by
        // handleActions.
        viewModel.checkSavedSearches()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun hideBottomNavigation(): Boolean = false

    /**
     * With new navigation off, VehicleSearchActivity is started directly. With it on, the explore
     * graph opens, unless locationViewModel has no tracking zip; then zip capture runs first and
     * startCaptureInitialResult does the navigation.
     */
    internal fun handleActions(actionsState: FavoriteSearchesUIActions) {
        when (actionsState) {
            FavoriteSearchesUIActions.OpenSearchingUIAction -> {
                if (!featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)) {
                    startActivity(Intent(this.context, VehicleSearchActivity::class.java))
                    requireActivity().overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                } else {
                    // No tracking zip yet, so zip capture starts with an empty query built from
                    // VehicleSearchQuery.Builder.
                    if (locationViewModel.searchTrackingZip == null) {
                        val intent = Intent(context, CaptureInitialZipcodeActivity::class.java)
                        intent.putExtra(
                            "SearchQuery",
                            Parcels.wrap(VehicleSearchQuery.Builder().build())
                        )
                        startCaptureInitialResult.launch(
                            intent,
                            ActivityOptionsCompat.makeCustomAnimation(
                                requireContext(),
                                R.anim.slide_up,
                                R.anim.fade_out
                            )
                        )
                    } else {
                        // A zip is already known, so explore opens with a null bundle, meaning no
                        // preset query.
                        baseListener?.onNavigation(R.id.graph_navigation_explore, null)
                    }
                }
            }
            is FavoriteSearchesUIActions.OpenSearchSelectWithQueryUIAction -> {
                // Old navigation: the saved query goes straight into VehicleSearchActivity's
                // launch intent.
                if (!featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)) {
                    startActivity(
                        VehicleSearchActivity.getLaunchIntentFromSaveSearch(
                            requireContext(),
                            actionsState.vehicleSearchQuery,
                            true
                        )
                    )
                } else {
                    // There are three cases. If the tracking zip and the query zipcode are both
                    // null, capture runs. If the tracking zip is null but the query has a zipcode,
                    // that zipcode becomes the tracking zip and explore opens. If a tracking zip
                    // exists, explore opens with the query as it is.
                    if (locationViewModel.searchTrackingZip == null) {
                        if (actionsState.vehicleSearchQuery.zipcode == null) {
                            val intent = Intent(context, CaptureInitialZipcodeActivity::class.java)
                            intent.putExtra("SearchQuery", Parcels.wrap(actionsState.vehicleSearchQuery))
                            startCaptureInitialResult.launch(
                                intent,
                                ActivityOptionsCompat.makeCustomAnimation(
                                    requireContext(),
                                    R.anim.slide_up,
                                    R.anim.fade_out
                                )
                            )
                        } else {
                            // Storing the query's zip means a later OpenSearchingUIAction goes
                            // straight to explore without capture.
                            locationViewModel.setSearchTrackingZip(
                                actionsState.vehicleSearchQuery.zipcode
                            )
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "source_view",
                                actionsState.vehicleSearchQuery
                            )
                            baseListener?.onNavigation(R.id.graph_navigation_explore, bundle)
                        }
                    } else {
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "source_view",
                            actionsState.vehicleSearchQuery
                        )
                        baseListener?.onNavigation(R.id.graph_navigation_explore, bundle)
                    }
                }
            }
        }
    }

    /**
     * Used for both the empty and the error state. The button sends OpenStartSearchingIntent to
     * the view model instead of navigating itself.
     */
    private fun setupPlaceholder() {
        val placeHolderTitle = getString(R.string.favorites_placeholder_title_searches)
        val placeHolderBody = getString(R.string.favorites_placeholder_body_searches)
        val placeHolderButtonTitle = getString(R.string.start_searching_button_title)

        binding?.run {
            actionButton.setOnClickListener { v: View? ->
                viewModel.handleIntent(
                    FavoriteSearchesIntent.OpenStartSearchingIntent
                )
            }
            placeholderImage.setImageResource(R.drawable.favorites_placeholder_image_searches)
            titleText.text = placeHolderTitle
            bodyText.text = placeHolderBody
            actionButton.text = placeHolderButtonTitle
            placeHolderText.visible()
        }
    }

    /**
     * The when checks its branches in order. Loading wins over everything else, and a non-empty
     * list wins over error. For example, isLoading=false with two items and error=true shows the
     * list and no dialog.
     */
    internal fun renderState(state: FavoriteSearchesViewState) {
        when {
            state.isLoading -> {
                // Only shows the loader and leaves the list, the placeholder and the refresh
                // spinner as they were.
                binding?.containerLoading?.visible()
            }
            !state.searchList.isNullOrEmpty() -> {
                binding?.run {
                    swipeRefreshLayout.setRefreshing(false)
                    placeHolderText.gone()
                    containerListingView.visible()
                    containerLoading.gone()
                    contentListingsView.layoutManager = LinearLayoutManager(requireContext())
                }
                // A new adapter with this fragment as its EventListener replaces the old one on
                // every render. Item clicks run renderStateItemClicked in the fragment's
                // lifecycleScope, not the view's.
                favoriteSearchesAdapter = FavoriteSearchesAdapter(requireContext(), this@FavoriteSearchesFragment)
                    .apply {
                    setOnItemClickListener { _, _, item ->
                        lifecycleScope.launch {
                            renderStateItemClicked(
                                this@FavoriteSearchesFragment,
                                item
                            )
                        }
                    }
                }
                favoriteSearchesAdapter?.setItems(state.searchList)
                binding?.contentListingsView?.adapter = favoriteSearchesAdapter
                binding?.contentListingsView?.run {
                    // Without this check each render would add another divider, and the lines
                    // would stack.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(
                            DividerItemDecoration(
                                context,
                                DividerItemDecoration.VERTICAL
                            )
                        )
                    }
                }
            }
            // An empty or null list with no error shows the placeholder and no dialog.
            state.searchList.isNullOrEmpty() && !state.error -> {
                binding?.run {
                    swipeRefreshLayout.setRefreshing(false)
                    containerLoading.gone()
                    containerListingView.gone()
                }
                // Clears the old adapter, if one exists, so stale rows are not used for delete
                // positions.
                favoriteSearchesAdapter?.setItems(state.searchList)
                setupPlaceholder()
            }
            // Reached only when the list is null or empty and error is true.
            state.error -> {
                binding?.run {
                    swipeRefreshLayout.setRefreshing(false)
                    containerLoading.gone()
                    containerListingView.gone()
                }
                favoriteSearchesAdapter?.setItems(state.searchList)
                binding?.swipeRefreshLayout?.setRefreshing(false)
                setupPlaceholder()
                showErrorMessage(state.errorMessages)
            }
        }
    }

    /**
     * The error text only goes to the log, tagged with the activity's class name; the dialog is
     * built from fixed resource strings.
     */
    private fun showErrorMessage(error: String?) {
        DWSLog.e(requireActivity().javaClass.simpleName, error)
        val buttonTitle = getString(R.string.error_message_try_again_shortly)
        CustomAlertDialog(
            requireContext(), "error", getString(R.string.error_message_title_connection_error),
            buttonTitle
        )
    }

    /**
     * The bottom sheet is always opened for FavoriteType.SEARCH, whatever type is passed in.
     */
    override fun deleteSavedItem(position: Int, type: FavoriteType) {
        DeleteFavoriteItemBottomSheetFragment
            .newInstance(
                FavoriteType.SEARCH,
                object : DeleteFavoriteItemListener {
                    override fun deleteItem() {
                        // The item is looked up when the user confirms, not when the sheet opens.
                        // If the adapter is null by then, null goes to both the user store and the
                        // view model.
                        val itemToDelete = favoriteSearchesAdapter?.getItem(position)
                        // The search is removed from the current user's record first; the view
                        // model intent follows.
                        deleteSearchFromDatabase(itemToDelete)
                        viewModel.handleIntent(
                            FavoriteSearchesIntent.DeleteSearchSelectedIntent(itemToDelete)
                        )
                    }
                }
            ).show(requireActivity().supportFragmentManager, "DeleteFavoriteItemBottomSheetFragment")
    }

    private fun deleteSearchFromDatabase(itemToDelete: LocalSavedSearchModel?) {
        val myTraderUser = MyTraderUser.getCurrentUser()
        myTraderUser.removeSavedSearch(requireContext(), itemToDelete)
    }

    /**
     * Opens the profile destination with no arguments.
     */
    override fun openProfileForSaved() {
        baseListener?.onNavigation(R.id.navigation_profile, null)
    }

    /**
     * The adapter holds this fragment as its listener. Clearing the adapter, layout manager and
     * refresh listener before dropping the binding keeps the RecyclerView from referring to the
     * fragment after the view is gone.
     */
    override fun onDestroyView() {
        binding?.contentListingsView?.adapter = null
        binding?.contentListingsView?.layoutManager = null
        binding?.swipeRefreshLayout?.setOnRefreshListener(null)
        favoriteSearchesAdapter = null
        binding = null
        super.onDestroyView()
    }
}
