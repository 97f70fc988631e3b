package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.ui.compose.Secondary
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle

/*
 * The pieces of TrailerFilterScreen's list: the loading placeholder, the slide-in wrapper and the
 * towing section that leads into the pull type and axle sections.
 */

/**
 * A placeholder that pulses while its content loads. The caller's [modifier] gives it its size
 * and background.
 */
@Composable
fun Shimmer(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val alpha by transition.animateFloat(
        initialValue = 0.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 800), repeatMode = RepeatMode.Reverse),
        label = "shimmer_alpha",
    )
    Box(modifier = modifier.alpha(alpha))
}

/** Slides [content] in from the end, fading in, the first time it is shown. */
@Composable
fun SlideHorizontally(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val visible = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(
        visibleState = visible,
        modifier = modifier,
        enter = slideInHorizontally(initialOffsetX = { it / 2 }) + fadeIn(),
    ) {
        Column(content = content)
    }
}

/** The towing section's title and the line that introduces the pull type and axle choices. */
@Composable
fun TrailerPowerSection() {
    Column {
        Text(
            text = stringResource(R.string.trailer_power_title),
            style = heading2TextStyle.copy(color = Secondary, lineHeight = 28.sp),
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        )
        Text(
            text = stringResource(R.string.trailer_power_description),
            style = body1TextStyle.copy(color = Secondary),
        )
    }
}
