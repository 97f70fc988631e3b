/*
 * Shows a dealer's page as a navigation fragment, backed by DealerDetailViewModel instead of a
 * presenter. onViewCreated reads the dealer from the arguments, fills the header, and wires the
 * call button, the save button and an endless card list. It then observes the saved state,
 * listings and errors before calling load. Each listings update redraws the whole list with a
 * total-count row first. The view model keeps its data when the view is recreated, so the
 * observers receive the stored values again and load does nothing the second time.
 */
package com.OBRERIO.traderonline.ui.dealerdetail.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.ui.base.EndlessRecyclerViewScrollListener
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity
import com.OBRERIO.traderonline.ui.search.adapter.VehicleSearchAdapter
import com.OBRERIO.traderonline.ui.search.adapter.factory.CardSearchResultsTypeFactory
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.SearchResultModel
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.VehicleSearchTotalCountViewModel
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.util.IntentHelper
import com.OBRERIO.traderonline.util.empty
import dagger.hilt.android.AndroidEntryPoint

/**
 * The dealer detail destination of the main navigation (opened with the dealer, a
 * RemoteDealerModel, as the "DEALER_INFO" argument): the same page as [DealerDetailActivity],
 * through [DealerDetailViewModel].
 */
@AndroidEntryPoint
class DealerDetailFragment : Hilt_DealerDetailFragment(), CardRegularSearchViewHolder.OnListingClickedListener {

    private val viewModel: DealerDetailViewModel by viewModels()

    /**
     * This screen reports no channel and no generic events, so the base class's tracking hooks are
     * empty here.
     */
    override fun getChannelTracking(): String = String.empty()

    override fun hideBottomNavigation(): Boolean = false

    override fun currentFragmentName(): String = javaClass.name

    override fun trackChannelPageGenericEvent(dataTrack: String) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_dealer_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument must be a DealerModel under the activity's extra key, or the cast throws.
        val dealer = requireArguments().getSerializable(DealerDetailActivity.EXTRA_DEALER_INFO) as DealerModel
        view.findViewById<TextView>(R.id.dealershipName).text = dealer.name
        view.findViewById<TextView>(R.id.addressAndDistance).text = "${dealer.city}, ${dealer.state}"
        // Dials directly, without the activity's phone-state permission request or call-confirmed
        // tracking.
        view.findViewById<View>(R.id.callButton).setOnClickListener {
            startActivity(IntentHelper.createPhoneCallIntent(dealer.phone))
        }
        val saveIcon = view.findViewById<ImageView>(R.id.savedListingIcon)
        saveIcon.setOnClickListener { viewModel.toggleSaved() }

        val loading = view.findViewById<View>(R.id.loadingView)
        val errorView = view.findViewById<TextView>(R.id.errorView)
        val list = view.findViewById<RecyclerView>(R.id.contentView)
        val layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts empty at position 0, and each listings update replaces all its items.
        val adapter = VehicleSearchAdapter(CardSearchResultsTypeFactory(this), ArrayList(), 0)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            // Every scroll-triggered page goes to loadMore, which itself checks whether listings
            // remain.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) = viewModel.loadMore()
        })

        viewModel.saved.observe(viewLifecycleOwner) { saved ->
            saveIcon.setImageResource(if (saved) R.drawable.icon_favorite_solid_24 else R.drawable.icon_favorite_24)
        }
        viewModel.listings.observe(viewLifecycleOwner) { listings ->
            val rows = listings.mapIndexed { i, listing ->
                RegularSearchViewModel(SearchResultModel.Builder(listing, viewModel.searchQuery).position(i).build())
            }
            // The view model writes total before listings, so the count read here matches this
            // list. For example, with 20 of 45 listings loaded, the row shows 45 and the cards sit
            // at positions 0 to 19.
            adapter.setItems(listOf(VehicleSearchTotalCountViewModel(viewModel.total.value ?: 0)) + rows)
            loading.visibility = View.GONE
            list.visibility = View.VISIBLE
        }
        viewModel.error.observe(viewLifecycleOwner) { e ->
            errorView.text = e.localizedMessage
            // An error shows its message and hides the spinner, and the list stays as it was.
            errorView.visibility = View.VISIBLE
            loading.visibility = View.GONE
        }
        // Only the first call starts loading; calls from later view creations return at once.
        viewModel.load(dealer)
    }

    override fun onItemClick(searchViewModel: RegularSearchViewModel) {
        // Opens the tapped card's vehicle in the detail activity.
        startActivity(VehicleDetailsActivity.getIntent(requireContext(), searchViewModel.searchResultModel.vehicleObject.id))
    }
}
