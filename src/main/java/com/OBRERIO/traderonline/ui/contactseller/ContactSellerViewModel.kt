/*
 * Holds the contact seller sheet's state in a MutableStateFlow and changes it only through copies
 * made in update. The start state is built once, at construction, from the current user and the
 * details stored by earlier leads. The UI sends intents through handleIntent. On Submit, the form
 * is validated for the contact type; if it passes, a Lead is built and sent on ioDispatcher. A
 * successful send stores the user's details and sets either isSuccess or showLeadSentNotLoggedIn,
 * while a failed send sets submissionError.
 */
package com.OBRERIO.traderonline.ui.contactseller

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.analytics.DWSTracker
import com.OBRERIO.traderonline.data.contacthistory.ContactHistoryRepository
import com.OBRERIO.traderonline.data.model.Lead
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.ui.contactseller.compose.ContactSellerFormState
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType
import com.OBRERIO.traderonline.util.FirebaseConfig
import com.OBRERIO.traderonline.util.LeadFormSharedPreferencesUtil
import com.OBRERIO.traderonline.util.await
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The contact seller form: fills in the user's details (signed-in account, else the details of the
 * last lead), validates the form for the contact type and sends the lead.
 */
@HiltViewModel
class ContactSellerViewModel @Inject constructor(
    private val nebulousApiService: NebulousApiService,
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    firebaseConfig: FirebaseConfig,
    private val featureToggle: ManagerFeatureToggle,
    private val contactHistoryRepository: ContactHistoryRepository,
) : ViewModel() {

    /**
     * initialState runs only here, so a sign-in after construction does not refill the form. Only
     * the signed-in check made after a successful send sees it.
     */
    private val _uiState = MutableStateFlow(initialState())
    val uiState: StateFlow<ContactSellerUiState> = _uiState.asStateFlow()

    /**
     * Fills the message with the default text about [yearMakeModel] unless the user already wrote
     * one. Offers and video chat requests get their text when sent.
     */
    fun setDefaultMessages(yearMakeModel: String?, type: ContactSellerType) {
        // Offers and video chats skip this, because buildLead writes their message from the amount
        // or the day and time and never reads form.message.
        if (type == ContactSellerType.OFFER || type == ContactSellerType.VIDEOCHAT) return
        _uiState.update { state ->
            if (state.formState.message.isNotEmpty()) {
                state
            } else {
                state.copy(
                    formState = state.formState.copy(
                        message = context.getString(R.string.contact_seller_default_message, yearMakeModel ?: "")
                    )
                )
            }
        }
    }

    /**
     * Each branch changes the state through update, which retries its copy if the value changed at
     * the same time.
     */
    fun handleIntent(intent: ContactSellerIntent) {
        when (intent) {
            is ContactSellerIntent.UpdateForm -> _uiState.update { it.copy(formState = intent.formState) }
            is ContactSellerIntent.Submit -> submit(intent.vehicle, intent.modalTitle)
            is ContactSellerIntent.ToggleUserInfoEdit -> _uiState.update { it.copy(isEditingUserInfo = !it.isEditingUserInfo) }
            is ContactSellerIntent.DismissError -> _uiState.update { it.copy(submissionError = null) }
            is ContactSellerIntent.ClearLeadSentNotLoggedIn -> _uiState.update { it.copy(showLeadSentNotLoggedIn = false) }
        }
    }

    /** The signed-in user's details, completed from the last lead's; or the last lead's alone. */
    private fun initialState(): ContactSellerUiState {
        val user = MyTraderUser.getCurrentUser()
        val loggedIn = user.isLoggedIn
        fun stored(key: String) = LeadFormSharedPreferencesUtil.getString(key).orEmpty()
        // For a signed-out user every account field is empty, so each ifEmpty falls back to the
        // stored value.
        fun account(value: String?) = if (loggedIn) value.orEmpty() else ""
        val form = ContactSellerFormState(
            firstName = account(user.firstName).ifEmpty { stored(KEY_FIRST_NAME) },
            lastName = account(user.lastName).ifEmpty { stored(KEY_LAST_NAME) },
            email = account(user.email).ifEmpty { stored(KEY_EMAIL) },
            phone = account(user.phone).filter { it.isDigit() }.take(PHONE_DIGITS).ifEmpty { stored(KEY_PHONE) },
            zipCode = account(user.zipCode).ifEmpty { stored(KEY_ZIP_CODE) },
        )
        // The summary needs a stored first name, email and zip code. A stored last name or phone
        // does not count.
        val hasStored = stored(KEY_FIRST_NAME).isNotBlank() && stored(KEY_EMAIL).isNotBlank() &&
            stored(KEY_ZIP_CODE).isNotBlank()
        return ContactSellerUiState(formState = form, isUserLoggedIn = loggedIn, hasStoredLeadData = hasStored)
    }

    private fun submit(vehicle: VehicleModel, modalTitle: String) {
        // A tap while a send is running is ignored. isLoading is set synchronously below, before
        // the coroutine starts, so a fast second tap also sees it.
        if (_uiState.value.isLoading) return
        // A title that matches no type falls back to EMAIL, whose rules require a message.
        val type = ContactSellerType.findType(modalTitle) ?: ContactSellerType.EMAIL
        val validated = validate(_uiState.value.formState, type)
        if (validated.hasErrors()) {
            // Errors show on their fields; the editor opens so hidden fields with errors are seen.
            _uiState.update { it.copy(formState = validated, isEditingUserInfo = true) }
            return
        }
        // Clears any earlier error, so a retry starts without the old snackbar text.
        _uiState.update { it.copy(formState = validated, isLoading = true, submissionError = null) }
        val lead = buildLead(validated, vehicle, type)
        viewModelScope.launch {
            val sent = try {
                // Any exception is treated the same as a response that was not successful: both
                // give false.
                withContext(ioDispatcher) { nebulousApiService.submitLead(lead).await().isSuccessful }
            } catch (e: Exception) {
                false
            }
            if (sent) {
                // Details are stored only after a successful send, so a failed send leaves the
                // stored details unchanged.
                withContext(ioDispatcher) { rememberLead(validated, vehicle) }
                // Either closes the sheet, so one of them is set: the success screens for a signed-in
                // sender, the sign-in offer (which tells that the message went out) otherwise.
                val loggedIn = MyTraderUser.getCurrentUser().isLoggedIn
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        isSuccess = loggedIn,
                        hasStoredLeadData = true,
                        isEditingUserInfo = false,
                        showLeadSentNotLoggedIn = !loggedIn,
                    )
                }
            } else {
                _uiState.update {
                    // The form and its editor state are kept as they were, so the user can retry.
                    // The error stays until DismissError.
                    it.copy(isLoading = false, submissionError = context.getString(R.string.contact_seller_submission_error))
                }
            }
        }
    }

    /** The form with an error text on each field that is missing or malformed for [type]. */
    private fun validate(form: ContactSellerFormState, type: ContactSellerType): ContactSellerFormState {
        // Returns the localized error text, or null when the field is valid.
        fun error(invalid: Boolean, resId: Int) = if (invalid) context.getString(resId) else null
        val phoneRequired = type == ContactSellerType.VIDEOCHAT
        // Phone is optional except for video chat, but a phone that is entered must be exactly 10
        // characters long. For example, with EMAIL an empty phone passes and "12345" fails; with
        // VIDEOCHAT an empty phone fails.
        val phoneInvalid = (phoneRequired || form.phone.isNotEmpty()) && form.phone.length != PHONE_DIGITS
        return form.copy(
            firstName = form.firstName.trim(),
            lastName = form.lastName.trim(),
            email = form.email.trim(),
            firstNameError = error(form.firstName.isBlank(), R.string.contact_seller_first_name_error),
            lastNameError = error(form.lastName.isBlank(), R.string.contact_seller_last_name_error),
            emailError = error(!Patterns.EMAIL_ADDRESS.matcher(form.email.trim()).matches(), R.string.contact_seller_email_error),
            zipCodeError = error(form.zipCode.length != ZIP_DIGITS, R.string.contact_seller_zip_code_error),
            phoneError = error(phoneInvalid, R.string.contact_seller_phone_error),
            messageError = error(
                type != ContactSellerType.OFFER && type != ContactSellerType.VIDEOCHAT && form.message.isBlank(),
                R.string.contact_seller_message_error,
            ),
            offerAmountError = error(
                type == ContactSellerType.OFFER && (form.offerAmount.toLongOrNull() ?: 0L) <= 0L,
                R.string.contact_seller_offer_error,
            ),
            timeError = error(type == ContactSellerType.VIDEOCHAT && form.selectedTime.isNullOrEmpty(), R.string.contact_seller_time_error),
            dayError = error(type == ContactSellerType.VIDEOCHAT && form.selectedDay.isNullOrEmpty(), R.string.contact_seller_day_error),
        )
    }

    /**
     * Any single non-null error blocks the send.
     */
    private fun ContactSellerFormState.hasErrors(): Boolean =
        listOf(firstNameError, lastNameError, emailError, zipCodeError, phoneError, messageError,
            offerAmountError, timeError, dayError).any { it != null }

    private fun buildLead(form: ContactSellerFormState, vehicle: VehicleModel, type: ContactSellerType): Lead {
        val title = vehicle.yearMakeModel ?: ""
        val message = when (type) {
            ContactSellerType.OFFER -> {
                // The amount is formatted as US currency with no decimals, so "25000" becomes
                // "$25,000". toLong cannot throw here, because buildLead is only reached after
                // validate has accepted a positive amount.
                val offer = NumberFormat.getCurrencyInstance(Locale.US)
                    .apply { maximumFractionDigits = 0 }
                    .format(form.offerAmount.toLong())
                context.getString(R.string.contact_seller_offer_message, offer, title)
            }
            // The day and time are present here, because validation requires both for a video
            // chat.
            ContactSellerType.VIDEOCHAT ->
                context.getString(R.string.contact_seller_video_chat_message, title, form.selectedDay, form.selectedTime)
            else -> form.message.trim()
        }
        return Lead().apply {
            name = "${form.firstName} ${form.lastName}".trim()
            email = form.email
            // An empty phone leaves the lead's phone unset.
            if (form.phone.isNotEmpty()) phone = form.phone
            zipCode = form.zipCode
            this.message = message
            // Sends the enum constant's name, for example "OFFER".
            messageType = type.name
            this.type = LEAD_TYPE_CONTACT
            adId = vehicle.id.toString()
            // A private seller has no dealer id (0), and then none is sent.
            if (vehicle.dealerId != 0L) dealerId = vehicle.dealerId.toString()
            ipAddress = DWSTracker.getIPAddress(true)
        }
    }

    /**
     * Keeps the user's details for the next form and the silent leads, and the listing for the
     * "did the seller reply?" question when that feature is on.
     */
    private fun rememberLead(form: ContactSellerFormState, vehicle: VehicleModel) {
        LeadFormSharedPreferencesUtil.putString(KEY_FIRST_NAME, form.firstName)
        LeadFormSharedPreferencesUtil.putString(KEY_LAST_NAME, form.lastName)
        LeadFormSharedPreferencesUtil.putString(KEY_EMAIL, form.email)
        // An empty phone is passed as null, not as an empty string.
        LeadFormSharedPreferencesUtil.putString(KEY_PHONE, form.phone.ifEmpty { null })
        LeadFormSharedPreferencesUtil.putString(KEY_ZIP_CODE, form.zipCode)
        // The listing is recorded only when the toggle is on. The user's details above are stored
        // either way.
        if (featureToggle.isEnabled(FeatureKey.FEATURE_HEARD_BACK_MODAL)) {
            contactHistoryRepository.saveContactedListing(
                adId = vehicle.id.toString(),
                dealerId = vehicle.dealerId.takeIf { it != 0L }?.toString() ?: "",
                title = vehicle.yearMakeModel ?: "",
                make = vehicle.make ?: "",
                model = vehicle.model ?: "",
                trimId = vehicle.trim ?: "",
                year = vehicle.year,
                zipCode = form.zipCode,
                price = vehicle.price.toLong().takeIf { it > 0 }?.toString() ?: "",
                imageUrl = vehicle.photoUrl ?: "",
            )
        }
    }

    private companion object {
        // The keys LeadFormSharedPreferencesUtil keeps the user's details under.
        const val KEY_FIRST_NAME = "firstName"
        const val KEY_LAST_NAME = "lastName"
        const val KEY_EMAIL = "email"
        const val KEY_PHONE = "phone"
        const val KEY_ZIP_CODE = "zipCode"

        /**
         * Used by validate for exact-length checks. PHONE_DIGITS also caps the account phone in
         * initialState.
         */
        const val PHONE_DIGITS = 10
        const val ZIP_DIGITS = 5
        const val LEAD_TYPE_CONTACT = "contact"
    }
}
