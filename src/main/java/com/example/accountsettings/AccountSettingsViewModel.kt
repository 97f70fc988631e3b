/*
 * Holds the account settings screen's state in one StateFlow that the other methods update in
 * place. loadAccount fetches the customer account on an IO thread, awaits it in viewModelScope and
 * merges its fields into the state. setBiometricLogin writes the choice to SharedPreferences and
 * to the state together. The first state reads the stored choice, so the switch shows it before
 * any load. A load error stays in errorMessage until clearErrorMessage is called.
 */
package com.example.accountsettings

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.util.await
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the signed-in user's account details from the Nebulous service and keeps the sign-in
 * choice (biometric or password) in the app's preferences, under the key the log-in sheet reads.
 */
@HiltViewModel
class AccountSettingsViewModel @Inject constructor(
    private val nebulousApiService: NebulousApiService,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {

    private val _viewState = MutableStateFlow(
        AccountSettingsViewState(biometricLogin = readBiometricLogin())
    )
    val viewState: StateFlow<AccountSettingsViewState> = _viewState.asStateFlow()

    fun loadAccount() {
        // Clears an earlier error so a retry does not keep showing it while loading.
        _viewState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                val account = nebulousApiService.getCustomerAccountInfo()
                    .subscribeOn(Schedulers.io())
                    .await()
                    .customerAccount
                _viewState.update {
                    // Missing fields become empty strings, and fullName joins only the non-null
                    // names, so a firstName of "Ana" with no lastName gives "Ana".
                    it.copy(
                        isLoading = false,
                        email = account?.email.orEmpty(),
                        fullName = listOfNotNull(account?.firstName, account?.lastName)
                            .joinToString(" ").trim(),
                        phone = account?.phone.orEmpty(),
                        zip = account?.zip.orEmpty()
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not shown as a load error.
                throw e
            } catch (e: Exception) {
                _viewState.update {
                    // Falls back to LOAD_ERROR when the exception carries no message.
                    it.copy(isLoading = false, errorMessage = e.localizedMessage ?: LOAD_ERROR)
                }
            }
        }
    }

    /** Signs in with a biometric from now on when [enabled], else with the password. */
    fun setBiometricLogin(enabled: Boolean) {
        // apply saves in the background, and the state is updated at once either way.
        sharedPreferences.edit()
            .putString(LOGIN_PREFERENCE, if (enabled) LOGIN_BIOMETRIC else LOGIN_PASSWORD)
            .apply()
        _viewState.update { it.copy(biometricLogin = enabled) }
    }

    fun clearErrorMessage() {
        _viewState.update { it.copy(errorMessage = null) }
    }

    /**
     * Any other stored value, or none, means password sign-in.
     */
    private fun readBiometricLogin(): Boolean =
        sharedPreferences.getString(LOGIN_PREFERENCE, null) == LOGIN_BIOMETRIC

    companion object {
        const val LOGIN_PREFERENCE = "login_preference"
        const val LOGIN_BIOMETRIC = "biometric"
        const val LOGIN_PASSWORD = "password"
        private const val LOAD_ERROR = "Your account details could not be loaded."
    }
}
