/*
 * Shows one conversation in Compose and carries out what its view model asks for. On first
 * creation the fragment sends an Initialize intent with its arguments and a snapshot of the
 * activity-scoped inbox's response. From then on the Compose tree renders MessageDetailViewModel's
 * state and sends every user action back as a MessageDetailIntent through handleIntent. One-off
 * effects travel the other way on viewModel.actions, and handleAction turns them into navigation,
 * a dialer, the browser or a dealer search. The dialogs and the sheet are each drawn from flags in
 * that single state.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.analytics.DWSTracker
import com.OBRERIO.traderonline.data.model.ConversationType
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventType
import com.OBRERIO.traderonline.ui.profile.inbox.detail.compose.DismissVhrInfoAction
import com.OBRERIO.traderonline.ui.profile.inbox.detail.compose.MessagesListItem
import com.OBRERIO.traderonline.ui.profile.inbox.detail.compose.RecommendedStepsAnimatedContent
import com.OBRERIO.traderonline.ui.profile.inbox.detail.compose.RecommendedStepsContentTransform
import com.OBRERIO.traderonline.ui.profile.inbox.detail.compose.RecommendedStepsDismissHandler
import com.OBRERIO.traderonline.ui.profile.inbox.detail.compose.ReportUserSubmitLabel
import com.OBRERIO.traderonline.ui.profile.inbox.detail.compose.hideRecommendedStepsSheet
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailIntent
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailUIActions
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailViewModel
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailViewState
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.ReportReason
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxViewModel
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchMVIActivity
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.ui.vehicledetail.vehicle_history_report.VhrInformation
import com.OBRERIO.traderonline.util.IntentHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One conversation: its messages, oldest at the top, and a field to reply; the listing opens from
 * its title, the more menu reports the other side, and a buyer writing to a dealer gets the
 * recommended next steps. Opened with the lead id and listing id of [newArguments]; the
 * conversation is read from the inbox already loaded when there is one, else loaded.
 */
@AndroidEntryPoint
class MessageDetailFragment : Hilt_MessageDetailFragment() {

    /** Counts a call to the seller towards the in-app review prompt. */
    @Inject
    lateinit var significantEventManager: SignificantEventManager

    /**
     * Scoped to this fragment and kept across configuration changes, which is why Initialize is
     * sent only when there is no saved state.
     */
    private val viewModel: MessageDetailViewModel by viewModels()
    /**
     * Scoped to the host activity, so it is the same instance the inbox used when both screens
     * live in that activity.
     */
    private val inboxViewModel: InboxViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Throws if the fragment was created without arguments, so openers must pass the
            // bundle from newArguments.
            val args = requireArguments()
            // A missing id arrives as an empty string. inboxResponse is read once here; later
            // inbox reloads do not reach this screen through it.
            viewModel.handleIntent(
                MessageDetailIntent.Initialize(
                    messageId = args.getString(ARG_LEAD_ID).orEmpty(),
                    adId = args.getString(ARG_AD_ID).orEmpty(),
                    inboxResponse = inboxViewModel.state.value.inboxResponse,
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            id = R.id.messageDetailComposeView
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TraderTheme {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    MessageDetailContent(state = state, onIntent = viewModel::handleIntent)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is started and restarts each time it starts
            // again, so navigation and new activities are not launched from a stopped screen; it
            // ends with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actions.collect { handleAction(it) }
            }
        }
    }

    /**
     * Ids come as strings and are parsed with toLongOrNull; a non-numeric id, such as "12a",
     * silently opens nothing.
     */
    private fun handleAction(action: MessageDetailUIActions) {
        when (action) {
            is MessageDetailUIActions.NavigateBack ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            is MessageDetailUIActions.TrackPageView ->
                DWSTracker.trackPageView(requireContext(), action.channel, action.pageName, null)
            is MessageDetailUIActions.MakePhoneCall -> {
                // Counted before the dialer opens, whether or not the user places the call.
                significantEventManager.trackEvent(SignificantEventType.CTA_CALL)
                // ACTION_DIAL only fills the number into the dialer, so no call permission is
                // needed and nothing is dialled without the user.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${action.phoneNumber}")))
            }
            is MessageDetailUIActions.NavigateToListing -> openListing(action.vehicleId)
            // The report is bought on the website, as the listing page's report button links out.
            is MessageDetailUIActions.NavigateToVhr -> action.vehicleId.toLongOrNull()?.let {
                IntentHelper.openBrowser(requireContext(), VhrInformation.getVhrPurchaseUrl(requireContext(), it))
            }
            is MessageDetailUIActions.OpenVhrReport -> IntentHelper.openBrowser(requireContext(), action.url)
            is MessageDetailUIActions.OpenUrl -> IntentHelper.openBrowser(requireContext(), action.url)
            is MessageDetailUIActions.NavigateToDealerInventory -> action.dealerId.toLongOrNull()?.let {
                val query = VehicleSearchQuery.Builder().dealerId(it).build()
                startActivity(VehicleSearchMVIActivity.getLaunchIntent(requireContext(), query))
            }
        }
    }

