package com.OBRERIO.traderonline.ui.dealersearch.mvi

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.elastic.ElasticApiService
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery
import com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named

/**
 * The dealer search screen's view model: the dealers its query finds, page by page.
 */
@HiltViewModel
class DealerSearchMVIViewModel @Inject constructor(
    private val elasticApiService: ElasticApiService,
    private val nebulousApiService: NebulousApiService,
    @Named("shared_prefs") private val sharedPreferences: SharedPreferences,
) : ViewModel() {

    /** The dealers found so far, in order, with the query that found them. */
    val dealers = MutableLiveData<List<DealerModel>>()
    val error = MutableLiveData<Throwable>()

    var query: DealerSearchQuery? = null
        private set

    private var total = 0
    private val disposables = CompositeDisposable()

    /** Runs query from its first page. */
    fun search(query: DealerSearchQuery) {
        this.query = query
        query.pageNumber = 1
        total = 0
        disposables.clear()
        loadPage()
    }

    /** The next page, while dealers remain. */
    fun loadMore() {
        val query = query ?: return
        if (dealers.value.orEmpty().size < total) {
            query.pageNumber = query.pageNumber + 1
            loadPage()
        }
    }

    private fun loadPage() {
        val query = query ?: return
        disposables.add(ElasticDealerQuerySearchDataSource(elasticApiService).getData(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                total = result.pagination?.total ?: 0
                // a first page starts the list anew (a new search)
                val shown = if (query.pageNumber == 1) emptyList() else dealers.value.orEmpty()
                dealers.value = shown + result.result.orEmpty()
            }, { error.value = it }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
