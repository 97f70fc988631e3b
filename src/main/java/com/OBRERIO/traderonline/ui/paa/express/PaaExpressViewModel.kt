package com.OBRERIO.traderonline.ui.paa.express

import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.paa.ButtonData
import com.OBRERIO.traderonline.data.model.paa.Listing
import com.OBRERIO.traderonline.data.model.paaexpress.Customer
import com.OBRERIO.traderonline.data.model.paaexpress.PaaExpressAuthRequest
import com.OBRERIO.traderonline.data.model.paaexpress.PaaExpressLocalSession
import com.OBRERIO.traderonline.data.model.paaexpress.Payload
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.data.paaexpress.PaaExpressService
import com.OBRERIO.traderonline.ui.paa.express.event.Event
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.livedata.SingleLiveEvent
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PaaExpressViewModel @Inject constructor(
    private val nebulousApiService: NebulousApiService,
    private val paaExpressService: PaaExpressService
) : ViewModel() {

    companion object {
        // data attribute values
        const val LISTING_UPDATED = "listing-updated"
        const val CONTINUE_SELL_OPTIONS = "continue-sell-options"
        const val GO_TO_YOUR_ACCOUNT = "cta-go-to-account"
        const val DATA_INTEGRATION_ID = "data-integration-id"

        // session data shared across view model instances
        private var localSession = PaaExpressLocalSession()
    }


    private var hasLoginFlowStarted: Boolean = false
    private var hasGoToProfileStarted: Boolean = false

    // check if the listing data was detected - used to avoid duplicate calls
    private var listingDetected: Boolean = false

    private var disposable = CompositeDisposable()

    // track ui events
    private val _uiEvent = SingleLiveEvent<Event>()
    val uiEvent: SingleLiveEvent<Event> get() = _uiEvent

    //functions
    /**
     * setup active content and load the appropriate view (landing/sell form)
     * @param externalListingId the incoming listing id (from sell my vehicle buttons i.e.)
     * @param skipLanding - indicates if we should skip the landing view and immediately
     * show the sell form UI
     */
    fun setupActiveContent(externalListingId: String, skipLanding: Boolean = false) {
        // This branch is reached only after a login launched from CONTINUE_SELL_OPTIONS has
        // succeeded; the flag is cleared first so later calls take the normal path.
        if (hasLoginFlowStarted && isUserLoggedIn()) {

            hasLoginFlowStarted = false

            // load UI update
            _uiEvent.value = Event.ShowPaaForm

            // attempt session fetch
            getCustomerAccountInfo()
            return
        }

        // check for skip navigation
        if (skipLanding) {

            // if we have a listing id - update the local session entry
            if (externalListingId.isNotEmpty()) {
                localSession.listingId = externalListingId
            }

            // check for user login state
            // important for context detection from other views other than form view
            if (isUserLoggedIn()) {
                // A different logged-in account must not inherit the previous user's listing or
                // email left in the shared session.
                if (hasUserChanged()) {

                    // clear the stored listing id if none was passed in
                    if (externalListingId.isEmpty()) {
                        // A passed-in id was already stored above, so only an empty id clears the
                        // stored one.
                        localSession.listingId = String.empty()
                    }

                    // destroy local data
                    localSession.email = String.empty()

                }

            } else {

                // clear the stored listing id if none was passed in
                if (externalListingId.isEmpty()) {
                    // Guest sessions keep no email, and keep a stored listing id only when the
                    // caller supplied one.
                    localSession.listingId = String.empty()
                }

                // clean local session data
                localSession.email = String.empty()
            }

            _uiEvent.value = Event.ShowPaaForm
            return
        }

        // check for listing id to start flow
        if (externalListingId.isNotEmpty()) {

            // update session data
            localSession.listingId = externalListingId

            // update UI
            _uiEvent.value = Event.ShowPaaForm
            return
        }

        // if we have reached this block, then make sure to update listing/local session data
        resetLocalSession()

        // update UI to show the landing view
        _uiEvent.value = Event.ShowLanding
    }

    /**
     * request the customer info if a logged in user exists
     */
    fun getCustomerAccountInfo() {
        // The guest flow requests a token with an empty Customer, so the payload carries only the
        // listing id.
        if (!isUserLoggedIn()) {
            // no login found - proceed with PAA token request - guest login flow
            getPaaExpressToken(Customer())
            return

        }

        disposable.add(
            nebulousApiService.getCustomerAccountInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _uiEvent.value = Event.ShowProgress(true)
                }
                .doFinally {
                    _uiEvent.value = Event.ShowProgress(false)
                }
                .subscribe({
                    if (it.customerAccount != null) {
                        it.customerAccount.let { customerAccount ->
                            localSession.email = customerAccount.email
                            // Storing the email here is what lets hasUserChanged detect a later
                            // account switch.
                            hasLoginFlowStarted = false
                            _uiEvent.value = Event.CustomerInfoResult.Success(
                                customer = Customer(
                                    id = customerAccount.id,
                                    email = customerAccount.email,
                                    first = customerAccount.firstName,
                                    last = customerAccount.lastName,
                                    address1 = customerAccount.address1,
                                    address2 = customerAccount.address2,
                                    city = customerAccount.city,
                                    state = customerAccount.stateCode,
                                    zip = customerAccount.zip,
                                    phone = customerAccount.phone
                                )
                            )
                        }
                    } else {
                        // A response without an account is reported as an error with no message.
                        _uiEvent.value = Event.CustomerInfoResult.Error(error = null)
                    }

                }, { error ->
                    _uiEvent.value = Event.CustomerInfoResult.Error(error.localizedMessage)
                })
        )
    }

    /**
     * retrieve the PAA EXPRESS sell my vehicle access token
     */
    fun getPaaExpressToken(customer: Customer) {
        val request = PaaExpressAuthRequest()
        // Dev builds choose credentials from the URL prefix: exact "dev.sell" first, then any
        // prefix containing "sell", then the rest; other builds use one pair.
        if (BuildConfigUtils.isDevEnvironment()) {
            val paaUrlPrefix = OSUtilities.getPaaUrlPrefix()
            when (paaUrlPrefix) {
                "dev.sell" -> {
                    request.apply {
                        clientId = "CLIENT_ID_PLACEHOLDER"
                        clientSecret = "CLIENT_SECRET_PLACEHOLDER"
                    }
                }

                else -> {
                    if (paaUrlPrefix.contains("sell")) {
                        request.apply {
                            clientId =
                                "CLIENT_ID_PLACEHOLDER"
                            clientSecret =
                                "CLIENT_SECRET_PLACEHOLDER"
                        }
                    } else {
                        request.apply {
                            clientId =
                                "CLIENT_ID_PLACEHOLDER"
                            clientSecret =
                                "CLIENT_SECRET_PLACEHOLDER"
                        }
                    }
                }
            }
        } else {
            request.apply {
                clientId = "CLIENT_ID_PLACEHOLDER"
                clientSecret = "CLIENT_SECRET_PLACEHOLDER"
            }
        }

        // The listing id may be empty when none was detected or passed in.
        request.payload = Payload(
            listingId = localSession.listingId,
            version = "26.18.1",
            customer = customer
        )

        // A missing access token is delivered as Success with an empty string, so consumers must
        // check for empty.
        disposable.add(
            paaExpressService.getPaaExpressAuthToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _uiEvent.value = Event.ShowProgress(true)
                }
                .doFinally {
                    _uiEvent.value = Event.ShowProgress(false)
                }
                .subscribe({ response ->
                    _uiEvent.value =
                        Event.TokenResult.Success(response.accessToken ?: String.empty())
                }, { error ->
                    _uiEvent.value = Event.TokenResult.Error(error.localizedMessage)
                }))
    }

    /**
     * handle the incoming listing id in case it exists
     */
    fun saveListingId(bodyMessage: String) {
        // Only the first successfully parsed load message sets the listing id; later messages are
        // ignored until resetLocalSession clears the flag.
        if (listingDetected) return

        // get listing id from load message data
        try {
            // Malformed JSON throws and wipes the session; an empty body makes Gson return null,
            // the property access then throws, and the session is reset the same way.
            val listing = Gson().fromJson(bodyMessage, Listing::class.java)
            localSession.listingId = listing.listingId
            listingDetected = true
        } catch (error: Throwable) {
            // clear listing id and user email
            resetLocalSession()
        }
    }

    fun handleLoginModalDismissal() {
        if (!isUserLoggedIn()) {
            // Dismissing login without logging in re-arms the CONTINUE_SELL_OPTIONS button; a
            // successful login keeps the flag so setupActiveContent shows the form.
            hasLoginFlowStarted = false
        }
    }

    /**
     * gets the message from the response JS bridge and parses the value passed in
     * to detect any button events
     * @param msg API message with button values
     */
    fun handleButtonEvent(msg: String) {
        // Events here use postValue, so this may run off the main thread; an unknown integrationId
        // is ignored without an error.
        try {
            val message = Gson().fromJson(msg, ButtonData::class.java)
            when (message.integrationId) {

                // login button click
                CONTINUE_SELL_OPTIONS -> {
                    // The flag stops repeated clicks from launching login twice; logged-in users
                    // need no login.
                    if (message.isButton && !hasLoginFlowStarted && !isUserLoggedIn()) {
                        // update login flow event
                        hasLoginFlowStarted = true
                        _uiEvent.postValue(Event.LaunchLogin)
                    }
                }

                // go to your account button click
                GO_TO_YOUR_ACCOUNT -> {
                    // This flag is never cleared, so GoToProfile fires at most once per view model
                    // instance.
                    if (message.isButton && !hasGoToProfileStarted) {
                        // update login flow event - avoid repeating - only run once
                        hasGoToProfileStarted = true
                        // The session is cleared before leaving so the next entry does not reuse
                        // this listing or email.
                        resetLocalSession()
                        _uiEvent.postValue(Event.GoToProfile)
                    }
                }
            }
        } catch (error: Throwable) {
            _uiEvent.postValue(Event.GenericError(error.localizedMessage))
        }
    }

    //region private methods
    /**
     * check for the user logged in value
     * @return true if user is logged in
     */
    private fun isUserLoggedIn(): Boolean {
        return MyTraderUser.getCurrentUser().isLoggedIn
    }

    /**
     * check for user change while logged in
     * @return true is the logged in user has changed
     */
    private fun hasUserChanged(): Boolean {
        // Compares against the email saved by the last account fetch; after a reset the stored
        // email is empty, so any logged-in user with an email counts as changed.
        return MyTraderUser.getCurrentUser().email != localSession.email
    }

    /**
     * reset the local session data and the flag check
     * used to handle the content flow (landing vs sell form)
     */
    fun resetLocalSession() {
        localSession.listingId = String.empty()
        localSession.email = String.empty()
        // Re-arms saveListingId so the next load message can set a listing id again.
        listingDetected = false
    }
    // endregion

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending requests so their callbacks stop emitting events after the
        // view model is cleared.
        disposable.dispose()
    }

}
