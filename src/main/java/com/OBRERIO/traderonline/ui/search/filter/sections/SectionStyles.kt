package com.OBRERIO.traderonline.ui.search.filter.sections

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.compose.components.cards.SurfaceCardStyle
import com.OBRERIO.traderonline.compose.components.filters.FilterSectionHeaderStyle

/** Navigation row to the advanced filters. */
@Immutable
data class AdvancedFiltersNavigationSectionStyle(val horizontalPadding: Dp = 8.dp)

/** Navigation row to the trailer filters. */
@Immutable
data class TrailerFiltersNavigationSectionStyle(val horizontalPadding: Dp = 8.dp)

/**
 * Colour grid: 4 columns from [tabletBreakpointDp] of screen width up, 3 below.
 */
@Immutable
data class ColorFilterSectionStyle(
    val tabletBreakpointDp: Int = 600,
    val sectionHeaderStyle: FilterSectionHeaderStyle = FilterSectionHeaderStyle(),
    val rowHorizontalPadding: Dp = 8.dp,
    val itemStyle: ColorItemCellStyle = ColorItemCellStyle(),
)

/**
 * One colour swatch. The selection rings are drawn inside the swatch's box, so they are at most
 * [circleSize].
 */
@Immutable
data class ColorItemCellStyle(
    val verticalPadding: Dp = 8.dp,
    val labelSpacing: Dp = 4.dp,
    val circleSize: Dp = 44.dp,
    val outerRingSize: Dp = 44.dp,
    val innerRingSize: Dp = 40.dp,
    val ringBorderWidth: Dp = 2.dp,
)

/** Type cards, two per row. */
@Immutable
data class TypeFilterSectionStyle(
    val itemHorizontalPadding: Dp = 8.dp,
    val rowSpacing: Dp = 12.dp,
    val columnSpacing: Dp = 12.dp,
    val cardStyle: SurfaceCardStyle = SurfaceCardStyle(),
    val cardContentPadding: Dp = 12.dp,
    val iconSize: Dp = 32.dp,
)

/**
 * Base of the sections' styles that have no settings of their own yet. All instances of one
 * style are equal, so a default style never makes a section recompose.
 */
@Immutable
abstract class PlainSectionStyle {
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()
}

class AttributesFilterSectionStyle : PlainSectionStyle()
class BoatLengthRangeSectionStyle : PlainSectionStyle()
class BunkhouseFloorPlanFilterSectionStyle : PlainSectionStyle()
class BuyRentFilterSectionStyle : PlainSectionStyle()
class ConditionFilterSectionStyle : PlainSectionStyle()
class EngineHoursRangeSectionStyle : PlainSectionStyle()
class EngineSizeRangeSectionStyle : PlainSectionStyle()
class FloorPlanFilterSectionStyle : PlainSectionStyle()
class FuelTypeFilterSectionStyle : PlainSectionStyle()
class HourRangeSectionStyle : PlainSectionStyle()
class LengthRangeSectionStyle : PlainSectionStyle()
class MileageRangeSectionStyle : PlainSectionStyle()
class PriceRangeSectionStyle : PlainSectionStyle()
class RentalFilterSectionStyle : PlainSectionStyle()
class SellerTypeFilterSectionStyle : PlainSectionStyle()
class SleepCapacityFilterSectionStyle : PlainSectionStyle()
class SlideOutsFilterSectionStyle : PlainSectionStyle()
class SortOptionsSectionStyle : PlainSectionStyle()
class TrailerAxlesFilterSectionStyle : PlainSectionStyle()
class TrailerPullTypeFilterSectionStyle : PlainSectionStyle()
class TruckTrailerFilterSectionStyle : PlainSectionStyle()
class WeightRangeSectionStyle : PlainSectionStyle()
class WidthRangeSectionStyle : PlainSectionStyle()
