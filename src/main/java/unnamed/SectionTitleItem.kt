/*
 * Produces a lazy-list item lambda that renders one section's localized title as a heading in the
 * secondary colour.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.OBRERIO.traderonline.ui.compose.Secondary as secondary
import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.getTitleResId
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle

fun SectionTitleItem(section: AdvancedFilterSection): @Composable LazyItemScope.() -> Unit = @Composable
{
    // The shared heading style is copied, overriding only colour and a 28sp size, and the 16dp top
    // and 8dp bottom padding space the title from its neighbours.
    Text(
        text = stringResource(getTitleResId(section)),
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        style = heading2TextStyle.copy(color = secondary, fontSize = 28.sp))
}
