/*
 * Shows AccountSettingsViewModel's view state. While the view is started, a collector copies
 * email, name, phone and zip into their text views, hides the optional ones when they are empty,
 * and sets the biometric switch without firing its listener. Only user taps on the switch reach
 * setBiometricLogin. The account is loaded only on a fresh creation; after recreation the view
 * model's kept state is shown.
 */
package com.OBRERIO.traderonline.ui.profile.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.util.OSUtilities
import com.example.accountsettings.AccountSettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The signed-in account's details and the choice of signing in with a biometric (offered when the
 * device can authenticate one).
 */
@AndroidEntryPoint
class AccountSettingsFragment : Hilt_AccountSettingsFragment() {

    /**
     * Scoped to this fragment, so the loaded state survives rotation and the savedInstanceState
     * check below can skip reloading.
     */
    private val viewModel: AccountSettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_account_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = ViewCompat.requireViewById<View>(view, R.id.accountProgress)
        val email = ViewCompat.requireViewById<TextView>(view, R.id.accountEmail)
        val name = ViewCompat.requireViewById<TextView>(view, R.id.accountName)
        val phone = ViewCompat.requireViewById<TextView>(view, R.id.accountPhone)
        val zip = ViewCompat.requireViewById<TextView>(view, R.id.accountZip)
        val biometric = ViewCompat.requireViewById<CompoundButton>(view, R.id.biometricLoginSwitch)

        ViewCompat.requireViewById<View>(view, R.id.backArrow).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Visibility comes only from the device check, not from the state; on a device without
        // biometrics the switch stays hidden whatever biometricLogin says.
        biometric.isVisible = OSUtilities.canUseBiometrics(requireContext())
        val biometricListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            viewModel.setBiometricLogin(isChecked)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    progress.isVisible = state.isLoading
                    email.text = state.email
                    name.text = state.fullName
                    // An empty name, phone or zip hides its row, while the email is shown even
                    // when empty.
                    name.isVisible = state.fullName.isNotEmpty()
                    phone.text = state.phone
                    phone.isVisible = state.phone.isNotEmpty()
                    zip.text = state.zip
                    zip.isVisible = state.zip.isNotEmpty()
                    // The listener is removed around the assignment so applying state never calls
                    // setBiometricLogin; for example, a true state arriving while the switch is
                    // off would otherwise write true back.
                    biometric.setOnCheckedChangeListener(null)
                    biometric.isChecked = state.biometricLogin
                    biometric.setOnCheckedChangeListener(biometricListener)
                    // Cleared right after the toast, so the same message is not shown again for
                    // later states.
                    state.errorMessage?.let {
                        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                        viewModel.clearErrorMessage()
                    }
                }
            }
        }
        // After recreation the fragment-scoped view model still holds the loaded account, so it is
        // not fetched again.
        if (savedInstanceState == null) {
            viewModel.loadAccount()
        }
    }
}
