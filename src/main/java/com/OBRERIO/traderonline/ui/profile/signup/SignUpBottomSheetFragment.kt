package com.OBRERIO.traderonline.ui.profile.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.OBRERIO.traderonline.databinding.ComponentUserSignupBinding
import com.OBRERIO.traderonline.ui.profile.AccountSignUp
import com.OBRERIO.traderonline.ui.profile.SignInListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sign-up sheet (email and password, or Google), driven by [AccountSignUp]. With fromPaa the
 * user goes on to the place-an-ad form once signed up.
 */
class SignUpBottomSheetFragment : BottomSheetDialogFragment() {

    private var fromPaa = false
    private var emailAddress: String? = null
    private var signInListener: SignInListener? = null
    private var eventListener: AccountSignUp.EventListener? = null
    private var binding: ComponentUserSignupBinding? = null
    private var accountSignUp: AccountSignUp? = null

    /** The Google sign-in screen's answer goes to AccountSignUp. */
    private val googleSignUp =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            accountSignUp?.activityResult(result.data)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComponentUserSignupBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created by the system (after a rotation, say), the sheet has lost what newInstance
        // gave it, so it closes; the user opens it again.
        if (signInListener == null) {
            dismissAllowingStateLoss()
            return
        }
        accountSignUp = AccountSignUp(
            viewLifecycleOwner,
            requireActivity() as AppCompatActivity,
            signInListener,
            binding!!,
            fromPaa,
            emailAddress,
            eventListener,
            googleSignUp
        )
    }

    /** A result the host activity received for this sheet (request code AccountSignUp.RC_SIGN_UP). */
    fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        accountSignUp?.activityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        accountSignUp = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        val TAG: String = SignUpBottomSheetFragment::class.java.simpleName

        /**
         * A new sheet for [activity], its email field filled with [emailAddress]. Without an
         * [eventListener], AccountSignUp asks the activity (which must then implement
         * AccountSignUp.EventListener) to close the sheet.
         */
        fun newInstance(
            activity: AppCompatActivity,
            fromPaa: Boolean,
            emailAddress: String?,
            signInListener: SignInListener?,
            eventListener: AccountSignUp.EventListener? = null
        ): SignUpBottomSheetFragment = SignUpBottomSheetFragment().apply {
            this.fromPaa = fromPaa
            this.emailAddress = emailAddress
            this.signInListener = signInListener
            this.eventListener = eventListener
        }
    }
}