    /**
     * Only NavigateToListing calls this; a vehicle id that is not a number is ignored.
     */
    private fun openListing(vehicleId: String) {
        vehicleId.toLongOrNull()?.let { startActivity(VehicleDetailsActivity.getIntent(requireContext(), it)) }
    }

    companion object {
        /**
         * Private, so other screens build the bundle through newArguments; the strings match
         * InboxFragment's ARG_LEAD_ID and ARG_AD_ID.
         */
        private const val ARG_LEAD_ID = "leadId"
        private const val ARG_AD_ID = "adId"

        /** The arguments that open the conversation of lead [leadId] about listing [adId]. */
        fun newArguments(leadId: String, adId: String): Bundle =
            bundleOf(ARG_LEAD_ID to leadId, ARG_AD_ID to adId)
    }
}

/**
 * Lays the screen out as a column: the optional steps button, the message area taking the
 * remaining height, and the composer, which imePadding keeps above the keyboard. The dialogs and
 * the sheet are drawn after the Scaffold, each gated by its own flag, so several can show at once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MessageDetailContent(
    state: MessageDetailViewState,
    onIntent: (MessageDetailIntent) -> Unit,
) {
    // Null until the conversation is loaded; until then the title is empty and the call and more
    // buttons are hidden.
    val conversation = state.conversation
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(text = conversation?.contactName.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
                        // The listing line and its link are left out when the conversation has no
                        // vehicle title.
                        if (!conversation?.vehicleTitle.isNullOrEmpty()) {
                            // The listing the conversation is about opens from its title.
                            Text(
                                text = conversation?.vehicleTitle.orEmpty(),
                                style = MaterialTheme.typography.bodySmall,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.clickable { onIntent(MessageDetailIntent.OpenListing) },
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { onIntent(MessageDetailIntent.OnBackClick) }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
                actions = {
                    if (!conversation?.contactPhone.isNullOrBlank()) {
                        // Shown only when the conversation has a non-blank phone number.
                        IconButton(onClick = { onIntent(MessageDetailIntent.OnCallClick) }) {
                            Icon(Icons.Filled.Phone, contentDescription = stringResource(R.string.inbox_call))
                        }
                    }
                    // The more menu: reporting the other side.
                    if (conversation != null) {
                        // Hidden until a conversation exists, so nothing can be reported before
                        // loading.
                        IconButton(onClick = { onIntent(MessageDetailIntent.OnMoreClick) }) {
                            Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.inbox_more))
                        }
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
        ) {
            // A buyer writing to a dealer is offered the next steps (report, financing, the
            // dealer's other listings, the way there).
            if (conversation?.conversationType == ConversationType.BuyerDealer) {
                // Only BuyerDealer conversations show this button; the steps themselves open in
                // RecommendedStepsSheet.
                TextButton(
                    onClick = { onIntent(MessageDetailIntent.OpenRecommendedSteps) },
                    modifier = Modifier.padding(horizontal = 8.dp),
                ) { Text(stringResource(R.string.inbox_recommended_steps)) }
            }
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Unlike the inbox, loading replaces the messages with a spinner even when some
                // are loaded. An error shows only while there are no messages: with an error and
                // five messages, the list stays.
                when {
                    state.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    state.error != null && state.messages.isEmpty() -> Text(
                        text = state.error,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    )
                    else -> MessagesList(state = state, onIntent = onIntent)
                }
            }
            // Always shown, even while loading or after an error; the send button's conditions
            // decide whether anything can be sent.
            Composer(state = state, onIntent = onIntent)
        }
    }
    if (state.isReportModalVisible) ReportUserDialog(state = state, onIntent = onIntent)
    if (state.isFailedMessageSheetVisible) {
        // Dismissing the dialog and pressing OK send the same intent, so both close it the same
        // way.
        AlertDialog(
            onDismissRequest = { onIntent(MessageDetailIntent.CloseFailedMessageBottomSheet) },
            text = { Text(stringResource(R.string.this_message_is_failed_to_send)) },
            confirmButton = {
                TextButton(onClick = { onIntent(MessageDetailIntent.CloseFailedMessageBottomSheet) }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
        )
    }
    if (state.isRecommendedStepsSheetVisible) RecommendedStepsSheet(state = state, onIntent = onIntent)
}

/** Newest at the bottom: the list is laid out from the bottom over the messages newest first. */
@Composable
private fun MessagesList(state: MessageDetailViewState, onIntent: (MessageDetailIntent) -> Unit) {
    // asReversed gives a reversed view of the list, and remembering it per messages list means a
    // new list from the state gets a new view. Example: messages [a, b, c], oldest first, become
    // [c, b, a], and the reversed layout puts c at the bottom.
    val reversed = remember(state.messages) { state.messages.asReversed() }
    // Rebuilt only when the reversed list or the retrying message id changes; the same list is
    // passed as both the items and reversedMessages.
    val itemContent = remember(reversed, state.retryingMessageId) {
        MessagesListItem(
            items = reversed,
            reversedMessages = reversed,
            retryingMessageId = state.retryingMessageId,
            onRetryMessage = { onIntent(MessageDetailIntent.RetryMessage(it.id)) },
            onOpenFailedModal = { onIntent(MessageDetailIntent.OpenFailedMessageBottomSheet) },
        )
    }
    // reverseLayout starts the list, and its scroll position, at the bottom, where the newest
    // message sits at index 0.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        reverseLayout = true,
    ) {
        // Called as itself: the item class is not a composable function object the list can call.
        items(count = reversed.size) { index -> itemContent.invoke(this, index) }
    }
}

