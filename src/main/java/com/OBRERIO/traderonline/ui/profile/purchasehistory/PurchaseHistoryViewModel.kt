package com.OBRERIO.traderonline.ui.profile.purchasehistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.data.traderservice.TraderApiService
import com.OBRERIO.traderonline.ui.profile.purchasehistory.model.Purchase
import com.OBRERIO.traderonline.ui.profile.purchasehistory.model.PurchaseDay
import com.OBRERIO.traderonline.util.await
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the signed-in user's purchases from the Trader service and groups them by the day they
 * were made, newest day first. Opening a vehicle history report goes out as an [PurchaseHistoryUIActions.OpenUrl]
 * action; a failed load or a report that cannot be found as [PurchaseHistoryUIActions.ShowError].
 */
@HiltViewModel
class PurchaseHistoryViewModel @Inject constructor(
    private val traderApiService: TraderApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(PurchaseHistoryUiState())
    val uiState: StateFlow<PurchaseHistoryUiState> = _uiState.asStateFlow()

    // No replay: an action is for the screen that is showing now. The buffer lets emit return
    // at once.
    private val _actions = MutableSharedFlow<PurchaseHistoryUIActions>(extraBufferCapacity = 1)
    val actions: SharedFlow<PurchaseHistoryUIActions> = _actions.asSharedFlow()

    fun handleIntent(intent: PurchaseHistoryIntent) {
        when (intent) {
            is PurchaseHistoryIntent.LoadItems -> loadItems()
            is PurchaseHistoryIntent.ViewVinReport -> openReport(intent.url)
        }
    }

    private fun loadItems() {
        _uiState.update { it.copy(loading = true) }
        viewModelScope.launch {
            try {
                val response = traderApiService.getPurchaseHistory()
                    .subscribeOn(Schedulers.io())
                    .await()
                _uiState.value = PurchaseHistoryUiState(
                    loading = false,
                    purchasesGroups = groupByDay(response.data.orEmpty())
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The purchases already shown stay; only the spinner goes.
                _uiState.update { it.copy(loading = false) }
                _actions.emit(PurchaseHistoryUIActions.ShowError)
            }
        }
    }

    /**
     * [reference] is the VIN of a purchased report (or the report's url). The purchase's own
     * report url is used when known, else the service is asked for the report bought for the VIN.
     */
    private fun openReport(reference: String) {
        val purchase = _uiState.value.purchasesGroups
            .flatMap { it.items }
            .firstOrNull { it.vin == reference }
        val knownUrl = purchase?.reportUrl?.takeIf { it.isNotBlank() }
            ?: reference.takeIf { it.startsWith("http://") || it.startsWith("https://") }
        viewModelScope.launch {
            if (knownUrl != null) {
                _actions.emit(PurchaseHistoryUIActions.OpenUrl(knownUrl))
                return@launch
            }
            val reportUrl = try {
                traderApiService.checkVhrPurchase(reference, null)
                    .subscribeOn(Schedulers.io())
                    .await()
                    .takeIf { it.hasPurchased() }
                    ?.htmlReport
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            _actions.emit(
                if (reportUrl.isNullOrBlank()) PurchaseHistoryUIActions.ShowError
                else PurchaseHistoryUIActions.OpenUrl(reportUrl)
            )
        }
    }

    companion object {
        private val ISO_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
        )
        private const val DAY_PATTERN = "MMM d, yyyy"

        /**
         * Groups the purchases by the local day of their purchase date, newest day and newest
         * purchase first. Purchases whose date cannot be read come last, under their raw date.
         */
        internal fun groupByDay(purchases: List<Purchase>): List<PurchaseDay> {
            val dayFormat = SimpleDateFormat(DAY_PATTERN, Locale.US)
            val dated = purchases.map { it to parseDate(it.purchaseDate) }
            val byDay = dated
                .filter { it.second != null }
                .sortedByDescending { it.second }
                .groupBy { dayFormat.format(it.second!!) }
                .map { (day, items) -> PurchaseDay(day, items.map { it.first }) }
            val undated = dated
                .filter { it.second == null }
                .groupBy { it.first.purchaseDate.orEmpty() }
                .map { (day, items) -> PurchaseDay(day, items.map { it.first }) }
            return byDay + undated
        }

        internal fun parseDate(value: String?): Date? {
            if (value.isNullOrBlank()) return null
            for (pattern in ISO_PATTERNS) {
                val format = SimpleDateFormat(pattern, Locale.US)
                format.isLenient = false
                if (!pattern.contains('X') && pattern.contains('T')) format.timeZone = TimeZone.getTimeZone("UTC")
                try {
                    return format.parse(value.trim())
                } catch (ignored: ParseException) {
                }
            }
            return null
        }
    }
}
