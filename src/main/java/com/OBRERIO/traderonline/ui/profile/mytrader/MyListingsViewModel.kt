package com.OBRERIO.traderonline.ui.profile.mytrader

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.TraderApp
import com.OBRERIO.traderonline.data.model.CustomerServiceInfo
import com.OBRERIO.traderonline.data.model.MyListing
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.util.FirebaseConfig
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.await
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The user's listings: loads them from the Nebulous service (keeping the fresh user token it
 * sends), deletes one, and knows the customer service hours shown under the list. A session the
 * service no longer accepts asks the screen to send the user to log in.
 */
@HiltViewModel
class MyListingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val _viewState = MutableStateFlow(
        MyListingsViewState.Initial.copy(customerServiceHours = customerServiceHours())
    )
    val viewState: StateFlow<MyListingsViewState> = _viewState.asStateFlow()

    private val apiService: NebulousApiService
        get() = TraderApp.get(context).nebulousApiService

    /** Loads the listings; [refresh] is a pull to refresh (the list stays while it runs). */
    fun loadListings(refresh: Boolean = false) {
        _viewState.update {
            it.copy(isLoading = !refresh, isRefreshing = refresh, errorMessage = null)
        }
        viewModelScope.launch {
            try {
                val result = apiService.getMyListings().subscribeOn(Schedulers.io()).await()
                val listings = result.result
                when {
                    listings != null -> {
                        result.auth?.let { OSUtilities.saveUserToken(context, it) }
                        _viewState.update {
                            it.copy(isLoading = false, isRefreshing = false, listings = listings)
                        }
                    }
                    result.loggedIn == false -> _viewState.update {
                        it.copy(
                            isLoading = false,
                            isRefreshing = false,
                            shouldSendUserToLogin = true,
                            deleteUserSession = true
                        )
                    }
                    else -> _viewState.update { it.copy(isLoading = false, isRefreshing = false) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _viewState.update {
                    it.copy(isLoading = false, isRefreshing = false, errorMessage = LOAD_ERROR)
                }
            }
        }
    }

    /** Deletes the listing on the service, then drops it from the list. */
    fun deleteListing(listing: MyListing) {
        viewModelScope.launch {
            try {
                apiService.deleteMyListing(listing.id).subscribeOn(Schedulers.io()).await()
                _viewState.update { state ->
                    state.copy(
                        listings = state.listings.filterNot { it.id == listing.id },
                        successMessage = DELETED
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _viewState.update { it.copy(errorMessage = DELETE_ERROR) }
            }
        }
    }

    /** The screen showed the messages. */
    fun clearMessages() {
        _viewState.update { it.copy(errorMessage = null, successMessage = null) }
    }

    /** The screen sent the user to log in. */
    fun onUserSentToLogin() {
        _viewState.update { it.copy(shouldSendUserToLogin = false, deleteUserSession = false) }
    }

    private fun customerServiceHours(): String =
        CustomerServiceInfo(FirebaseConfig().fetchCustomerServiceInfo()).hours.orEmpty()

    private companion object {
        const val LOAD_ERROR = "Unable to get listings. Try again later."
        const val DELETE_ERROR = "The listing could not be deleted. Try again later."
        const val DELETED = "Listing Deleted."
    }
}
