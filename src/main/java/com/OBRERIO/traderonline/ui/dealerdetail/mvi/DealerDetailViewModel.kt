/*
 * Holds a dealer's listings and saved state for DealerDetailFragment. load builds a query for the
 * dealer's id at page 1, reads whether the dealer is saved and fetches the first page. loadMore
 * then advances the page number while listings remain. Requests run on the IO scheduler and report
 * on the main thread, writing results or failures into LiveData, and onCleared disposes all of
 * them.
 */
package com.OBRERIO.traderonline.ui.dealerdetail.mvi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.elastic.ElasticApiService
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchDataSource
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The dealer detail screen's view model: the dealer's listings from the search service, page by
 * page, and whether the dealer is among the saved dealers.
 */
@HiltViewModel
class DealerDetailViewModel @Inject constructor(
    private val elasticApiService: ElasticApiService,
    private val savedDealersRepo: SavedDealersRepo,
) : ViewModel() {

    /** The dealer's listings loaded so far, in order. */
    val listings = MutableLiveData<List<VehicleModel>>()
    /**
     * Total listings from the last page's pagination, or 0 when it is missing.
     */
    val total = MutableLiveData<Int>()
    val saved = MutableLiveData<Boolean>()
    /**
     * The last failure of any request, loads and saves alike.
     */
    val error = MutableLiveData<Throwable>()

    lateinit var searchQuery: VehicleSearchQuery
        private set

    private var dealer: DealerModel? = null
    private val disposables = CompositeDisposable()

    /** Loads the dealer's first page and saved state, once (the view model outlives its view). */
    fun load(dealer: DealerModel) {
        // Later calls, such as after the view is recreated, are ignored even with a different
        // dealer.
        if (this.dealer != null) return
        this.dealer = dealer
        searchQuery = VehicleSearchQuery.Builder().orderByDefault().dealerId(dealer.id).build()
        searchQuery.pageNumber = 1
        subscribe(savedDealersRepo.isSaved(dealer.id)) { saved.value = it }
        loadPage()
    }

    /** The next page, while listings remain. */
    fun loadMore() {
        // With 20 of 45 loaded this asks for page 2, and at 45 of 45 nothing happens. Before the
        // first page arrives total is unset, so nothing loads.
        if (listings.value.orEmpty().size < (total.value ?: 0)) {
            searchQuery.pageNumber = searchQuery.pageNumber + 1
            loadPage()
        }
    }

    private fun loadPage() {
        subscribe(ElasticVehicleSearchDataSource(elasticApiService).getData(searchQuery).toObservable()) { result ->
            total.value = result.pagination?.total ?: 0
            // Pages are appended in arrival order. total is set first, so listing observers read a
            // matching count.
            listings.value = listings.value.orEmpty() + result.result.orEmpty()
        }
    }

    fun toggleSaved() {
        val dealer = dealer ?: return
        // An unknown saved state (null) counts as not saved, so the first tap saves.
        if (saved.value == true) {
            subscribe(savedDealersRepo.deleteDealer(dealer)) { saved.value = false }
        } else {
            subscribe(savedDealersRepo.saveDealer(dealer)) { saved.value = true }
        }
    }

    private fun <T : Any> subscribe(source: Observable<T>, onNext: (T) -> Unit) {
        // Work runs on the IO scheduler and results arrive on the main thread, where LiveData is
        // set. Errors go to error.
        disposables.add(source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNext(it) }, { error.value = it }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
