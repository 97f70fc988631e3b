/*
 * The screen shows a vertical list whose endless-scroll listener asks the view model for the next
 * page, and observers push the view model's accumulated dealers into the adapter. The view model
 * outlives the view, so its query is the shared state: the first view runs the argument query or
 * the nearest-dealers query, and later views keep that search. A refined query returned by the
 * refine screen restarts the search at page one through search.
 */
package com.OBRERIO.traderonline.ui.dealersearch.mvi

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.RemoteDealerModel
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery
import com.OBRERIO.traderonline.ui.base.EndlessRecyclerViewScrollListener
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity
import com.OBRERIO.traderonline.ui.dealersearch.DealerSearchActivity
import com.OBRERIO.traderonline.ui.dealersearch.RefineDealerSearchActivity
import com.OBRERIO.traderonline.ui.dealersearch.adapter.DealerSearchAdapter
import com.OBRERIO.traderonline.ui.dealersearch.adapter.viewmodels.DealerSearchResultModel
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel
import com.OBRERIO.traderonline.util.empty
import dagger.hilt.android.AndroidEntryPoint

/**
 * The dealer search destination of the main navigation (opened with an optional
 * "DealerSearchQuery" argument): the same search as [DealerSearchActivity], through
 * [DealerSearchMVIViewModel]; a dealer opens its detail destination in the same graph.
 */
@AndroidEntryPoint
class DealerSearchFragment : Hilt_DealerSearchFragment(), CardRegularSearchViewHolder.OnListingClickedListener {

    private val viewModel: DealerSearchMVIViewModel by viewModels()

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * result API requires.
     */
    private val refine = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled screen or a missing extra leaves the current search and its list
            // untouched.
            result.data?.getParcelableExtra<DealerSearchQuery>(DealerSearchActivity.EXTRA_DEALER_SEARCH_QUERY)?.let { viewModel.search(it) }
        }
    }

    /**
     * No channel tracking or page events here; the bottom navigation stays visible.
     */
    override fun getChannelTracking(): String = String.empty()

    override fun hideBottomNavigation(): Boolean = false

    override fun currentFragmentName(): String = javaClass.name

    override fun trackChannelPageGenericEvent(dataTrack: String) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_dealer_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        val loading = view.findViewById<View>(R.id.loadingView)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        list.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            // The page argument is ignored; the view model counts pages itself and stops once it
            // shows as many dealers as the reported total.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) = viewModel.loadMore()
        })
        view.findViewById<View>(R.id.refineDealerSearchOptions).setOnClickListener {
            // Hands the refine screen the query currently shown, so its options start from this
            // search.
            refine.launch(RefineDealerSearchActivity.getLaunchIntent(requireContext(), viewModel.query))
        }
        val adapter = DealerSearchAdapter(this)
        list.adapter = adapter
        // The list received is already accumulated across pages, and the adapter replaces all of
        // its rows with it.
        viewModel.dealers.observe(viewLifecycleOwner) { dealers ->
            adapter.setDealers(dealers, viewModel.query)
            loading.visibility = View.GONE
        }
        // An error only hides the spinner; the dealers shown before it stay in the list.
        viewModel.error.observe(viewLifecycleOwner) { loading.visibility = View.GONE }
        // a view made again (back from a dealer) keeps the search it showed
        if (viewModel.query == null) {
            // The cast with as? turns a missing argument, or one of another type, into null, which
            // falls back to the nearest-dealers query.
            val query = arguments?.getSerializable(DealerSearchActivity.EXTRA_DEALER_SEARCH_QUERY) as? DealerSearchQuery
            viewModel.search(query ?: DealerSearchActivity.nearestDealersQuery())
        }
    }

    /**
     * Taps on regular listings are ignored; only dealer cards act.
     */
    override fun onItemClick(searchViewModel: RegularSearchViewModel) = Unit

    override fun onDealerItemClick(resultModel: DealerSearchResultModel) {
        // A search opened from the favourites branch opens the favourites detail destination, and
        // any other search opens the general one.
        val detail = if (findNavController().currentDestination?.id == R.id.navigation_favorite_dealer_search) {
            R.id.navigation_favorite_dealer_detail
        } else {
            R.id.navigation_dealer_detail
        }
        // Without a base listener the tap does nothing; the dealer is handed on wrapped in a
        // RemoteDealerModel as a serializable argument.
        baseListener?.onNavigation(detail, Bundle().apply {
            putSerializable(DealerDetailActivity.EXTRA_DEALER_INFO, RemoteDealerModel(resultModel.dealerObject))
        })
    }
}
