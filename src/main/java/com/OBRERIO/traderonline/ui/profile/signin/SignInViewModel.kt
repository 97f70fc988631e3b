/*
 * Runs the sign-in steps against two API services with RxJava: account status checks, email and
 * password sign-in, sign-in with a Google ID token, Google account creation and a core auth check.
 * Each outcome goes to observers through its own LiveData of DataState. Every request subscribes
 * on the io scheduler and delivers on the main thread, where its handlers call setValue. Every
 * request except fetchAndStoreCustomerInfo is stored in the shared disposable field and calls
 * cleanDisposable first, so starting one cancels whichever of them is still running. emailAddress
 * is written by the check and sign-in methods and read later by checkAccountStatus, so one of
 * those must run before it.
 */
package com.OBRERIO.traderonline.ui.profile.signin

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.AccessTokenPref
import com.OBRERIO.traderonline.data.model.CoreAuthCheck
import com.OBRERIO.traderonline.data.model.CustomerImpersonateRequest
import com.OBRERIO.traderonline.data.model.CustomerImpersonateResponse
import com.OBRERIO.traderonline.data.model.CustomerStatusResponse
import com.OBRERIO.traderonline.data.model.ErrorResponse
import com.OBRERIO.traderonline.data.model.LoginRequest
import com.OBRERIO.traderonline.data.model.LoginResponse
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.data.traderservice.TraderApiService
import com.OBRERIO.traderonline.ui.UserProfileViewModel
import com.OBRERIO.traderonline.ui.profile.AccountLogIn
import com.OBRERIO.traderonline.util.AppResUtil
import com.OBRERIO.traderonline.util.DWSLog
import com.OBRERIO.traderonline.util.DataState
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import javax.inject.Inject
import retrofit2.Response

/**
 * nebulousApiService serves every request except the Google sign-in, which goes through
 * traderApiService. appResUtil supplies the localized titles and messages placed in error states.
 */
