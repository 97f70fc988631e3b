package com.OBRERIO.traderonline.ui.paa.express

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.realmconfig.paa.handle.IPAAHandle
import com.OBRERIO.traderonline.ui.paa.express.event.ResultEvent
import com.OBRERIO.traderonline.ui.paa.express.event.SharedEvent
import com.OBRERIO.traderonline.util.ResUtil
import com.OBRERIO.traderonline.util.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The link between the PAA Express screen and the activity hosting it, shared through the
 * activity: the screen asks for the login sheet ([sharedEvent]), the activity reports how the
 * login went ([loginResultForExpress]).
 */
@HiltViewModel
class PaaExpressSharedViewModel @Inject constructor(
    private val paaHandle: IPAAHandle,
) : ViewModel() {

    private val _sharedEvent = SingleLiveEvent<SharedEvent>()
    val sharedEvent: LiveData<SharedEvent> get() = _sharedEvent

    private val _loginResultForExpress = SingleLiveEvent<ResultEvent>()
    val loginResultForExpress: LiveData<ResultEvent> get() = _loginResultForExpress

    /** Whether the realm sells through the in-app PAA Express flow (R.bool.paa_express_available). */
    fun isEnablePAA(): Boolean = ResUtil.getInstance().getBoolean(R.bool.paa_express_available)

    /** Asks the host to open the login sheet. */
    fun startLoginFlow() {
        _sharedEvent.value = SharedEvent.LaunchLogin
    }

    fun emitLoginSuccessEvent() {
        _loginResultForExpress.value = ResultEvent.Login.Success
    }

    fun emitLoginDialogDismissalEvent() {
        _loginResultForExpress.value = ResultEvent.Login.Dialog.Dismissed
    }

    /** The embedded sell form was closed and the landing shows again. */
    fun emitHideExpress() {
        _sharedEvent.value = SharedEvent.HideExpress
    }

    /** The user finished the sell flow. */
    fun emitPaaFlowCompleted() {
        _sharedEvent.value = SharedEvent.PaaFlowCompleted
    }
}
