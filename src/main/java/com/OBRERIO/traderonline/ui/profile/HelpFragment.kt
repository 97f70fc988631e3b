/*
 * Turns HelpViewModel's state into the contact rows of the help screen and reports each tap to the
 * view model before acting on it. Taps are then served here (dialer, SMS, email chooser, FAQ web
 * view), reading the numbers from the view model's current state at tap time. The state is
 * collected only while the view is started, and a fresh start asks for the first load.
 */
package com.OBRERIO.traderonline.ui.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.util.IntentHelper
import com.OBRERIO.traderonline.util.OSUtilities
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Customer service: call or text the numbers from the remote config, or email support; the FAQ
 * page. A failed load offers a retry.
 */
@AndroidEntryPoint
class HelpFragment : Hilt_HelpFragment() {

    /**
     * Scoped to the fragment, so the view model and its loaded state survive a configuration
     * change.
     */
    private val viewModel: HelpViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_help, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = ViewCompat.requireViewById<View>(view, R.id.helpProgress)
        val phone = ViewCompat.requireViewById<TextView>(view, R.id.supportPhone)
        val text = ViewCompat.requireViewById<TextView>(view, R.id.textCustomerService)
        val hours = ViewCompat.requireViewById<TextView>(view, R.id.support_hours)
        val retry = ViewCompat.requireViewById<View>(view, R.id.retryButton)

        // The action is dispatched before the back press, which may finish the activity.
        ViewCompat.requireViewById<View>(view, R.id.backArrow).setOnClickListener {
            viewModel.dispatchAction(HelpUIAction.OnBackArrowClick)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        phone.setOnClickListener {
            viewModel.dispatchAction(HelpUIAction.OnCallClick)
            // The phone row is visible only while phoneNumber is non-empty, so a tap normally
            // finds a number here.
            call(viewModel.viewState.value.phoneNumber)
        }
        text.setOnClickListener {
            viewModel.dispatchAction(HelpUIAction.OnTextClick)
            sendText(viewModel.viewState.value.textNumber)
        }
        ViewCompat.requireViewById<View>(view, R.id.supportEmail).setOnClickListener {
            viewModel.dispatchAction(HelpUIAction.OnEmailClick)
            email()
        }
        ViewCompat.requireViewById<View>(view, R.id.faqLink).setOnClickListener {
            viewModel.dispatchAction(HelpUIAction.OnFaqClick)
            OSUtilities.openUrlInWebView(requireActivity(), getString(R.string.url_faq))
        }
        retry.setOnClickListener { viewModel.dispatchAction(HelpUIAction.OnRetryClick) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED; dropping below cancels the
            // collector and starting again launches a new one.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    progress.isVisible = state.isLoading
                    retry.isVisible = state.showRetry
                    phone.text = state.supportPhoneText
                    // Each row hides when its own value is empty, e.g. an empty textNumber hides
                    // the text row even if customerServiceText is set.
                    phone.isVisible = state.phoneNumber.isNotEmpty()
                    text.text = state.customerServiceText
                    text.isVisible = state.textNumber.isNotEmpty()
                    hours.text = state.hours
                    hours.isVisible = state.hours.isNotEmpty()
                    state.errorMessage?.let {
                        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                        // DismissError follows the toast at once; while errorMessage stays
                        // non-null, every emission would show the toast again.
                        viewModel.dispatchAction(HelpUIAction.DismissError)
                    }
                }
            }
        }
        // A recreated fragment skips the load and relies on the state the view model holds.
        if (savedInstanceState == null) {
            viewModel.dispatchAction(HelpUIAction.LoadCustomerServiceInfo)
        }
    }

    private fun call(number: String) {
        try {
            startActivity(IntentHelper.createPhoneCallIntent(number))
        } catch (e: ActivityNotFoundException) {
            // No dialer (e.g. a tablet): the number can still be shared.
            startActivity(IntentHelper.createShareTextIntent(number))
        }
    }

    private fun sendText(number: String) {
        // The smsto: URI addresses a messaging app to the number; if none can handle it, the
        // number is shared as text instead.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number"))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(IntentHelper.createShareTextIntent(number))
        }
    }

    private fun email() {
        // A mailto: URI with no address limits the match to email apps; the recipient comes from
        // EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.customerservice_email)))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.help_email_subject))
        // Wrapped in a chooser, so the user picks the email app each time.
        startActivity(Intent.createChooser(intent, getString(R.string.help_email_chooser_title)))
    }
}
