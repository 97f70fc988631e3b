/*
 * Shows the user's saved vehicle listings and keeps them in step with FavoriteListingViewModel:
 * user events go to the view model as FavoriteListingIntent objects, and view state comes back
 * through renderStateFlow, which is collected while the view is at least STARTED. renderState
 * turns a FavoriteListingViewState into loading, list, placeholder or error views, and
 * handleActions turns one-off UI actions into navigation. The binding exists only between
 * onCreateView and onDestroyView, so every view access goes through a nullable binding. The list's
 * scroll position is kept in mListState, taken from a saved bundle or the view model, and applied
 * once on the next render that has items.
 */
package com.OBRERIO.traderonline.ui.favorites.mvi.listing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
import androidx.recyclerview.widget.GridLayoutManager
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.FragmentFavoriteBaseBinding
import com.OBRERIO.traderonline.ui.favorites.DeleteFavoriteItemBottomSheetFragment
import com.OBRERIO.traderonline.ui.favorites.DeleteFavoriteItemListener
import com.OBRERIO.traderonline.ui.favorites.FavoriteListingsAdapter
import com.OBRERIO.traderonline.ui.favorites.FavoriteType
import com.OBRERIO.traderonline.ui.search.CaptureInitialZipcodeActivity
import com.OBRERIO.traderonline.ui.search.VehicleSearchActivity
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.SortDealersBottomSheetFragment
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.SortDealersListener
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.DWSLog
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.gone
import com.OBRERIO.traderonline.util.visible
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.OBRERIO.traderonline.util.location.LocationsViewModel
import com.OBRERIO.traderonline.util.membership.MembershipViewModel
import com.adobe.marketing.mobile.MobileCore
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.parceler.Parcels
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the adapter's EventListener, so delete taps arrive in deleteSavedItem, and as
 * SortDealersListener, so the sort sheet's choice arrives in onSortValueChanged.
 */
