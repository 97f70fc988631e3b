/*
 * Holds Compose lambdas used by the filter sections: their preview content, empty footers and the
 * price title. Each lambda sits in a holder class whose private constructor allows no instances.
 * The lambda lives in a companion INSTANCE field, so every use reads the same object instead of
 * building a new lambda on each composition. Previews wrap their section in TraderTheme and pass
 * fixed sample values with no-op handlers. Because nothing is fed back into state, most previews
 * stay on their first frame; the buy/rent preview is the exception.
 */
package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderStyle
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.search.FilterOption

/*
 * The lambda blocks that the ComposableSingletons<Section> objects wrap, each as the INSTANCE of
 * its holder class. A section's in-body content lambda (the empty slider footers, the price info
 * text) comes first; the last block of each section is its preview's themed content.
 */

internal class AdvancedFiltersNavigationSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // The row is rendered with a no-op click handler.
                AdvancedFiltersNavigationSection(onClick = {})
            }
        }
    }
}

internal class AttributesFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Called with no arguments, so the preview shows the section with its parameter
                // defaults.
                AttributesFilterSection()
            }
        }
    }
}

internal class BoatLengthRangeSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Previews boat lengths from 0 to 50. The 16dp padding is the only modifier passed
                // in.
                BoatLengthRangeSection(
                    minBoatLength = 0,
                    maxBoatLength = 50,
                    onBoatLengthRangeChanged = { _, _ -> },
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }
}

internal class BunkhouseFloorPlanFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Uses the string form the view state keeps ("true", "false" or null), so this
                // shows the "true" choice as picked.
                BunkhouseFloorPlanFilterSection(
                    selectedBunkhouseValue = "true",
                    onBunkhouseFloorPlanSelected = {}
                )
            }
        }
    }
}

internal class BuyRentFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // The only preview with local state. remember keeps isBuy across recompositions,
                // and onModeSelected writes to it, so tapping actually switches between buy and
                // rent.
                var isBuy by remember { mutableStateOf(true) }
                BuyRentFilterSection(
                    isBuyMode = isBuy,
                    onModeSelected = { isBuy = it },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

internal class ColorFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Three colours with only Blue selected. The explicit style gives the section
                // header and the colour row the same 16dp horizontal padding.
                ColorFilterSection(
                    colorOptions = listOf(
                        FilterOption(label = "Blue", isSelected = true),
                        FilterOption(label = "White", isSelected = false),
                        FilterOption(label = "Multi Color", isSelected = false),
                    ),
                    onColorSelected = {},
                    style = ColorFilterSectionStyle(
                        sectionHeaderStyle = FilterSectionHeaderStyle(horizontalPadding = 16.dp),
                        rowHorizontalPadding = 16.dp,
                        itemStyle = ColorItemCellStyle(),
                    ),
                )
            }
        }
    }
}

internal class ConditionFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // null previews the section with no condition chosen.
                ConditionFilterSection(currentCondition = null, onConditionSelected = {})
            }
        }
    }
}

internal class EngineHoursRangeSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Both ends are set, from 5,000 to 85,000 hours.
                EngineHoursRangeSection(
                    minEngineHours = 5000,
                    maxEngineHours = 85000,
                    onEngineHoursRangeChanged = { _, _ -> }
                )
            }
        }
    }
}

/**
 * Draws nothing. Sections read this one shared empty block instead of creating their own.
 */
internal class EngineSizeRangeSectionEmptyFooter private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {}
    }
}

internal class EngineSizeRangeSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Previews engine sizes from 0 to 10,000, with a no-op change handler.
                EngineSizeRangeSection(
                    minEngineSize = 0,
                    maxEngineSize = 10000,
                    onEngineSizeRangeChanged = { _, _ -> },
                )
            }
        }
    }
}

internal class FloorPlanFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // null is the "any" state, matching selectedFloorPlanValue in
                // SearchFilterViewState.
                FloorPlanFilterSection(selectedFloorPlanValue = null, onFloorPlanSelected = {})
            }
        }
    }
}

