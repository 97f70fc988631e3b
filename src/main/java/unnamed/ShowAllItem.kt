/*
 * Produces a lazy-list item for one filter section showing a clickable "show all" link followed by
 * a right arrow. The click handler comes from ShowAllAction, which hands the section back to the
 * optional callback.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.OBRERIO.boatmart.R
import com.OBRERIO.traderonline.ui.compose.Secondary as secondary
import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.getTitleResId
import com.OBRERIO.traderonline.util.getPlural
import com.OBRERIO.traderonline.util.compose.styles.link1TextStyle

fun ShowAllItem(
    section: AdvancedFilterSection,
    onShowAllClick: ((AdvancedFilterSection) -> Unit)?
): @Composable LazyItemScope.() -> Unit = @Composable
{
    val title = stringResource(getTitleResId(section))
    Row(
        modifier = Modifier.padding(top = 8.dp).clickable(onClick = remember(onShowAllClick, section) {
            ShowAllAction(onShowAllClick, section)
        }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically)
    {
        // The section title is passed through getPlural and becomes the format argument of the
        // label string resource.
        Text(text = stringResource(R.string.show_all_item_text_label, getPlural(title)),
            style = link1TextStyle.copy(color = secondary, fontSize = 24.sp))
        // The AutoMirrored icon flips in right-to-left layouts; with a null content description,
        // accessibility relies on the text label.
        Icon(imageVector = Icons.AutoMirrored.Default.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(24.dp))
    }
}
