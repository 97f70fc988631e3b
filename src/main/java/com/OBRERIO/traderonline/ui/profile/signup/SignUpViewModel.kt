/*
 * Runs four account flows through RxJava: email sign-up, Google sign-up, Google login and email
 * login. Sign-up and email login go to nebulousApiService, and Google login goes to
 * traderApiService. Each flow publishes its outcome as a DataState on its own LiveData, and
 * results are delivered on the main thread. All four flows share one disposable, and every flow
 * first cancels whatever request is still pending, so only the most recent call can deliver a
 * result. Both login flows save the returned token into accessTokenPref on the io thread, before
 * the result reaches the main thread.
 */
package com.OBRERIO.traderonline.ui.profile.signup

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.AccessTokenPref
import com.OBRERIO.traderonline.data.model.CustomerImpersonateRequest
import com.OBRERIO.traderonline.data.model.ErrorResponse
import com.OBRERIO.traderonline.data.model.LoginRequest
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.data.traderservice.TraderApiService
import com.OBRERIO.traderonline.util.AppResUtil
import com.OBRERIO.traderonline.util.DataState
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Objects
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Dependencies are injected. appResUtil supplies the localized fallback messages, and
 * accessTokenPref holds the token saved by the two login flows.
 */
class SignUpViewModel @Inject constructor(
        private val nebulousApiService: NebulousApiService,
        private val traderApiService: TraderApiService,
        private val accessTokenPref: AccessTokenPref,
        private val appResUtil: AppResUtil
) : ViewModel() {
    /**
     * Handle of the single in-flight request. Only this class assigns it, and cleanDisposable
     * always leaves it null.
     */
    var disposable: Disposable? = null
        private set

    /**
     * On success this carries back the same customer object that was submitted, not data parsed
     * from the server response.
     */
    private val _signUpLiveData = MutableLiveData<DataState<MyTraderUser.Customer>>()
    val signUpLiveData: LiveData<DataState<MyTraderUser.Customer>>
        get() = _signUpLiveData

    /**
     * Success carries the email, the HTTP code and the id token, so an observer can tell a 2xx
     * response from a 400.
     */
    private val _googleSignUpLiveData = MutableLiveData<DataState<GoogleSignUpResponse>>()
    val googleSignUpLiveData: LiveData<DataState<GoogleSignUpResponse>>
        get() = _googleSignUpLiveData

    private val _loginLiveData = MutableLiveData<DataState<MyTraderUser.Customer>>()
    val loginLiveData: LiveData<DataState<MyTraderUser.Customer>>
        get() = _loginLiveData

    /**
     * Success carries the email address. Errors from this flow may carry a null message.
     */
    private val _googleLoginLiveData = MutableLiveData<DataState<String?>>()
    val googleLoginLiveData: LiveData<DataState<String?>>
        get() = _googleLoginLiveData

    /**
     * The four reset methods use postValue, so they can be called from any thread. Observers see
     * the default only after the main looper runs the posted update.
     */
    fun setSignUpLiveDataToDefaultState() {
        _signUpLiveData.postValue(DataState.default())
    }

    fun setGoogleSignUpLiveDataToDefaultState() {
        _googleSignUpLiveData.postValue(DataState.default())
    }

    fun setLoginLiveDataToDefaultState() {
        _loginLiveData.postValue(DataState.default())
    }

    fun setGoogleLoginLiveDataToDefaultState() {
        _googleLoginLiveData.postValue(DataState.default())
    }

    /**
     * Wraps the customer as {"customer": {...}} and shows loading at once. Because setValue is
     * used, this must be called on the main thread.
     */
    fun onSignUp(myTraderCustomer: MyTraderUser.Customer) {
        val jsonObject = JsonObject()
        jsonObject.add(CUSTOMER, Gson().toJsonTree(myTraderCustomer))
        cleanDisposable()
        _signUpLiveData.setValue(DataState.loading())
        disposable = nebulousApiService
                .signup(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response ->
                    if (response.isSuccessful) {
                        _signUpLiveData.setValue(DataState.success(myTraderCustomer))
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                // Non-JSON text, for example an HTML gateway page, makes the
                                // JSONObject constructor throw. The outer catch then reports that
                                // exception's message instead of the unknown-error string.
                                val mainObject = JSONObject(response.errorBody()?.string().orEmpty())
                                try {
                                    // The expected error shape is {"error": {"message": ...}}. A
                                    // body without it reports an unknown error.
                                    _signUpLiveData.setValue(DataState.error(mainObject.getJSONObject(ERROR).getString(MESSAGE)))
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                    _signUpLiveData.setValue(DataState.error(appResUtil.getString(R.string.unknown_error)))
                                }
                            } catch (e: Exception) {
                                _signUpLiveData.setValue(DataState.error(e.message))
                            }
                        } else {
                            _signUpLiveData.setValue(DataState.error(appResUtil.getString(R.string.unknown_error)))
                        }
                    }
                }, Consumer { throwable ->
                    throwable.printStackTrace()
                    // Network failures, and any exception thrown inside the success handler, end
                    // up here with the throwable's own message.
                    _signUpLiveData.setValue(DataState.error(throwable.localizedMessage))
                })
    }

    /**
     * Builds {"customer": {"email1": email, "type": "customer", "generatePassword": "true"}}.
     * Because TRUE is a Kotlin String, the generatePassword flag is serialized as a JSON string,
     * not a boolean.
     */
    fun createAccountWithGoogleEmail(emailAddress: String?, idToken: String?) {
        val jsonObject = JsonObject()
        val customerJson = JsonObject()
        customerJson.add(EMAIL1, Gson().toJsonTree(emailAddress))
        customerJson.add(TYPE, Gson().toJsonTree(CUSTOMER))
        customerJson.add(GENERATE_PASSWORD, Gson().toJsonTree(TRUE))
        jsonObject.add(CUSTOMER, customerJson)
        cleanDisposable()
        _googleSignUpLiveData.setValue(DataState.loading())
        disposable = nebulousApiService
                .signup(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response ->
                    if(response.isSuccessful || response.code() == 400) {
                        _googleSignUpLiveData.setValue(DataState.success(GoogleSignUpResponse(emailAddress, response.code(), idToken)))
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                // Unlike onSignUp, a JSON body that lacks error.message throws
                                // into the catch below. The user then sees the JSONException
                                // message rather than the unknown-error string.
                                val mainObject = JSONObject(response.errorBody()?.string().orEmpty())
                                _googleSignUpLiveData.setValue(DataState
                                        .error(mainObject.getJSONObject(ERROR).getString(MESSAGE)))
                            } catch (e: Exception) {
                                _googleSignUpLiveData.setValue(DataState.error(e.message))
                            }
                        } else {
                            _googleSignUpLiveData.setValue(DataState.error(appResUtil.getString(R.string.unknown_error)))
                        }
                    }
                }, Consumer { throwable ->
                    throwable.printStackTrace()
                    _googleSignUpLiveData.setValue(DataState.error(throwable.localizedMessage))
                })
    }

    /**
     * No loading state is set here. A null idToken is sent as an empty string. Both doOnSuccess
     * steps run on the io thread, before observeOn moves to the main thread.
     */
    fun logUserInWithGoogleEmail(emailAddress: String?, idToken: String?) {
        val gson = Gson()
        cleanDisposable()
        disposable = traderApiService
                .logInCustomerImpersonate(CustomerImpersonateRequest(
                        CustomerImpersonateRequest.Credentials(idToken.orEmpty())))
                .doOnSuccess(Consumer { response ->
                    if (response.code() == 400) {
                        // Runs on the io thread, so the value has to be posted
                        _googleLoginLiveData.postValue(DataState.error(null))
                    }
                })
                .doOnSuccess(Consumer { response ->
                    val myTraderUser = response.body()
                    // Only a successful response's token is passed to the token preference.
                    val userToken = myTraderUser?.data?.mytToken
                    // The token may be null if the body or its data is absent. It is still passed
                    // to the preference whenever the response is successful.
                    if (response.isSuccessful) saveUserToken(userToken)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response ->
                    if (response.isSuccessful) {
                        _googleLoginLiveData.setValue(DataState.success(emailAddress))
                        return@subscribe
                    }
                    // errorBody()!! throws when there is no error body. The catch swallows that,
                    // and any Gson failure, so this logging never stops the error from being
                    // published.
                    try {
                        Log.e(TAG, gson.fromJson(response.errorBody()!!.string(),
                                ErrorResponse::class.java).error.message)
                    } catch (ignored: Exception) {
                    }
                    // A 400 reaches this point as well. Observers therefore receive error(null)
                    // twice: first as the value posted from the io thread, then as this one.
                    _googleLoginLiveData.setValue(DataState.error(null))
                }, Consumer { throwable ->
                    throwable.printStackTrace()
                    try {
                        // requireNonNull throws on a null message, and the catch swallows it, so
                        // nothing is logged in that case.
                        Log.e(TAG, Objects.requireNonNull(throwable.localizedMessage))
                    } catch (ignored: Exception) {
                    }
                    // A throwable whose message is exactly "timeout" asks the user to wait. Any
                    // other failure reports its own message.
                    if (throwable.localizedMessage != null && throwable.localizedMessage == TIMEOUT) {
                        _googleLoginLiveData.setValue(
                                DataState.error(appResUtil.getString(R.string.please_wait_a_few_minutes_and_try_again)))
                    } else {
                        _googleLoginLiveData.setValue(DataState.error(throwable.localizedMessage))
                    }
                })
    }

    /**
     * Signs in with the customer's email and password only. As with Google login, no loading state
     * is published before the request.
     */
    fun login(myTraderCustomer: MyTraderUser.Customer) {
        val request = LoginRequest(myTraderCustomer.email, myTraderCustomer.password)
        val gson = Gson()
        cleanDisposable()
        // The first doOnSuccess only logs the HTTP status message. The second saves the auth token
        // on the io thread, before subscribers see the result.
        disposable = nebulousApiService.signin(request)
                .doOnSuccess { response -> Log.v(TAG, response.message()) }
                .doOnSuccess { loginResponseResponse ->
                    val loginResponse = loginResponseResponse.body()
                    // saveUserToken runs on the io thread, only for a successful response.
                    if (loginResponseResponse.isSuccessful) saveUserToken(loginResponse?.auth)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        _loginLiveData.setValue(DataState.success(myTraderCustomer))
                    } else {
                        if (response.errorBody() != null) {
                            try {
                                // Gson returns null for an empty body, and reading .error on null
                                // then throws. That case, and malformed JSON, both end in the
                                // unknown-error message.
                                val errorResponse = gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                                // The when expression has only an else branch, so any parsed
                                // ErrorResponse reports error.message.
                                when {
                                    else -> {
                                        _loginLiveData.setValue(DataState.error(errorResponse.error.message))
                                    }
                                }
                            } catch (e: Exception) {
                                _loginLiveData.setValue(DataState.error(appResUtil.getString(R.string.unknown_error)))
                            }
                        } else {
                            _loginLiveData.setValue(DataState.error(appResUtil.getString(R.string.unknown_error)))
                        }
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                    _loginLiveData.setValue(DataState.error(throwable.localizedMessage))
                })
    }

    /**
     * Covers three cases. A null handle does nothing. A handle that is already disposed is just
     * cleared. A live handle is disposed, so the cancelled request never updates any LiveData.
     */
    fun cleanDisposable() {
        if (disposable == null) {
            return
        }
        if (disposable != null && disposable!!.isDisposed) {
            disposable = null
            return
        }
        if (disposable != null) disposable!!.dispose()
        disposable = null
    }

    /**
     * Called from the doOnSuccess steps, so it runs on the io thread.
     */
    private fun saveUserToken(myTraderUserToken: String?) {
        accessTokenPref.userTokenPref.set(myTraderUserToken)
    }

    /**
     * Disposing here stops a pending request from calling back into this ViewModel after it has
     * been cleared.
     */
    override fun onCleared() {
        super.onCleared()
        cleanDisposable()
    }

    /**
     * Most of these constants are JSON keys or values used when building requests and parsing
     * errors. TAG labels the log lines, and TIMEOUT is compared with the throwable message in
     * Google login.
     */
    companion object {
        private const val TAG = "DBG"
        private const val ERROR = "error"
        private const val TRUE = "true"
        private const val EMAIL1 = "email1"
        private const val TYPE = "type"
        private const val CUSTOMER = "customer"
        private const val GENERATE_PASSWORD = "generatePassword"
        private const val MESSAGE = "message"
        private const val TIMEOUT = "timeout"
        private const val LOG = "In logUserInWithGoogleEmail"
    }
}
