/*
 * Holds four prebuilt lazy-list item bodies for the trailer filter screen. Each is wrapped once in
 * composableLambdaInstance under its own integer key and kept on a singleton object, so all
 * callers share one instance. Two render text inline: a dimensions heading and a gray placeholder.
 * The other two forward to existing item composables.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.ui.compose.Secondary as secondary
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle

/**
 * The cast on each entry presents the lambda instance as a function of item scope, Composer and an
 * Int of change flags.
 */
object ComposableSingletonsTrailerFilterScreen {
    /**
     * copy overrides only the colour and the 28.sp line height, keeping the rest of
     * heading2TextStyle. The padding puts 16 dp above and 8 dp below the heading, with no
     * horizontal inset.
     */
    internal val dimensionsHeader: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            558277841,
            false,
            @Composable { _: LazyItemScope ->

                Text(
                    text = stringResource(R.string.trailer_dimensions),
                    style = heading2TextStyle.copy(color = secondary, lineHeight = 28.sp),
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
                )
            }
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Wraps trailerFilter.TrailerFilterDescriptionItem as it is.
     */
    internal val description: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -113065129,
            false,
            com.OBRERIO.traderonline.ui.compose.screens.trailerFilter.TrailerFilterDescriptionItem
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Same body as the advance filter placeholder, but registered under a different key. It fills
     * the width, with 0 horizontal and 16 dp vertical padding.
     */
    internal val emptyOptions: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            258318457,
            false,
            @Composable { _: LazyItemScope ->
                Text(
                    text = stringResource(id = R.string.no_options_available),
                    style = body1TextStyle.copy(color = Color.Gray),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 16.dp),
                )
            }
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Wraps trailerFilter.TrailerPowerItem. Its key must differ from the three above.
     */
    internal val power: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -417521246,
            false,
            com.OBRERIO.traderonline.ui.compose.screens.trailerFilter.TrailerPowerItem
        ) as Function3<LazyItemScope, Composer, Int, Unit>
}
