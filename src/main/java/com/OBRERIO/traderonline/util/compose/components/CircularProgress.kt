package com.OBRERIO.traderonline.util.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.OBRERIO.traderonline.ui.compose.Primary

/**
 * The loading spinner of a screen: an indeterminate circle in the brand colour, centred in the
 * space it is given (all of it by default).
 */
@Composable
fun CircularProgress(modifier: Modifier = Modifier.fillMaxSize()) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Primary)
    }
}
