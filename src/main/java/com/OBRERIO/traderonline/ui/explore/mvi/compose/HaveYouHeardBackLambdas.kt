package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R

/*
 * The bodies of the shared composable lambdas of ComposableSingletonsHaveYouHeardBackBottomSheet
 * and ComposableSingletonsHaveYouHeardBackModalContent, in their order.
 */

/** The bottom sheet's title. */
internal val HeardBackSheetTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.heard_back_title),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleLarge
    )
}

/** The "yes" button label. */
internal val HeardBackYesLabel: @Composable () -> Unit = {
    Text(text = stringResource(R.string.heard_back_yes))
}

/** The "no" button label. */
internal val HeardBackNoLabel: @Composable () -> Unit = {
    Text(text = stringResource(R.string.heard_back_no))
}

/** Shown while the similar listings load. */
internal val HeardBackSimilarLoading: @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The contact button label. */
internal val HeardBackContactLabel: @Composable () -> Unit = {
    Text(text = stringResource(R.string.heard_back_contact_selected))
}

/** Shown when no similar listing was found. */
internal val HeardBackNoSimilarText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.heard_back_no_similar),
        modifier = Modifier.padding(vertical = 16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}

/** The label of the button that clears the error message. */
internal val HeardBackErrorOkLabel: @Composable () -> Unit = {
    Text(text = stringResource(R.string.dialog_ok))
}
