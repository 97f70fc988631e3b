/*
 * Draws one row of an advanced filter list: the option's label, then a checkbox at the far end.
 * The row is built from an index into the supplied option list. Clicking the row and toggling the
 * checkbox each use a handler built from the same view model, index, section and
 * `onFiltersApplied` callback, so the two inputs share one path.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.ui.compose.Secondary as secondary
import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.AdvancedFilterViewModel
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.util.compose.border
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle

/**
 * Implementing the composable function type `(LazyItemScope, Int) -> Unit` lets an instance be
 * passed directly as per-item content in a lazy list.
 */
internal class AdvancedFilterItemContent(
    private val items: List<FilterOption>,
    private val viewModel: AdvancedFilterViewModel,
    private val section: AdvancedFilterSection,
    private val onFiltersApplied: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    
    @Composable
    override fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // `itemIndex` must lie within `items`, or the list access throws
        // `IndexOutOfBoundsException`.
        val item = items[itemIndex]
        // The receiver scope is needed because `animateItem()` is only available inside
        // `LazyItemScope`.
        with(scope) {
            Row(
                modifier = Modifier
                .animateItem()
                .clickable(
                    onClick = optionClickAction(viewModel, itemIndex, section, onFiltersApplied),
                )
                .padding(horizontal = 0.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    // Engine sizes keep their casing; other labels are shown capitalized.
                    text =
                    if (section == AdvancedFilterSection.ENGINE_SIZE) {
                        item.label
                    }else {
                        // For example, "DIESEL FUEL" becomes "Diesel fuel", and an empty label
                        // stays empty.
                        item.label
                            .lowercase()
                            .replaceFirstChar { it.uppercase() }
                    },
                    style = body1TextStyle.copy(
                        color = secondary,
                        lineHeight = 24.sp
                    )
                )
                // The weighted spacer takes all leftover width, which pushes the checkbox to the
                // end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // The 4.dp padding inside the 28.dp box leaves a 20.dp area, which the checkbox
                // fills.
                Box(
                    Modifier
                        .size(28.dp)
                        .padding(4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The checked state comes only from `item.isSelected`, so the box changes only
                    // when a new `items` list reflects the new selection.
                    Checkbox(
                        checked = item.isSelected,
                        onCheckedChange = optionCheckedAction(
                            viewModel,
                            itemIndex,
                            section,
                            onFiltersApplied
                        ),
                        modifier = Modifier.fillMaxSize(),
                        colors = CheckboxDefaults.colors(
                            checkedColor = secondary,
                            uncheckedColor = border,
                            checkmarkColor = Color.White,
                        )
                    )
                }
            }
        }
    }
}