@AndroidEntryPoint
class FavoriteListingFragment : Hilt_FavoriteListingFragment(),
    FavoriteListingsAdapter.EventListener,
    SortDealersListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * that is why every access uses the safe-call operator.
     */
    private var binding: FragmentFavoriteBaseBinding? = null
    /**
     * Replaced with a new instance when no adapter is attached or the item count changes;
     * otherwise only its items are updated.
     */
    private var favoriteListingsAdapter: FavoriteListingsAdapter? = null
    private var recyclerViewAttachListener: View.OnAttachStateChangeListener? = null

    @Inject
    lateinit var featureToggle: ManagerFeatureToggle

    /**
     * Holds layout manager state that has not been restored yet. onSaveInstanceState and
     * onViewStateRestored fill it, and renderState consumes and clears it after setting items.
     */
    private var mListState: Parcelable? = null

    internal val viewModel: FavoriteListingViewModel by viewModels()
    internal val membershipViewModel: MembershipViewModel by activityViewModels()
    private val locationViewModel: LocationsViewModel by activityViewModels()

    /**
     * Registered when the fragment is constructed, because the Activity Result API requires
     * registration before the fragment starts. Only a RESULT_OK carrying a "NewQuery" extra leads
     * anywhere: that query goes under "source_view" to the explore graph. A cancelled result or a
     * missing extra does nothing.
     */
    private val startCaptureInitialResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val newQuery = result.data?.getSerializableExtra("NewQuery")
                if (newQuery != null) {
                    Bundle().apply {
                        putSerializable("source_view", newQuery)
                    }.also {
                        baseListener?.onNavigation(
                            R.id.graph_navigation_explore,
                            it
                        )
                    }
                }
            }
        }

    /**
     * Built lazily on first use, because resources need an attached context. Each array entry is
     * split on "|": an entry "A|b" maps label "A" to sort value "b". Entries without exactly one
     * "|" are skipped. LinkedHashMap keeps the array order, which becomes the option order in the
     * sort sheet.
     */
    private val sortOptionsMap: LinkedHashMap<String, String> by lazy {
        LinkedHashMap<String, String>().apply {
            resources.getStringArray(R.array.saved_listings_sort_mapping).forEach {
                val keyValuePair = it.split("|")
                if (keyValuePair.size == 2) {
                    put(keyValuePair[0], keyValuePair[1])  // label=key, sort=value
                }   // Ignore invalid entries
            }
        }
    }

    // BaseFragment override
    override fun currentFragmentName(): String = javaClass.name

    override fun getChannelTracking() = String.empty()

    override fun hideBottomNavigation(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentFavoriteBaseBinding.inflate(inflater).apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.contentListingsView?.apply {
            recyclerViewAttachListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit
                override fun onViewDetachedFromWindow(v: View) = Unit
            }
            recyclerViewAttachListener?.let { addOnAttachStateChangeListener(it) }
        }

        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so no rendering happens while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                renderStateFlow(this@FavoriteListingFragment)
            }
        }

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // A pull-to-refresh reloads the saved list and passes the user's current login status.
            viewModel.fetchSavedList(membershipViewModel.isLogging(), false, true)
        }

        binding?.sortByRow?.setOnClickListener {
            // When no label has been chosen yet, the sheet preselects the label whose sort value
            // is "default". The result is null if no entry maps to "default".
            val selectedLabel =
                viewModel.state.value.selectedSortLabel.ifEmpty {
                    sortOptionsMap.entries.firstOrNull { it.value == "default" }?.key
                }

            // Passes this fragment as the listener, so the picked label comes back through
            // onSortValueChanged.
            SortDealersBottomSheetFragment.newInstance(
                selectedLabel,
                ArrayList(sortOptionsMap.keys),
                this
            ).show(parentFragmentManager, "SortDealersBottomSheetFragment")
        }
    }

    internal fun handleActions(actionsState: FavoriteListingUIActions) {
        when (actionsState) {
            FavoriteListingUIActions.OpenVehicleSearchUIAction -> {
                // With the new-navigation feature off, the search screen opens directly with a
                // slide-in animation.
                if (featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION).not()) {
                    Intent(context, VehicleSearchActivity::class.java).also { intent ->
                        requireActivity().startActivity(intent)
                        requireActivity().overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.stay_normal_out
                        )
                    }
                } else {
                    // If no search zip is stored, the user is first asked for one, starting from
                    // an empty search query. The outcome is handled by startCaptureInitialResult.
                    if (locationViewModel.getSearchTrackingZip() == null) {
                        Intent(context, CaptureInitialZipcodeActivity::class.java).apply {
                            putExtra("SearchQuery", Parcels.wrap(VehicleSearchQuery.Builder().build()))
                            val options = ActivityOptionsCompat.makeCustomAnimation(
                                requireContext(),
                                R.anim.slide_up,
                                R.anim.fade_out
                            )
                            startCaptureInitialResult.launch(this, options)
                        }
                    } else {
                        baseListener?.onNavigation(R.id.graph_navigation_explore, null)
                    }
                }
            }

            is FavoriteListingUIActions.OpenVehicleDetailUIAction -> {
                // The detail screen is opened for the item ID carried by the action.
                val vehicleDetailsActivityIntent =
                    VehicleDetailsActivity.getIntent(requireContext(), actionsState.itemID)
                requireActivity().startActivity(vehicleDetailsActivityIntent)
                requireActivity().overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.stay_normal_out
                )
            }
        }
    }

    /**
     * Turns the picked label back into its sort value and sends it with the label and both parts
     * of the user's location. A label missing from the map falls back to "default".
     */
    override fun onSortValueChanged(newSortValue: String) {
        val sortValue = sortOptionsMap[newSortValue] ?: "default"
        val currentSelection = locationViewModel.getUserLocation()
        viewModel.handleIntent(
            FavoriteListingIntent.SortChanged(
                sortValue,
                newSortValue, // label key
                currentSelection.first,
                currentSelection.second
            )
        )
    }

    /**
     * The loading and content branches are exclusive. The error block after them runs whatever the
     * loading flag is, so an error with an empty list still shows the placeholder.
     */
    internal fun renderState(state: FavoriteListingViewState) {
        // loading
        if (state.loading) {
            binding?.containerLoading?.visible()
            binding?.swipeRefreshLayout?.isRefreshing = false
        } else {
            // isNullOrEmpty treats a null list the same as an empty one.
            if (!state.favoriteList.isNullOrEmpty()) {
                // Not loading, content exists: Show the list, hide placeholder and progress
                binding?.placeHolderText?.gone()
                binding?.containerListingView?.visible()
                binding?.containerLoading?.gone()
                binding?.swipeRefreshLayout?.isRefreshing = false

                // Handle sort row visibility and text
                if (state.favoriteList.size > 1) {
                    binding?.sortByRow?.visible()
                    val displayLabel =
                        state.selectedSortLabel.ifEmpty {
                            sortOptionsMap.entries.firstOrNull { it.value == "default" }?.key.orEmpty()
                        }
                    binding?.currentSortValue?.text = displayLabel
                } else {
                    binding?.sortByRow?.gone()
                }

                // The layout manager is created once per view, as a single-column grid.
                if (binding?.contentListingsView?.layoutManager == null) {
                    binding?.contentListingsView?.layoutManager =
                        GridLayoutManager(requireContext(), 1)
                }

                // A new adapter is built when none is attached, as after the view is recreated, or
                // when the count differs. For example, going from 5 items to 4 after a delete
                // builds a fresh adapter; with the same count, only setItems runs.
                if (binding?.contentListingsView?.adapter == null ||
                    favoriteListingsAdapter?.itemCount != state.favoriteList.size
                ) {
                    favoriteListingsAdapter = FavoriteListingsAdapter(
                        requireContext(),
                        this
                    ).apply {
                        // The clicked model is asserted non-null and sent to the view model, which
                        // decides how to open its detail.
                        setOnItemClickListener { _, _, model ->
                            viewModel.handleIntent(FavoriteListingIntent.OpenVehicleDetailIntent(model!!))
                        }
                    }
                    binding?.contentListingsView?.adapter = favoriteListingsAdapter
                }
                // Update the adapter data
                favoriteListingsAdapter?.setItems(state.favoriteList)
                // Restoring after setItems means the saved scroll position refers to rows that
                // exist. Clearing it keeps later renders from jumping back.
                mListState?.let {
                    binding?.contentListingsView?.layoutManager?.onRestoreInstanceState(it)
                    mListState = null
                }

            } else if (state.favoriteList.isNullOrEmpty()) {
                // Not loading and no content: Hide list/loading, show placeholder, stop refresh
                binding?.containerLoading?.gone()
                binding?.sortByRow?.gone()
                // Passes the null or empty list so stale rows from an earlier render are dropped.
                favoriteListingsAdapter?.setItems(state.favoriteList) // Ensure adapter is cleared
                binding?.swipeRefreshLayout?.isRefreshing = false
                setupPlaceholder()
            } else if (state.error) {
                binding?.swipeRefreshLayout?.isRefreshing = false
            }
        }
        // Requires a list that is empty and not null, so an error with a null list does not reach
        // this block.
        if (state.error) {
            if (state.favoriteList?.isEmpty() == true) {
                // Error and empty list: Show placeholder and error dialog
                binding?.swipeRefreshLayout?.isRefreshing = false
                binding?.containerLoading?.gone()
                binding?.containerListingView?.gone()
                favoriteListingsAdapter?.setItems(state.favoriteList) // Ensure adapter is cleared
                setupPlaceholder()
                showErrorMessage(state.errorMessages)
            }
        }
    }

    private fun setupPlaceholder() {
        // In the truck realm the lowercase vehicle word is used in the title and the button.
        val vehicleString =
            if (BuildConfigUtils.isTruckRealm()) resources.getString(R.string.favorites_vehicle_type_lowercase)
            else resources.getString(R.string.favorites_vehicle_type)
        val pluralString = resources.getString(R.string.favorites_vehicle_type_plural)
        // Substitutes the literal word "vehicle" in the title. The body below substitutes
        // "vehicles" and then lowercases the whole text in the default locale.
        val textTitle = getString(R.string.favorites_placeholder_title_listings)
            .replace("vehicle", vehicleString)
        val textBody =
            getString(R.string.favorites_placeholder_body_listings)
                .replace("vehicles", pluralString)
                .lowercase(Locale.getDefault())
        val textButton = getString(R.string.find_my_perfect_vehicle_button_title, vehicleString)

        // The placeholder button asks the view model to open vehicle search.
        binding?.actionButton?.setOnClickListener {
            viewModel.handleIntent(FavoriteListingIntent.OpenVehicleSearchIntent)
        }
        binding?.placeholderImage?.setImageResource(R.drawable.favorites_placeholder_image_listings)
        binding?.titleText?.text = textTitle
        binding?.bodyText?.text = textBody
        binding?.actionButton?.text = textButton
        binding?.placeHolderText?.visible()
        binding?.containerListingView?.gone()
    }

    /**
     * Confirms before deleting. The item is looked up by position only when the user confirms, so
     * if the adapter no longer has that position, nothing is removed.
     */
    override fun deleteSavedItem(position: Int, type: FavoriteType) {
        DeleteFavoriteItemBottomSheetFragment.newInstance(
            FavoriteType.LISTING,
            object :
                DeleteFavoriteItemListener {
                override fun deleteItem() {
                    favoriteListingsAdapter?.getItem(position)?.let {
                        // Removes the listing from the current user's local favorites first, then
                        // tells the view model the item and its position.
                        deleteListingFromDatabase(it)
                        viewModel.handleIntent(
                            FavoriteListingIntent.DeleteFavoriteVehicleIntent(
                                it,
                                position
                            )
                        )
                    }
                }
            }).show(
                requireActivity().supportFragmentManager,
                DELETE_FAVORITE_ITEM_BOTTOM_SHEET_FRAGMENT
            )
    }

    private fun deleteListingFromDatabase(localSavedListingModel: VehicleModel) {
        MyTraderUser.getCurrentUser().removeFromFavorites(requireContext(), localSavedListingModel)
    }

    /**
     * The raw error goes only to the log, tagged with the activity's class name. The user-facing
     * text is a generic try-again message.
     */
    private fun showErrorMessage(error: String) {
        DWSLog.e(requireActivity().javaClass.simpleName, error)
        val errorMessage = getString(R.string.error_message_try_again_shortly)
        CustomAlertDialog(
            requireContext(),
            "error",
            getString(R.string.error_message_title_connection_error),
            errorMessage
        )
    }

    override fun trackChannelPageGenericEvent(dataTrack: String) = Unit

    /**
     * The saved list is checked again on every resume. MobileCore.lifecycleStart here is paired
     * with lifecyclePause in onPause.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkSavedList()
        MobileCore.lifecycleStart(null)
    }

    /**
     * Detaches the adapter, layout manager and refresh listener before dropping the binding, so
     * the destroyed RecyclerView keeps no references to this fragment's objects.
     */
    override fun onDestroyView() {
        binding?.apply {
            contentListingsView.adapter = null
            contentListingsView.layoutManager = null
            swipeRefreshLayout.setOnRefreshListener(null)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state is captured while the binding still exists and is kept both in the bundle and
        // in mListState.
        mListState = binding?.contentListingsView?.layoutManager?.onSaveInstanceState()
        outState.putParcelable("recycler_state", mListState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A saved bundle takes priority over the view model's recyclerState. If neither exists,
        // mListState keeps its current value.
        if (savedInstanceState != null) {
            mListState = savedInstanceState.getParcelable("recycler_state")
        } else if (viewModel.recyclerState != null) {
            mListState = viewModel.recyclerState
        }
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    companion object {
        const val VEHICLE_KEYWORD: String = "vehicle"
        const val VEHICLES_KEYWORD: String = "vehicles"

        /**
         * Tag used when showing the delete confirmation sheet on the activity's fragment manager.
         */
        const val DELETE_FAVORITE_ITEM_BOTTOM_SHEET_FRAGMENT =
            "DeleteFavoriteItemBottomSheetFragment"
    }
}
