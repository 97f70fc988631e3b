/*
 * Draws one chat row for a lazy list: the message bubble, an optional fraud warning, an optional
 * failed-send row, then either a gap or a date header. The message comes from items by index,
 * while the header choice peeks at the next entry of reversedMessages, so both lists must line up
 * index for index.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.ChatMessage
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.MessageFailureType

class MessagesListItem(
    private val items: List<ChatMessage>,
    private val reversedMessages: List<ChatMessage>,
    private val retryingMessageId: String?,
    private val onRetryMessage: (ChatMessage) -> Unit,
    private val onOpenFailedModal: () -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val message = items[index]
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MessageBubble(message = message)
            // Only flagged messages that the current user sent show the warning.
            if (message.isFraudFlagged && message.isFromCurrentUser) {
                FraudWarningRow(stringResource(R.string.this_message_is_failed_to_send))
            }
            if (message.isFailed) {
                val isNetworkFailure = message.failureType == MessageFailureType.NETWORK
                val isRetrying = message.id == retryingMessageId
                // A network failure that is not retrying gets a retry action remembered on the
                // callback and message, so recompositions reuse it. One that is already retrying
                // gets a no-op until retryingMessageId changes. Any other failure type opens the
                // failed modal.
                val failedRowAction = if (isNetworkFailure && !isRetrying) {
                    remember(
                        onRetryMessage,
                        message
                    ) { MessagesListRetryAction(onRetryMessage, message) }
                } else if (isNetworkFailure) {
                    MessagesListNoOpAction
                } else {
                    onOpenFailedModal
                }
                FailedMessageRow(
                    isNetworkFailure = isNetworkFailure,
                    isRetrying = isRetrying,
                    onClick = failedRowAction
                )
            }
        }
        // The list is reversed, so a date header follows the last message of each date section.
        val showDateSection = message.dateSection
        val nextMessage = reversedMessages.getOrNull(index + 1)
        // A header is drawn when the message has a section and is either the last index or
        // followed by a different section. With sections [Today, Today, Yesterday], index 0 gets
        // 12dp, index 1 gets Today and index 2 gets Yesterday.
        if (showDateSection == null || (index != reversedMessages.size - 1 && nextMessage?.dateSection == showDateSection)) {
            Spacer(modifier = Modifier.height(12.dp))
        } else if (showDateSection != null) {
            Spacer(modifier = Modifier.height(20.dp))
            DateSectionHeader(text = showDateSection)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
