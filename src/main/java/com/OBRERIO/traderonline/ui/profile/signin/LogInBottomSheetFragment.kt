package com.OBRERIO.traderonline.ui.profile.signin

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.OBRERIO.traderonline.databinding.ComponentUserLoginBinding
import com.OBRERIO.traderonline.ui.profile.AccountLogIn
import com.OBRERIO.traderonline.ui.profile.SignInListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The log-in sheet: email first, then the password (or Google sign-in), driven by [AccountLogIn].
 * The listeners are the screen that opened it; [redirect] (AccountLogIn.REDIRECT_FROM_PAA_FORM or
 * REDIRECT_FROM_PAA_LANDING) says where to go once signed in.
 */
class LogInBottomSheetFragment : BottomSheetDialogFragment() {

    private var redirect: String? = null
    private var signInListener: SignInListener? = null
    private var eventListener: AccountLogIn.EventListener? = null
    private var binding: ComponentUserLoginBinding? = null
    private var accountLogIn: AccountLogIn? = null

    /** The Google sign-in screen's answer goes to AccountLogIn. */
    private val googleSignIn =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            accountLogIn?.activityResult(result.data)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComponentUserLoginBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireActivity() as AppCompatActivity
        observersByHost.remove(host)?.end()
        accountLogIn = AccountLogIn(
            LoginObservers(host).also { observersByHost[host] = it },
            host,
            signInListener,
            binding!!,
            redirect,
            eventListener,
            googleSignIn
        ).also { it.checkForBiometricUse() }
    }

    /** A result the host activity received for this sheet (request code AccountLogIn.RC_SIGN_IN). */
    fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        accountLogIn?.activityResult(requestCode, resultCode, data)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        signInListener?.onSignInDialogDismiss()
    }

    override fun onDestroyView() {
        accountLogIn?.cleanup()
        accountLogIn = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The lifetime of AccountLogIn's observers (of the host's SignInViewModel). Signing in closes
     * the sheet at once (onSignInSuccess) while the core-auth check is on its way, and its answer
     * shows the "update your password" popup over the host, whose answer they handle too: so they
     * follow the host, until it goes or the host's next sheet takes over.
     */
    private class LoginObservers(private val host: LifecycleOwner) : LifecycleOwner {
        private val registry = LifecycleRegistry(this)
        private val follow = LifecycleEventObserver { _, event ->
            registry.handleLifecycleEvent(event)
            if (event == Lifecycle.Event.ON_DESTROY) observersByHost.remove(host as AppCompatActivity)
        }
        override val lifecycle: Lifecycle get() = registry

        init {
            host.lifecycle.addObserver(follow)
        }

        fun end() {
            host.lifecycle.removeObserver(follow)
            if (registry.currentState != Lifecycle.State.DESTROYED) registry.currentState = Lifecycle.State.DESTROYED
        }
    }

    companion object {
        val TAG: String = LogInBottomSheetFragment::class.java.simpleName

        private val observersByHost = java.util.WeakHashMap<AppCompatActivity, LoginObservers>()

        /**
         * A new sheet for [activity]. Without an [eventListener], AccountLogIn asks the activity
         * (which must then implement AccountLogIn.EventListener) to close the sheet.
         */
        fun newInstance(
            activity: AppCompatActivity,
            redirect: String?,
            signInListener: SignInListener?,
            eventListener: AccountLogIn.EventListener?
        ): LogInBottomSheetFragment = LogInBottomSheetFragment().apply {
            this.redirect = redirect
            this.signInListener = signInListener
            this.eventListener = eventListener
        }
    }
}
