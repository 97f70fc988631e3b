/*
 * Holds two fixed items of the trailer filter list, each a lambda with a LazyItemScope receiver
 * that places its content inside SlideHorizontally. Each value is a single top-level lambda,
 * shared by every place that uses it.
 */
package com.OBRERIO.traderonline.ui.compose.screens.trailerFilter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.compose.Secondary
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import unnamed.SlideHorizontally
import unnamed.TrailerPowerSection

/*
 * Two fixed items of the trailer filter list, as ComposableSingletonsTrailerFilterScreen wraps
 * them: the screen's description and the towing section.
 */

val TrailerFilterDescriptionItem: @Composable LazyItemScope.() -> Unit = {
    SlideHorizontally {
        // The copy keeps body1TextStyle's other attributes and overrides only size, color, weight
        // and line height. The 31.2sp line height is 1.3 times the 24sp font size.
        Text(
            text = stringResource(R.string.trailer_filter_screen_description),
            style = body1TextStyle.copy(
                fontSize = 24.sp,
                color = Secondary,
                fontWeight = FontWeight.W700,
                lineHeight = 31.2.sp
            ),
            modifier = Modifier.padding(bottom = 24.dp)
        )
    }
}

val TrailerPowerItem: @Composable LazyItemScope.() -> Unit = {
    SlideHorizontally(modifier = Modifier.padding()) {
        // Puts an 8dp gap above TrailerPowerSection, inside the same SlideHorizontally wrapper.
        Spacer(modifier = Modifier.height(8.dp))
        TrailerPowerSection()
    }
}
