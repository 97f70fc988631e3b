/*
 * Holds two prebuilt lazy-list item bodies for the advance filter screen. Each is wrapped once in
 * composableLambdaInstance and stored on a singleton object, so every use shares one instance. One
 * shows the no_options_available text, and the other forwards to AdvanceFilterDividerItem.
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
import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle

object ComposableSingletonsAdvanceFilterScreen {
    /**
     * The body ignores its LazyItemScope receiver. padding(0.dp, 16.dp) means 0 horizontal and 16
     * dp vertical, so the gray text spans the row with 16 dp above and below.
     */
    internal val emptyOptions: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1198701780,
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
     * Passes AdvanceFilterDividerItem directly as the block, so no new lambda is created.
     */
    internal val divider: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1364503715,
            false,
            com.OBRERIO.traderonline.ui.compose.screens.advanceFilter.AdvanceFilterDividerItem
        ) as Function3<LazyItemScope, Composer, Int, Unit>
}