/** The reasons to report the other side, details for "Other", and the submit button. */
@Composable
private fun ReportUserDialog(state: MessageDetailViewState, onIntent: (MessageDetailIntent) -> Unit) {
    // mapOf keeps insertion order, so the reasons appear in this order; a ReportReason left out of
    // the map is never offered.
    val labels = mapOf(
        ReportReason.SCAM_OR_FRAUD to R.string.inbox_report_reason_scam,
        ReportReason.SUSPICIOUS_INFO to R.string.inbox_report_reason_suspicious,
        ReportReason.RUDE_ABUSIVE to R.string.inbox_report_reason_rude,
        ReportReason.VIOLATED_TERMS to R.string.inbox_report_reason_terms,
        ReportReason.OTHER to R.string.inbox_report_reason_other,
    )
    val submitLabel = remember(state.isReportingFraud) { ReportUserSubmitLabel(state.isReportingFraud) }
    // Tapping outside and Cancel both send CloseReportModal. Submit is enabled only once a reason
    // is chosen and while no report is being sent, so it cannot be pressed again while a report is
    // in flight.
    AlertDialog(
        onDismissRequest = { onIntent(MessageDetailIntent.CloseReportModal) },
        title = { Text(stringResource(R.string.inbox_report_user_title)) },
        text = {
            Column {
                // One row per reason; the whole row is the selectable target, reporting the reason
                // to the view model, and the selection is read back from state.
                labels.forEach { (reason, label) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().selectable(
                            selected = state.selectedReportReason == reason,
                            onClick = { onIntent(MessageDetailIntent.SelectReportReason(reason)) },
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null so the radio button does not take its own taps; the
                        // row's selectable handles them.
                        RadioButton(selected = state.selectedReportReason == reason, onClick = null)
                        Text(stringResource(label))
                    }
                }
                // The free-text field appears only for OTHER; its text lives in
                // state.reportDetails, and each edit is sent as an intent.
                if (state.selectedReportReason == ReportReason.OTHER) {
                    OutlinedTextField(
                        value = state.reportDetails,
                        onValueChange = { onIntent(MessageDetailIntent.UpdateReportDetails(it)) },
                        placeholder = { Text(stringResource(R.string.inbox_report_details_hint)) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        },
        confirmButton = {
            Button(
                onClick = { onIntent(MessageDetailIntent.SubmitReport) },
                enabled = state.selectedReportReason != null && !state.isReportingFraud,
            ) { with(submitLabel) { invoke() } }
        },
        dismissButton = {
            TextButton(onClick = { onIntent(MessageDetailIntent.CloseReportModal) }) {
                Text(stringResource(R.string.cancel))
            }
        },
    )
}

/**
 * The recommended steps in a sheet: the step list, or the report explained (its back returns to
 * the list). Closing hides the sheet first and tells the view model once it is hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RecommendedStepsSheet(state: MessageDetailViewState, onIntent: (MessageDetailIntent) -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Chooses the sheet's content: false is the step list, true the report explanation. It is held
    // in the composition, so it starts false each time the sheet opens.
    val showVhrInfo = remember { mutableStateOf(false) }
    val expandedStep = remember { mutableStateOf<Int?>(null) }
    // Sent directly when the sheet itself asks to be dismissed, and by handleDismiss only after
    // hiding.
    val onClose = { onIntent(MessageDetailIntent.CloseRecommendedSteps) }
    // hideRecommendedStepsSheet runs in the composition's coroutine scope, and invokeOnCompletion
    // calls the handler when that job ends, whether it finished or was cancelled.
    val handleDismiss: () -> Unit = {
        scope.launch { hideRecommendedStepsSheet(sheetState) }
            .invokeOnCompletion(RecommendedStepsDismissHandler(sheetState, onClose))
    }
    // Built on every recomposition from the current state. The dealer address falls back to the
    // conversation's own when the view model has none: with dealerFullAddress null,
    // conversation.dealerAddress is used. A null vhrStatus is passed as an empty string.
    val content = RecommendedStepsAnimatedContent(
        handleDismiss = handleDismiss,
        hasPurchasedVhr = state.hasPurchasedVhr,
        vhrStatus = state.vhrStatus.orEmpty(),
        onVhrClick = { onIntent(MessageDetailIntent.OpenVhr) },
        showVhrInfo = showVhrInfo,
        showVhrStep = state.vehicleHasVhrReport,
        showFinancingStep = state.isFinioEnabled,
        expandedStep = expandedStep,
        onFinancingClick = { onIntent(MessageDetailIntent.OpenFinancing) },
        dealerVehiclePreviews = state.dealerVehiclePreviews,
        isDealerDataLoading = state.isDealerVehiclesLoading,
        onDealerVehicleClick = { onIntent(MessageDetailIntent.OpenDealerVehicleListing(it)) },
        onSaveDealerVehicle = { onIntent(MessageDetailIntent.ToggleSaveDealerVehicle(it)) },
        dealerLat = state.dealerLat,
        dealerLng = state.dealerLng,
        dealerFullAddress = state.dealerFullAddress ?: state.conversation?.dealerAddress,
        onMapClick = { onIntent(MessageDetailIntent.OpenMap) },
    )
    // onClose is the sheet's dismiss request; closing from inside the content goes through
    // handleDismiss instead.
    ModalBottomSheet(onDismissRequest = onClose, sheetState = sheetState) {
        // The system back is taken by DismissVhrInfoAction only while showVhrInfo is true; on the
        // step list the handler is off and back reaches the sheet.
        BackHandler(enabled = showVhrInfo.value, onBack = remember { DismissVhrInfoAction(showVhrInfo) })
        AnimatedContent(
            targetState = showVhrInfo.value,
            transitionSpec = RecommendedStepsContentTransform,
            label = "recommendedSteps",
        ) { showVhrContent -> content(this, showVhrContent) }
    }
}

@Composable
private fun Composer(state: MessageDetailViewState, onIntent: (MessageDetailIntent) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each edit is sent as UpdateMessageText and comes back as state.messageText; the field
        // grows up to four lines and then scrolls.
        OutlinedTextField(
            value = state.messageText,
            onValueChange = { onIntent(MessageDetailIntent.UpdateMessageText(it)) },
            placeholder = { Text(stringResource(R.string.inbox_message_hint)) },
            maxLines = 4,
            modifier = Modifier.weight(1f),
        )
        // Send is enabled only while no message is being sent, the text is not blank and the
        // conversation is loaded: "   " leaves it disabled, as does any text before loading.
        IconButton(
            onClick = { onIntent(MessageDetailIntent.SendMessage) },
            enabled = !state.isSending && state.messageText.isNotBlank() && state.conversation != null,
        ) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.inbox_send))
        }
    }
}
