/*
 * Shows the inbox list in Compose and turns taps into navigation. The fragment renders the
 * activity-scoped InboxViewModel's state through InboxContent, which picks one of loading, error,
 * empty or the list. Each conversation row reports a tap back up to openConversation, which
 * navigates to the message detail destination with MessageDetailFragment's arguments. The list is
 * reloaded in onResume, and a lead id passed in the arguments is opened once, when the view is
 * first created.
 */
package com.OBRERIO.traderonline.ui.profile.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.profile.inbox.compose.ComposableSingletonsInboxScreen
import com.OBRERIO.traderonline.ui.profile.inbox.detail.MessageDetailFragment
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxConversationItem
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxViewModel
import com.OBRERIO.traderonline.ui.profile.inbox.mvi.InboxViewState
import dagger.hilt.android.AndroidEntryPoint

/**
 * The inbox: the user's conversations, newest first; tapping one opens it. Opened with the
 * "leadId" (and "adId") arguments, it opens that conversation right away, once.
 */
@AndroidEntryPoint
class InboxFragment : Hilt_InboxFragment() {

    // Shared with the conversation screen, which opens from the inbox already loaded here.
    private val viewModel: InboxViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            id = R.id.inboxComposeView
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, such as on going to the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TraderTheme {
                    // Collects only while the view's lifecycle is at least started; each new state
                    // recomposes the content.
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    // Back goes through the activity's dispatcher, so registered back callbacks
                    // handle it like the system back button.
                    InboxContent(
                        state = state,
                        onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        onOpen = { openConversation(it.leadId, it.adId) },
                        onRetry = { viewModel.loadInbox() },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val leadId = arguments?.getString(ARG_LEAD_ID)
        // Runs only on a first creation with a non-blank lead. A restored view skips it, and a
        // missing or blank leadId, such as "" or "  ", just shows the list. A missing adId is
        // passed on as an empty string.
        if (savedInstanceState == null && !leadId.isNullOrBlank()) {
            // Consumed, so coming back from the conversation shows the list.
            arguments?.remove(ARG_LEAD_ID)
            openConversation(leadId, arguments?.getString(ARG_AD_ID) ?: "")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each return, so conversations just read or answered show so.
        viewModel.loadInbox()
    }

    /**
     * Both the row tap and the argument path come through here, so the detail screen always gets
     * its bundle from MessageDetailFragment.newArguments.
     */
    private fun openConversation(leadId: String, adId: String) {
        findNavController().navigate(
            R.id.navigation_message_detail,
            MessageDetailFragment.newArguments(leadId, adId),
        )
    }

    /**
     * The same strings as MessageDetailFragment's private argument keys.
     */
    companion object {
        const val ARG_LEAD_ID = "leadId"
        const val ARG_AD_ID = "adId"
    }
}

/**
 * Unchecked casts turn the ComposableSingletonsInboxScreen members into composable lambdas, hence
 * the suppression.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InboxContent(
    state: InboxViewState,
    onBack: () -> Unit,
    onOpen: (InboxConversationItem) -> Unit,
    onRetry: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsInboxScreen.topBarTitle as @Composable () -> Unit,
                navigationIcon = {
                    IconButton(onClick = onBack, content = ComposableSingletonsInboxScreen.backIcon as @Composable () -> Unit)
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Order matters: a list already on screen wins over loading and error, so the reload
            // in onResume or a failed reload does not blank it. With isLoading true and three
            // conversations the list stays. With no conversations, isLoading false and an error,
            // the message and retry button show. Loading with an empty list shows the spinner even
            // if an error is set.
            when {
                state.isLoading && state.conversations.isEmpty() ->
                    (ComposableSingletonsInboxScreen.loading as @Composable () -> Unit)()
                state.error != null && state.conversations.isEmpty() ->
                    Column(
                        modifier = Modifier.align(Alignment.Center).padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(text = state.error, style = MaterialTheme.typography.bodyMedium)
                        TextButton(onClick = onRetry) { Text(stringResource(R.string.inbox_retry)) }
                    }
                state.conversations.isEmpty() ->
                    Text(
                        text = stringResource(R.string.inbox_empty),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.align(Alignment.Center),
                    )
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows are keyed by lead id, so each keeps its state when a reload reorders
                    // the list. Compose rejects duplicate keys, so lead ids must be unique in the
                    // list.
                    items(state.conversations, key = { it.leadId }) { item ->
                        ConversationRow(item = item, onClick = { onOpen(item) })
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                    }
                }
            }
        }
    }
}

/** One conversation: who, about which listing, and the newest message; a dot marks unread ones. */
@Composable
private fun ConversationRow(item: InboxConversationItem, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row, not just its text, takes the tap
    // and shows the ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The weighted column takes the width left after the dot, so long texts end in an ellipsis
        // and the dot stays at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.contactName,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = if (item.isUnread) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A conversation without a listing title shows two lines instead of three.
            if (item.vehicleTitle.isNotEmpty()) {
                Text(
                    text = item.vehicleTitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Text(
                text = item.lastMessage,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Read rows have no dot, and their text takes the full width.
        if (item.isUnread) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
            )
        }
    }
}
