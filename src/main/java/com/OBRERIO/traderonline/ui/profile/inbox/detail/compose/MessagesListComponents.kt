package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.ChatMessage

// The pieces of one chat row (see MessagesListItem).

/**
 * The message's text in a bubble: the user's own messages on the right in the primary colour, the
 * other side's on the left.
 */
@Composable
internal fun MessageBubble(message: ChatMessage) {
    val colors = MaterialTheme.colorScheme
    val own = message.isFromCurrentUser
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = if (own) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        Text(
            text = message.text,
            color = if (own) colors.onPrimary else colors.onSurface,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .widthIn(max = 280.dp)
                .background(
                    color = if (own) colors.primary else colors.surfaceVariant,
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = if (own) 16.dp else 4.dp,
                        bottomEnd = if (own) 4.dp else 16.dp,
                    ),
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
        )
    }
}

/** A warning under a message the server held as possible fraud. */
@Composable
internal fun FraudWarningRow(text: String) {
    StatusRow(
        text = text,
        isWarning = true,
        modifier = Modifier.padding(top = 4.dp),
    )
}

/**
 * The line under a failed message. A network failure offers a retry (a spinner while it runs);
 * another failure opens the details. [onClick] does what the line offers.
 */
@Composable
internal fun FailedMessageRow(
    isNetworkFailure: Boolean,
    isRetrying: Boolean,
    onClick: () -> Unit,
) {
    val text = when {
        isRetrying -> stringResource(R.string.inbox_message_retrying)
        isNetworkFailure -> stringResource(R.string.inbox_message_failed_retry)
        else -> stringResource(R.string.inbox_message_failed_details)
    }
    StatusRow(
        text = text,
        isWarning = false,
        isBusy = isRetrying,
        modifier = Modifier
            .padding(top = 4.dp)
            .clickable(enabled = !isRetrying, onClick = onClick),
    )
}

@Composable
private fun StatusRow(
    text: String,
    isWarning: Boolean,
    modifier: Modifier = Modifier,
    isBusy: Boolean = false,
) {
    val error = MaterialTheme.colorScheme.error
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isBusy) {
            CircularProgressIndicator(modifier = Modifier.size(14.dp), strokeWidth = 2.dp, color = error)
        } else {
            Icon(
                imageVector = if (isWarning) Icons.Filled.Warning else Icons.Filled.Error,
                contentDescription = null,
                tint = error,
                modifier = Modifier.size(16.dp),
            )
        }
        Spacer(Modifier.width(4.dp))
        Text(text = text, color = error, style = MaterialTheme.typography.bodySmall)
    }
}

/** The date header above the first message of a day, e.g. "Today" or "Monday, March 21st". */
@Composable
internal fun DateSectionHeader(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** Sends the failed message again. */
internal class MessagesListRetryAction(
    private val onRetryMessage: (ChatMessage) -> Unit,
    private val message: ChatMessage,
) : () -> Unit {
    override fun invoke() {
        onRetryMessage(message)
    }
}

/** Does nothing: the click on a message whose retry is already running. */
internal object MessagesListNoOpAction : () -> Unit {
    override fun invoke() {}
}
