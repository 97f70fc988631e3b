/*
 * Shows the user's favorite dealers in a swipe-to-refresh list, driven by the fragment-scoped
 * FavoriteDealersViewModel. User input (refresh, row taps, delete confirmation, placeholder
 * button) goes to the view model as fetch calls or intents. The view model answers on two flows:
 * state, which renderState turns into loading, list, placeholder or error views, and actions,
 * which handleActions turns into navigation. A feature toggle chooses between navigating through
 * baseListener and starting activities directly. The binding and adapter exist only between
 * onCreateView and onDestroyView.
 */
package com.OBRERIO.traderonline.ui.favorites.mvi.dealer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.databinding.FragmentFavoriteBaseBinding
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity
import com.OBRERIO.traderonline.ui.dealersearch.DealerSearchActivity
import com.OBRERIO.traderonline.ui.favorites.DeleteFavoriteItemBottomSheetFragment
import com.OBRERIO.traderonline.ui.favorites.DeleteFavoriteItemListener
import com.OBRERIO.traderonline.ui.favorites.FavoriteDealersAdapter
import com.OBRERIO.traderonline.ui.favorites.FavoriteType
import com.OBRERIO.traderonline.util.DWSLog
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.gone
import com.OBRERIO.traderonline.util.visible
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.OBRERIO.traderonline.util.membership.MembershipViewModel
import com.adobe.marketing.mobile.MobileCore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A simple [Fragment] subclass.
 */
@AndroidEntryPoint
class FavoriteDealersFragment : Hilt_FavoriteDealersFragment(), FavoriteDealersAdapter.EventListener {

    /**
     * Cleared in onDestroyView, so every access goes through ?. and a callback that arrives after
     * the view is gone does nothing.
     */
    private var binding: FragmentFavoriteBaseBinding? = null
    /**
     * Rebuilt on each non-empty state and null before the first list arrives and after the view is
     * destroyed; deleteSavedItem reads items from it by position.
     */
    private var favoriteDealersAdapter: FavoriteDealersAdapter? = null

    @Inject
    lateinit var featureToggle: ManagerFeatureToggle

    private val viewModel: FavoriteDealersViewModel by viewModels()
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val membershipViewModel: MembershipViewModel by activityViewModels()


    override fun getChannelTracking() = String.empty()

    override fun currentFragmentName(): String = javaClass.name

    override fun hideBottomNavigation(): Boolean = false

