/*
 * Each lambda is created once, when its holder class is loaded, and stored in a static INSTANCE
 * field of a class that cannot be instantiated, so every caller shares the same lambda object.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.OBRERIO.traderonline.R

/*
 * The lambda blocks that ComposableSingletonsInboxScreen wraps, each as the INSTANCE of its holder
 * class: the top bar's title, its back icon, and the loading indicator.
 */

internal class InboxTopBarTitle private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            Text(text = stringResource(R.string.inbox_title))
        }
    }
}

internal class InboxBackIcon private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back),
            )
        }
    }
}

internal class InboxLoading private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}