class SignInViewModel @Inject constructor(
    private val nebulousApiService: NebulousApiService,
    private val traderApiService: TraderApiService,
    private val accessTokenPref: AccessTokenPref,
     internal val appResUtil: AppResUtil
) : ViewModel() {

    companion object {
        /**
         * Tag used for both Log and DWSLog output from this class.
         */
        private const val TAG = "DBG"
        // Account statuses
        private const val STATUS_A = "A"
        private const val STATUS_I = "I"
        private const val STATUS_F = "F"
        private const val UNKNOWN = "unknown"
        // Server error keys, request keys and values
        private const val ERROR = "error"
        private const val MESSAGE = "message"
        private const val TIMEOUT = "timeout"
        private const val CUSTOMER = "customer"
        private const val TYPE = "type"
        /**
         * These keys build the nested customer object in createAccountWithGoogleEmail's signup
         * body.
         */
        private const val GENERATE_PASSWORD = "generatePassword"
        // Server request keys and values
        private const val EMAIL1 = "email1"
        /**
         * Key of the single entry that validateAccount sends.
         */
        private const val FIELD = "field"
        private const val TRUE = "true"
    }

    /**
     * On success this holds the LoginResponse with the entered email and password written onto it;
     * a 403 gives an error carrying code 403 with its last argument false.
     */
    private val _loginLiveData = MutableLiveData<DataState<LoginResponse>>()
    val loginLiveData: LiveData<DataState<LoginResponse>> = _loginLiveData

    /**
     * Filled only by checkEmailForValidAccount, whose success always carries a null ID token.
     */
    private val _accountValidationLiveData = MutableLiveData<DataState<AccountInformationResponse>>()
    val accountValidationLiveData: LiveData<DataState<AccountInformationResponse>> = _accountValidationLiveData

    /**
     * Holds success(true) once the server accepts validateAccount's request, otherwise the generic
     * error.
     */
    private val _customerAccountValidationLiveData = MutableLiveData<DataState<Boolean>>()
    val customerAccountValidationLiveData: LiveData<DataState<Boolean>> = _customerAccountValidationLiveData

    /**
     * Also receives the generic error when checkForValidAccountFromGoogleEmail's status request
     * itself fails, besides the results of logUserInWithGoogleEmail.
     */
    private val _googleLoginLiveData = MutableLiveData<DataState<String>>()
    val googleLoginLiveData: LiveData<DataState<String>> = _googleLoginLiveData

    private val _googleAccountValidationLiveData = MutableLiveData<DataState<AccountInformationResponse>>()
    val googleAccountValidationLiveData: LiveData<DataState<AccountInformationResponse>> = _googleAccountValidationLiveData

    /**
     * Internal rather than private, so code elsewhere in the module can set this state directly.
     */
    internal val _googleAccountCreationLiveData = MutableLiveData<DataState<AccountInformationResponse>>()
    val googleAccountCreationLiveData: LiveData<DataState<AccountInformationResponse>> = _googleAccountCreationLiveData

    private val _accountStatusLiveData = MutableLiveData<DataState<Boolean>>()
    val accountStatusLiveData: LiveData<DataState<Boolean>> = _accountStatusLiveData

    private val _coreAuthStatusLiveData = MutableLiveData<DataState<Boolean>>()
    val coreAuthStatusLiveData: LiveData<DataState<Boolean>> = _coreAuthStatusLiveData

    /**
     * Shared by every request except the customer info fetch; the private setter keeps replacement
     * inside this class.
     */
    var disposable: Disposable? = null
        private set
    /**
     * Kept apart from disposable so cleanDisposable, which other requests call, never cancels a
     * running customer info fetch.
     */
    private var customerInfoDisposable: Disposable? = null
    /**
     * Last email given to any check, sign-in or account creation method; checkAccountStatus sends
     * it as its query.
     */
    var emailAddress: String? = null
    /**
     * Makes only the first 403 from logUserInWithGoogleEmail in this view model's life carry true
     * as its last argument.
     */
    var firstTimeToLogin = true

    /**
     * Each reset uses postValue, so the default is applied on a later main thread pass and
     * replaces any value set with setValue before that pass runs.
     */
    fun setLoginLiveDataToDefaultState() {
        _loginLiveData.postValue(DataState.default())
    }

    fun setAccountValidationLiveDataToDefaultState() {
        _accountValidationLiveData.postValue(DataState.default())
    }

    fun setCustomerAccountValidationLiveDataToDefaultState() {
        _customerAccountValidationLiveData.postValue(DataState.default())
    }

    fun setGoogleLoginLiveDataToDefaultState() {
        _googleLoginLiveData.postValue(DataState.default())
    }

    fun setGoogleAccountValidationLiveDataToDefaultState() {
        _googleAccountValidationLiveData.postValue(DataState.default())
    }

    fun setGoogleAccountCreationLiveDataToDefaultState() {
        _googleAccountCreationLiveData.postValue(DataState.default())
    }

    fun setAccountStatusLiveDataToDefaultState() {
        _accountStatusLiveData.postValue(DataState.default())
    }

    fun setCoreAuthStatusLiveDataToDefaultState() {
        _coreAuthStatusLiveData.postValue(DataState.default())
    }

    fun checkEmailForValidAccount(email: String?) {
        emailAddress = email
        cleanDisposable()
        _accountValidationLiveData.postValue(DataState.loading())
        disposable = nebulousApiService.getCustomerAccountStatus(emailAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { customerStatusResponse: CustomerStatusResponse ->
                    val status = customerStatusResponse.status
                    // isNullOrBlank treats both null and whitespace-only values, such as "  ", as
                    // missing.
                    if (status.isNullOrBlank()) {
                        DWSLog.e(TAG, "Received null or blank status \u2014 possible 304 response")
                        // The flag is set before the error is posted, so an observer that reads it
                        // while handling the error sees true.
                        isValidationErrorDueToNullStatus = true
                        _accountValidationLiveData.setValue(DataState.error(null))
                    } else {
                        when (status) {
                            UNKNOWN -> _accountValidationLiveData.setValue(
                               DataState.success(
                                    AccountInformationResponse(false, email, null)
                                )
                            )
                            STATUS_A -> _accountValidationLiveData.setValue(
                               DataState.success(
                                    AccountInformationResponse(true, email, null)))
                            STATUS_I, STATUS_F -> _accountValidationLiveData.setValue(
                                DataState.error(null)
                            )}
                    } },
                { error: Throwable ->
                    DWSLog.e(AccountLogIn.TAG, "Error: $error")
                    // The failure path sets the same flag, so the flag alone does not tell a blank
                    // status from a failed request.
                    isValidationErrorDueToNullStatus = true
                    _accountValidationLiveData.setValue(
                        DataState.error(null)
                    )
                }
            )
    }
    /**
     * Only ever set to true inside this class; since it is a public var, a caller has to set it
     * back to false.
     */
    var isValidationErrorDueToNullStatus = false

    fun validateAccount(field: String?) {
        val hashMap = HashMap<String, Any>()
        // isUserCalled simply mirrors the non-empty check above.
        var isUserCalled = false
        if (!field.isNullOrEmpty()) {
            isUserCalled = true
            hashMap[FIELD] = field
        }
        if (isUserCalled) {
            cleanDisposable()
            _customerAccountValidationLiveData.postValue(DataState.loading())
            disposable = nebulousApiService.validateCustomerAccount(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Success posts true; a failed request is printed and posts an error state.
                        _customerAccountValidationLiveData.setValue( DataState.success(true))
                    },
                    { error: Throwable ->
                        error.printStackTrace()
                        _customerAccountValidationLiveData.setValue(genericError())
                    }
                )
        }
    }

    /**
     * Sets loading with setValue, so it must be called on the main thread. A success saves the
     * token and posts the response. A 403 posts an error carrying that code, and a 400 posts the
     * invalid username or password texts. Any other code logs the server's message and posts the
     * try-again texts.
     */
    fun onSignIn(email: String?, password: String?) {
        emailAddress = email
        val loginRequest = LoginRequest(email, password)
        // Used only to parse the error body of an unexpected response code.
        val gson = Gson()
        cleanDisposable()
        _loginLiveData.setValue( DataState.loading())
        disposable = nebulousApiService.signin(loginRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: Response<LoginResponse> ->
                    if (response.isSuccessful) {
                        // The token is saved before the body is checked. With a null body, null
                        // goes to the token preference and no state replaces loading.
                        saveUserToken(response.body()?.auth)
                        response.body()?.let { loginResponse ->
                            loginResponse.email = email
                            // The entered email and password are written onto the response object
                            // that observers receive.
                            loginResponse.password = password
                            _loginLiveData.setValue(DataState.success(loginResponse))
                        }
                    } else if (response.code() == 403) {
                        // The third argument carries the 403 code; the last is always false here,
                        // unlike the first 403 in logUserInWithGoogleEmail.
                        _loginLiveData.setValue( DataState.error(null, null, 403, null, false))
                    } else if (response.code() == 400) {
                        val title = appResUtil.getString(R.string.invalid_username_password)
                        val message = appResUtil.getString(R.string.log_in_error_text)
                        _loginLiveData.setValue(DataState.error(title, message))
                    } else {
                        // The parsed message is only logged, and any parse failure is swallowed,
                        // so the state posted after this block is the same try-again error in
                        // every case.
                        try {
                            response.errorBody()?.let { responseBody ->
                                val errorResponse = gson.fromJson(responseBody.string(), ErrorResponse::class.java)
                                errorResponse?.error?.message?.let { message ->
                                    if (message.isNotEmpty()) Log.e(TAG, message)
                                }
                            }
                        } catch (e: Exception) { }
                        val title = appResUtil.getString(R.string.please_wait_a_few_minutes_and_try_again)
                        val message = appResUtil.getString(R.string.something_went_wrong)
                        _loginLiveData.setValue(
                            DataState.error(title, message)
                        )
                    }
                },
                { throwable: Throwable ->
                    throwable.printStackTrace()
                    DWSLog.v(TAG, "In ACCOUNT LOGIN - error: ${throwable.localizedMessage}")
                    val errMsg = throwable.localizedMessage
                    if (errMsg != null && errMsg.isNotEmpty()) {
                        Log.e(TAG, errMsg)
                    }
                    // Traces: a message of exactly "timeout" skips this line and posts the timeout
                    // error below. A message such as "connection reset" posts the generic error,
                    // and the branch below does nothing. A null message also posts the generic
                    // error, and the let block is skipped.
                    if (errMsg != TIMEOUT) {
                        _loginLiveData.setValue(genericError())
                    }
                    errMsg?.let {
                        // A throwable whose localized message is exactly "timeout" produces the
                        // timeout error state. Any other failure gets the generic error posted
                        // above.
                        if (it == TIMEOUT) {
                            _loginLiveData.setValue(
                                DataState.error(
                                    appResUtil.getString(R.string.please_wait_a_few_minutes_and_try_again),
                                    appResUtil.getString(R.string.server_timeout)
                                )
                            )
                        }
                    }
                }
            )
    }

    fun checkForValidAccountFromGoogleEmail(email: String?, idToken: String?) {
        emailAddress = email
        cleanDisposable()
        _googleAccountValidationLiveData.postValue(DataState.loading())
        disposable = nebulousApiService.getCustomerAccountStatus(emailAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { customerStatusResponse: CustomerStatusResponse ->
                    val statusCode = customerStatusResponse.status
                    when (statusCode) {
                        STATUS_A -> _googleAccountValidationLiveData.setValue(
                            DataState.success(
                                AccountInformationResponse(
                                true,
                                email,
                                idToken
                            )
                            )
                        )

                        STATUS_I, STATUS_F -> _googleAccountValidationLiveData.setValue(
                            DataState.error(null)
                        )

                        else -> _googleAccountValidationLiveData.setValue(
                            DataState.success(
                                AccountInformationResponse(
                                    false,
                                    email,
                                    idToken
                                )
                            )
                        )
                    }
                },
                { error: Throwable ->
                    error.printStackTrace()
                    // A failed status request is reported on googleLoginLiveData, not on
                    // googleAccountValidationLiveData.
                    _googleLoginLiveData.setValue(genericError())
                }
            )
    }

    /**
     * Posts no loading state before the request starts. A successful response stores its token,
     * and the outcome is reported through googleLoginLiveData with the same code rules as
     * onSignIn. Only 403 is handled differently, through firstTimeToLogin.
     */
    fun logUserInWithGoogleEmail(email: String?, idToken: String?) {
        emailAddress = email
        val gson = Gson()
        cleanDisposable()
        // A null idToken is sent as an empty string credential instead of failing here.
        disposable = traderApiService.logInCustomerImpersonate(
            CustomerImpersonateRequest(CustomerImpersonateRequest.Credentials(idToken ?: ""))
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: Response<CustomerImpersonateResponse> ->
                    val userToken = response.body()?.data?.mytToken
                    // As in onSignIn, only a successful response's token is stored.
                    if (response.isSuccessful) saveUserToken(userToken)
                    // With a null email, a successful response still saves the token but posts no
                    // state.
                    if (response.isSuccessful) {
                        email?.let { userEmail ->
                            _googleLoginLiveData.setValue( DataState.success(userEmail))
                        }
                    } else if (response.code() == 403) {
                        // Two 403 responses in a row give true on the first and false on the
                        // second, because the flag is cleared here and nothing in this class sets
                        // it back.
                        if (firstTimeToLogin) {
                            firstTimeToLogin = false
                            _googleLoginLiveData.setValue( DataState.error(null, null, 403, null, true))
                        } else {
                            _googleLoginLiveData.setValue(
                                DataState.error(null,
                                    null,
                                    403,
                                    null,
                                    false
                                )
                            )
                        }
                    } else if (response.code() == 400) {
                        val title = appResUtil.getString(R.string.invalid_username_password)
                        val message = appResUtil.getString(R.string.log_in_error_text)
                        _googleLoginLiveData.setValue( DataState.error(title,  message))
                    } else {
                        try {
                            response.errorBody()?.let { responseBody ->
                                val errorResponse = gson.fromJson(responseBody.string(), ErrorResponse::class.java)
                                errorResponse?.error?.message?.let { message ->
                                    if (message.isNotEmpty()) Log.e(TAG, message)
                                }
                            }
                        } catch (e: Exception) { }
                        val title = appResUtil.getString(R.string.please_wait_a_few_minutes_and_try_again)
                        val message = appResUtil.getString(R.string.something_went_wrong)
                        _googleLoginLiveData.setValue(
                            DataState.error(title, message)
                        )
                    } },
                { throwable: Throwable ->
                    throwable.printStackTrace()
                    // Same timeout rule as onSignIn, except the generic error is posted before the
                    // message is logged.
                    if (throwable.localizedMessage != TIMEOUT) {
                        _googleLoginLiveData.setValue(genericError())
                    }
                    throwable.localizedMessage?.let { errMsg ->
                        if (errMsg.isNotEmpty()) {
                            Log.e(TAG, errMsg)
                        }
                        // Same rule as onSignIn: an exact "timeout" message gets the timeout error;
                        // other failures get the generic error posted above.
                        if (errMsg == TIMEOUT) {
                            _googleLoginLiveData.setValue(
                                DataState.error(
                                    appResUtil.getString(R.string.please_wait_a_few_minutes_and_try_again),
                                    appResUtil.getString(R.string.server_timeout)
                                )
                            )
                        }
                    }
                }
            )
    }

    /**
     * Builds {"customer": {"email1": email, "type": "customer", "generatePassword": "true"}}, with
     * generatePassword as the string "true" because TRUE is a String. A null email becomes a JSON
     * null. No loading state is posted.
     */
    fun createAccountWithGoogleEmail(email: String?, idToken: String?) {
        emailAddress = email
        val requestBody = JsonObject()
        val customerJsonObject = JsonObject()
        customerJsonObject.add(EMAIL1, Gson().toJsonTree(email))
        customerJsonObject.add(TYPE, Gson().toJsonTree(CUSTOMER))
        customerJsonObject.add(GENERATE_PASSWORD, Gson().toJsonTree(TRUE))
        requestBody.add(CUSTOMER, customerJsonObject)
        cleanDisposable()
        disposable = nebulousApiService.signup(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: Response<MyTraderUser> ->
                    if (response.isSuccessful) {
                        // The result reports an existing account and carries the ID token on to
                        // the observer.
                        _googleAccountCreationLiveData.setValue(
                            DataState.success(
                                AccountInformationResponse(
                                    true,
                                    email,
                                    idToken
                                )
                            )
                        )
                    } else {
                        // The server's error message becomes the error state. A response with no
                        // error body posts nothing.
                        response.errorBody()?.let { errorResponse ->
                            val errorObject = Gson().fromJson(errorResponse.string(), ErrorResponse::class.java)
                            _googleAccountCreationLiveData.setValue(
                                DataState.error(errorObject.error.message)
                            )
                        }
                    }
                },
                { throwable: Throwable ->
                    throwable.printStackTrace()
                        // A throwable whose message is null or empty posts no state at all.
                        throwable.localizedMessage?.let { message ->
                            if (message.isNotEmpty()) {
                                _googleAccountCreationLiveData.setValue(DataState.error(message))
                            }
                        }
                }
            )
    }

    fun checkAccountStatus() {
        cleanDisposable()
        disposable = nebulousApiService.getCustomerAccountStatus(emailAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { customerStatusResponse: CustomerStatusResponse ->
                    val status = customerStatusResponse.status
                    // ACCOUNT STATUS
                    if (status == STATUS_I || status == STATUS_F) {
                        _accountStatusLiveData.setValue(
                            DataState.success(true)
                        )
                    } else {
                        _accountStatusLiveData.setValue(DataState.error(
                                appResUtil.getString(R.string.invalid_username_password),
                                appResUtil.getString(R.string.login_error_title)
                            )
                        )
                    }
                },
                { error: Throwable ->
                    error.printStackTrace()
                    _accountStatusLiveData.setValue(genericError())
                }
            )
    }

    fun fetchAndStoreCustomerInfo() {
        // Disposes any earlier fetch before starting another. The success handler stores the
        // account's names, zip code and phone on the signed-in user.
        customerInfoDisposable?.dispose()
        // Failures are only printed, and no LiveData reports this fetch. If there is no current
        // user, the fetched info is dropped.
        customerInfoDisposable = nebulousApiService.getCustomerAccountInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { info -> MyTraderUser.getCurrentUser()?.let { UserProfileViewModel.storeCustomerAccount(it, info) } },
                { error: Throwable ->
                    error.printStackTrace()
                }
            )
    }

    /**
     * Success posts whether the server reports a core auth password. A failure is logged under
     * MyTraderUser.TAG and posts error(null).
     */
    fun checkCoreAuth() {
        cleanDisposable()
        disposable = nebulousApiService.getCoreAuthStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { coreAuthResponse: CoreAuthCheck ->
                    val isCoreAuthPassword = coreAuthResponse.isCoreAuthPassword()
                    _coreAuthStatusLiveData.setValue(
                        DataState.success(isCoreAuthPassword)
                    )
                },
                { error: Throwable ->
                    DWSLog.e(MyTraderUser.TAG, "Error: $error")
                    _coreAuthStatusLiveData.setValue(DataState.error(null)
                    )
                }
            )
    }

    /**
     * Leaves disposable null in every case. A request that already finished is not disposed again,
     * and one still running is cancelled so its handlers never fire.
     */
    fun cleanDisposable() {
        disposable?.let {
            if (it.isDisposed) {
                disposable = null
            } else {
                it.dispose()
                disposable = null
            }
        }
    }

    /** The generic "try again" error that a failed request without its own message posts. */
    private fun <T> genericError(): DataState<T> = DataState.error(
        appResUtil.getString(R.string.please_wait_a_few_minutes_and_try_again),
        appResUtil.getString(R.string.something_went_wrong)
    )

    /**
     * If userTokenPref is null, the token is not stored anywhere.
     */
    private fun saveUserToken(token: String?) {
        accessTokenPref.userTokenPref?.set(token)
    }

    /**
     * Disposes both subscriptions so no handler sets a LiveData after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        cleanDisposable()
        customerInfoDisposable?.dispose()
    }
}