internal class FuelTypeFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Index 0 is "any fuel", as SearchFilterViewState documents for
                // selectedFuelTypeIndex.
                FuelTypeFilterSection(selectedIndex = 0, onFuelTypeSelected = {})
            }
        }
    }
}

internal class HourRangeSectionEmptyFooter private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {}
    }
}

internal class HourRangeSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Stacks two sections 32dp apart to compare a range starting at 0 (0 to 25,000)
                // with one starting at 5,000 (5,000 to 50,000).
                Column(modifier = Modifier.padding(16.dp)) {
                    HourRangeSection(minHour = 0, maxHour = 25000, onHourRangeChanged = { _, _ -> })
                    Spacer(modifier = Modifier.height(32.dp))
                    HourRangeSection(minHour = 5000, maxHour = 50000, onHourRangeChanged = { _, _ -> })
                }
            }
        }
    }
}

internal class LengthRangeSectionEmptyFooter private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {}
    }
}

internal class LengthRangeSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // The chosen range 5 to 50 lies inside the bounds 0 to 100 given as absoluteMin
                // and absoluteMax, so neither handle sits at an end.
                LengthRangeSection(
                    minLength = 5,
                    maxLength = 50,
                    onLengthRangeChanged = { _, _ -> },
                    absoluteMin = 0,
                    absoluteMax = 100
                )
            }
        }
    }
}

internal class MileageRangeSectionEmptyFooter private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {}
    }
}

internal class MileageRangeSectionPreviewContent private constructor() {
    companion object {
        /**
         * Contains only the theme with no section inside, so this preview draws nothing.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit = { TraderTheme {} }
    }
}

internal class PriceRangeSectionTitleText private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = { Text(text = "Price Range") }
    }
}

internal class PriceRangeSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Prices from 0 to 10. onToggle receives one argument, which the preview ignores.
                PriceRangeSection(
                    minPrice = 0,
                    maxPrice = 10,
                    onPriceRangeChanged = { _, _ -> },
                    onToggle = { _ -> }
                )
            }
        }
    }
}

internal class RentalFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // "daily" previews the section with a rental type already chosen.
                RentalFilterSection(selectedRentalType = "daily", onRentalTypeSelected = { })
            }
        }
    }
}

internal class SellerTypeFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // null previews the section with no seller type chosen.
                SellerTypeFilterSection(selectedSellerType = null, onSellerTypeSelected = {})
            }
        }
    }
}

internal class SleepCapacityFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Capacity 2 previews the section with a sleep count already chosen.
                SleepCapacityFilterSection(capacity = 2, onCapacitySelected = {})
            }
        }
    }
}

internal class SlideOutsFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Index 2 doubles as the minimum number of slide-outs, as SearchFilterViewState
                // documents, so this previews "at least 2".
                SlideOutsFilterSection(selectedIndex = 2, onSlideOutsSelected = {})
            }
        }
    }
}

internal class SortOptionsSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Four labels with index 0 current, so "Price High to Low" appears as the selected
                // sort.
                SortOptionsSection(
                    sortOptions = listOf("Price High to Low", "Price Low to High", "Newest", "Oldest"),
                    currentSortIndex = 0,
                    onSortSelected = {}
                )
            }
        }
    }
}

internal class TrailerAxlesFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // Three axle counts, 1, 2 and 3. Each uses the same text for its label and
                // fallbackLabel, and toggling does nothing.
                TrailerAxlesFilterSection(
                    options = listOf(
                        FilterOption(1, "1", fallbackLabel = "1"),
                        FilterOption(2, "2", fallbackLabel = "2"),
                        FilterOption(3, "3", fallbackLabel = "3"),
                    ),
                    onOptionToggled = {},
                )
            }
        }
    }
}

internal class TrailerFiltersNavigationSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            TraderTheme {
                // The navigation row is rendered with a no-op click handler.
                TrailerFiltersNavigationSection(onClick = {})
            }
        }
    }
}

internal class TrailerPullTypeFilterSectionPreviewContent private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = { TraderTheme {} }
    }
}

internal class TruckTrailerFilterSectionPreviewContent private constructor() {
    companion object {
        /**
         * Contains only the theme, so this preview renders empty.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit = { TraderTheme {} }
    }
}
