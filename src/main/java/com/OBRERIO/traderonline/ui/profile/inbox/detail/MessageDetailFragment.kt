package com.OBRERIO.traderonline.ui.profile.inbox.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventType
import com.OBRERIO.traderonline.ui.profile.inbox.detail.compose.MessagesListItem
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailIntent
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailUIActions
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailViewModel
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageDetailViewState
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One conversation: its messages, oldest at the top, and a field to reply. Opened with the lead id
 * and listing id of [newArguments]; the conversation is read from the inbox already loaded when
 * there is one, else loaded.
 */
@AndroidEntryPoint
class MessageDetailFragment : Hilt_MessageDetailFragment() {

    /** Counts a call to the seller towards the in-app review prompt. */
    @Inject
    lateinit var significantEventManager: SignificantEventManager

    private val viewModel: MessageDetailViewModel by viewModels()
    private val inboxViewModel: InboxViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val args = requireArguments()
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
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actions.collect { handleAction(it) }
            }
        }
    }

    private fun handleAction(action: MessageDetailUIActions) {
        when (action) {
            is MessageDetailUIActions.NavigateBack ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            is MessageDetailUIActions.TrackPageView ->
                DWSTracker.trackPageView(requireContext(), action.channel, action.pageName, null)
            is MessageDetailUIActions.MakePhoneCall -> {
                significantEventManager.trackEvent(SignificantEventType.CTA_CALL)
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${action.phoneNumber}")))
            }
            else -> Unit
        }
    }

    companion object {
        private const val ARG_LEAD_ID = "leadId"
        private const val ARG_AD_ID = "adId"

        /** The arguments that open the conversation of lead [leadId] about listing [adId]. */
        fun newArguments(leadId: String, adId: String): Bundle =
            bundleOf(ARG_LEAD_ID to leadId, ARG_AD_ID to adId)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MessageDetailContent(
    state: MessageDetailViewState,
    onIntent: (MessageDetailIntent) -> Unit,
) {
    val conversation = state.conversation
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(text = conversation?.contactName.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
                        if (!conversation?.vehicleTitle.isNullOrEmpty()) {
                            Text(
                                text = conversation?.vehicleTitle.orEmpty(),
                                style = MaterialTheme.typography.bodySmall,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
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
                        IconButton(onClick = { onIntent(MessageDetailIntent.OnCallClick) }) {
                            Icon(Icons.Filled.Phone, contentDescription = stringResource(R.string.inbox_call))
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
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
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
            Composer(state = state, onIntent = onIntent)
        }
    }
}

/** Newest at the bottom: the list is laid out from the bottom over the messages newest first. */
@Composable
private fun MessagesList(state: MessageDetailViewState, onIntent: (MessageDetailIntent) -> Unit) {
    val reversed = remember(state.messages) { state.messages.asReversed() }
    val itemContent = remember(reversed, state.retryingMessageId) {
        MessagesListItem(
            items = reversed,
            reversedMessages = reversed,
            retryingMessageId = state.retryingMessageId,
            onRetryMessage = { onIntent(MessageDetailIntent.RetryMessage(it.id)) },
            onOpenFailedModal = { onIntent(MessageDetailIntent.OpenFailedMessageBottomSheet) },
        )
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        reverseLayout = true,
    ) {
        items(count = reversed.size, itemContent = itemContent)
    }
}

@Composable
private fun Composer(state: MessageDetailViewState, onIntent: (MessageDetailIntent) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OutlinedTextField(
            value = state.messageText,
            onValueChange = { onIntent(MessageDetailIntent.UpdateMessageText(it)) },
            placeholder = { Text(stringResource(R.string.inbox_message_hint)) },
            maxLines = 4,
            modifier = Modifier.weight(1f),
        )
        IconButton(
            onClick = { onIntent(MessageDetailIntent.SendMessage) },
            enabled = !state.isSending && state.messageText.isNotBlank() && state.conversation != null,
        ) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.inbox_send))
        }
    }
}