    override fun trackChannelPageGenericEvent(dataTrack: String) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavoriteBaseBinding.inflate(inflater)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts each time the view reaches STARTED and is cancelled below it. The two
        // child launches let state and actions be collected at the same time, because collect
        // never returns on its own.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { renderState(it) } }
                launch { viewModel.actions.collect { handleActions(it) } }
            }
        }

        binding?.sortByRow?.gone()

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // A pull-to-refresh passes false, while the first load in this method passes true.
            viewModel.fetchDealerList(false)
        }

        // Triggers the initial load only when no list adapter has been built yet.
        if (favoriteDealersAdapter == null)
            viewModel.fetchDealerList(true)
    }


    internal fun handleActions(actionsState: FavoriteDealersUIActions) {
        when (actionsState) {
            FavoriteDealersUIActions.OpenSearchDealerUIAction -> {
                // With the toggle on, the app's navigation handles the route; with it off, the
                // search activity starts with a fade transition.
                if (featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)) {
                    baseListener?.onNavigation(
                        navigationId = R.id.navigation_favorite_dealer_search, params = null

                    )
                } else {
                    startActivity(Intent(requireContext(), DealerSearchActivity::class.java))
                    requireActivity().overridePendingTransition(
                        android.R.anim.fade_in, android.R.anim.fade_out
                    )
                }
            }

            is FavoriteDealersUIActions.OpenDealerSelectUIAction -> {
                if (featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)) {
                    val bundle = Bundle().apply {
                        // The detail destination receives the dealer under this key, and
                        // putSerializable requires the model to be Serializable.
                        putSerializable("DEALER_INFO", actionsState.remoteDealerModel)
                    }

                    baseListener?.onNavigation(
                        navigationId = R.id.navigation_favorite_dealer_detail, params = bundle

                    )
                } else {
                    startActivity(
                        DealerDetailActivity.getLaunchIntent(
                            requireContext(), actionsState.remoteDealerModel
                        )
                    )
                    requireActivity().overridePendingTransition(
                        R.animator.right_slide_in, R.animator.right_slide_out
                    )
                }
            }
        }
    }


    /**
     * Cases are checked in order: loading, a non-empty list, an empty list without an error, and
     * an empty list with an error. For example, loading=false, an empty dealerList and error=true
     * hide the spinner and the list, show the placeholder and then open the error dialog.
     */
    internal fun renderState(state: FavoriteDealersViewState) {

        //Loading
        if (state.loading) {
            // Only the loading container is shown here; the list and placeholder keep whatever
            // visibility they already had.
            binding?.containerLoading?.visible()
        } else {
            if (!state.dealerList.isNullOrEmpty()) {
                binding?.swipeRefreshLayout?.isRefreshing = false
                binding?.placeHolderText?.gone()
                binding?.containerListingView?.visible()
                binding?.containerLoading?.gone()

                // A fresh adapter is created for each non-empty state, with this fragment as its
                // EventListener, so delete requests from rows reach deleteSavedItem. The click
                // listener must be attached again every time.
                favoriteDealersAdapter = FavoriteDealersAdapter(requireContext(), this).also {
                    it.setItems(state.dealerList)
                }

                favoriteDealersAdapter?.setOnItemClickListener { _, _, model ->
                    viewModel.handleIntent(
                        FavoriteDealersIntent.OpenDealersSelectedIntent(model)
                    )
                }

                binding?.contentListingsView?.apply {
                    layoutManager = GridLayoutManager(requireContext(), 1)
                    adapter = favoriteDealersAdapter
                }

            } else {

                if (!state.error) {
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    binding?.containerLoading?.gone()
                    binding?.containerListingView?.gone()

                    // If no list was ever shown, the adapter is still null and this call is
                    // skipped.
                    favoriteDealersAdapter?.setItems(state.dealerList)
                    setupPlaceholder()
                } else if (state.error) {
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    binding?.containerLoading?.gone()
                    binding?.containerListingView?.gone()

                    favoriteDealersAdapter?.setItems(state.dealerList)
                    setupPlaceholder()

                    // The raw errorMessages string only goes to the log; the user sees fixed
                    // resource strings.
                    showErrorMessage(state.errorMessages)
                }
            }

        }
    }

    /**
     * Setup view when list is empty
     */
    private fun setupPlaceholder() {
        // Fills the empty-state view, and its button asks the view model to open dealer search.
        val title = getString(R.string.favorites_placeholder_title_dealers)
        val body = getString(R.string.favorites_placeholder_body_dealers)
        val buttonTitle = getString(R.string.find_a_dealer_button_title)

        binding?.actionButton?.setOnClickListener {
            viewModel.handleIntent(FavoriteDealersIntent.OpenStartSearchDealersIntent)
        }

        binding?.placeholderImage?.setImageResource(R.drawable.favorites_placeholder_image_dealers)
        binding?.titleText?.text = title
        binding?.bodyText?.text = body
        binding?.actionButton?.text = buttonTitle
        binding?.placeHolderText?.visible()
    }

    /**
     *  Error Message method.
     *  @param error String
     */
    private fun showErrorMessage(error: String) {
        // The log tag is the host activity's simple class name.
        DWSLog.e(requireActivity().javaClass.simpleName, error)

        // Setting Title and Message from the string resources
        val title = getString(R.string.error_message_title_connection_error)
        val message = getString(R.string.error_message_try_again_shortly)

        // Showing alert dialog
        CustomAlertDialog(requireContext(), "error", title, message)
    }


    /**
     * The item is looked up by position only when the user confirms in the bottom sheet. The view
     * model therefore gets whatever sits at that position at that moment, or null if the adapter
     * has been cleared.
     */
    override fun deleteSavedItem(position: Int, type: FavoriteType) {
        DeleteFavoriteItemBottomSheetFragment.newInstance(FavoriteType.DEALER,
            object : DeleteFavoriteItemListener {
                override fun deleteItem() {
                    viewModel.handleIntent(
                        FavoriteDealersIntent.DeleteDealerSelectedIntent(
                            favoriteDealersAdapter?.getItem(position)
                        )
                    )
                }
            }).show(
            requireActivity().supportFragmentManager, "DeleteFavoriteItemBottomSheetFragment"
        )
    }

    override fun onResume() {
        super.onResume()

        // Re-checks saved dealers every time the screen returns to the foreground, so changes made
        // elsewhere can be reflected.
        viewModel.checkSavedDealer()

        // Pairs with lifecyclePause in onPause, marking the start and pause of the Adobe Mobile
        // SDK lifecycle session.
        MobileCore.lifecycleStart(null)
    }

    override fun onPause() {
        super.onPause()

        MobileCore.lifecyclePause()
    }

    /**
     * Detaches the adapter, layout manager and refresh listener before dropping the binding, so
     * the old views keep no references to the adapter or this fragment. super.onDestroyView is
     * called last.
     */
    override fun onDestroyView() {
        binding?.contentListingsView?.adapter = null
        binding?.contentListingsView?.layoutManager = null
        binding?.swipeRefreshLayout?.setOnRefreshListener(null)
        favoriteDealersAdapter = null
        binding = null

        super.onDestroyView()
    }
}
