/*
 * Runs the notification settings screen through NotificationViewModel. Clicks and switch changes
 * become NotificationUIAction values passed to dispatchAction. A collector applies each viewState
 * to the progress, the two rows and the switch while the view is at least started. Opening the
 * system settings sets a mark in the view model; onResume checks it, clears it, stores the
 * system's current permission and asks for a refresh. Loading starts at the end of onViewCreated,
 * after the collector has been launched.
 */
package com.OBRERIO.traderonline.ui.profile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation
import com.OBRERIO.traderonline.util.OSUtilities
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Push notification settings: the app's own switch while the system lets the app notify, else a
 * row that opens the system's notification settings for the app. Coming back from there stores
 * what the system allows as the push preference and reloads the settings. The newsletter link
 * opens the email newsletter page.
 */
@AndroidEntryPoint
class NotificationFragment : Hilt_NotificationFragment() {

    @Inject
    lateinit var vehicleSearchNavigation: VehicleSearchNavigation

    /**
     * Scoped to this fragment and built by the Hilt factory from Hilt_NotificationFragment, so it
     * outlives configuration changes but not the fragment's removal.
     */
    private val viewModel: NotificationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toggleRow = ViewCompat.requireViewById<View>(view, R.id.push_notifications)
        val toggle = ViewCompat.requireViewById<CompoundButton>(view, R.id.push_notification_toggle)
        val adjustRow = ViewCompat.requireViewById<View>(view, R.id.adjustDeviceSettings)
        val progress = ViewCompat.requireViewById<View>(view, R.id.notificationProgress)

        // The view model is told first. The back press then goes to the activity's dispatcher, so
        // any registered back callbacks run before the default handling.
        ViewCompat.requireViewById<View>(view, R.id.backArrow).setOnClickListener {
            viewModel.dispatchAction(NotificationUIAction.OnBackArrowClick)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        adjustRow.setOnClickListener {
            viewModel.dispatchAction(NotificationUIAction.OnAdjustDeviceSettingsClick)
            openSystemNotificationSettings()
        }
        ViewCompat.requireViewById<View>(view, R.id.newsletters).setOnClickListener {
            viewModel.dispatchAction(NotificationUIAction.OnNewsletterLinkClick)
            OSUtilities.openUrlInWebView(requireActivity(), getString(R.string.url_newsletters))
        }
        // A single listener instance is kept so the collector can detach it and put the same one
        // back for every state.
        val toggleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            viewModel.dispatchAction(NotificationUIAction.UpdatePushNotificationEnabled(isChecked))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again when it returns,
            // so states are only applied while the view is showing.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    toggleRow.visibility = state.pushNotificationToggleVisibility
                    adjustRow.visibility = state.adjustDeviceSettingsVisibility
                    // The listener is off while the state is applied, so only the user's taps
                    // change the preference.
                    toggle.setOnCheckedChangeListener(null)
                    toggle.isChecked = state.pushNotificationEnabled
                    toggle.setOnCheckedChangeListener(toggleListener)
                    // The message is cleared through DismissError right after the toast, so later
                    // states do not show it again.
                    state.errorMessage?.let {
                        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                        viewModel.dispatchAction(NotificationUIAction.DismissError)
                    }
                }
            }
        }
        // Sent on every view creation, including after recreation, unlike the saved-state check in
        // AccountSettingsFragment.
        viewModel.dispatchAction(NotificationUIAction.LoadNotificationSettings)
    }

    override fun onResume() {
        super.onResume()
        // This is true only after openSystemNotificationSettings has set the mark, so ordinary
        // resumes do nothing. For example, the user taps the adjust row, turns notifications on in
        // the system settings and comes back. The mark is cleared, true is stored as the push
        // preference, and the refresh reloads the rows.
        if (viewModel.getOpenNotificationSettingStatus()) {
            // The mark is cleared first, so a second resume does not repeat the save.
            viewModel.openNotificationSettings(false)
            // What the user allowed in the system's settings becomes the app's push preference.
            viewModel.changePermissionNotification(OSUtilities.areNotificationsEnabled(requireContext()))
            viewModel.dispatchAction(NotificationUIAction.RefreshNotificationSettings)
        }
    }

    private fun openSystemNotificationSettings() {
        val context = requireContext()
        // From Android 8.0 (API 26) the app's own notification page exists and takes the package
        // as an extra. Older versions get the app details page, addressed by a package: URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", context.packageName, null))
        }
        // Set before leaving, so onResume knows to read the permission when the user returns.
        viewModel.openNotificationSettings(true)
        startActivity(intent)
    }
}
