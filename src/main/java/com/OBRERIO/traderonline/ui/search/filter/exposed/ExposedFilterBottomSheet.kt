/*
 * Builds the body of a bottom sheet for one exposed search filter, with a top bar holding a title
 * and close button, a middle area showing only the control for the given ExposedFilterType, and a
 * footer with Clear and Show-results actions. ExposedFilterContent stacks these three parts.
 * ExposedFilterSection chooses the control in a `when` and feeds values from SearchFilterViewState
 * into it. Every user change leaves only as a SearchFilterIntent passed to onIntent, and this file
 * never changes state itself. Range and select controls read their current values from
 * state.currentQuery, turning missing, unparsable or zero values into fixed defaults or "Any". The
 * footer reflects totalResults, isLoading and isCountError.
 */
package com.OBRERIO.traderonline.ui.search.filter.exposed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.search.filter.CategoryFilterOption
import com.OBRERIO.traderonline.ui.search.filter.FilterAttributeListContent
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterIntent
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterViewState
import com.OBRERIO.traderonline.ui.search.filter.sections.ConditionFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.FuelTypeFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.LengthRangeSection
import com.OBRERIO.traderonline.ui.search.filter.sections.PriceRangeSection
import com.OBRERIO.traderonline.ui.search.filter.sections.SellerTypeFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.TypeFilterSection
import com.OBRERIO.traderonline.ui.search.filter.sections.YearRangeSection
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.compose.clickableNoIndication

import java.util.Calendar

/**
 * Bottom sheet for exposed filter items (vehicle type, make, model, price, year, condition, seller type, fuel type, length).
 * Shows only the selected filter control.
 * Reuses [PriceRangeSection], [YearRangeSection], etc.
 */
@Composable
internal fun ExposedFilterContent(
    type: ExposedFilterType,
    state: SearchFilterViewState,
    onIntent: (SearchFilterIntent) -> Unit,
    onClear: () -> Unit,
    onShowResults: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The sheet is capped at the screen height minus 120dp. For example, an 800dp-tall screen
    // gives a maximum of 680dp. The sheet can be shorter than the cap when its content needs less
    // room.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val maxSheetHeight = screenHeight - 120.dp
    // For MAKE and MODEL the middle column gets no verticalScroll, so scrolling is left to
    // FilterAttributeListContent and the list is not wrapped in a second vertical scroll. Every
    // other type scrolls inside the middle column.
    val isCheckboxList = type == ExposedFilterType.MAKE || type == ExposedFilterType.MODEL
    
    // Only the middle column has weight(1f). The top bar and footer keep their natural heights,
    // and the filter control takes whatever height is left under the cap. The clip rounds only the
    // two top corners, matching a sheet that rises from the bottom edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = maxSheetHeight)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top bar with title and close button
        ExposedFilterTopBar(
            type = type,
            onClose = onClose
        )
        
        // Content area - make and model lists handle their own scrolling
        Column(
            modifier = Modifier
                .weight(1f)
                .then(
                    // Only add verticalScroll for non-checkbox sections
                    if (isCheckboxList) Modifier else Modifier.verticalScroll(rememberScrollState())
                )
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Filter sections
            ExposedFilterSection(
                type = type,
                state = state,
                onIntent = onIntent
            )
        }
        
        // Sticky footer
        ExposedFilterFooter(
            resultCount = state.totalResults,
            isLoading = state.isLoading,
            isError = state.isCountError,
            onClear = onClear,
            onShowResults = onShowResults
        )
    }
}

/**
 * TopAppBar is an experimental Material 3 API, so the opt-in is needed for this function to
 * compile.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun ExposedFilterTopBar(
    type: ExposedFilterType,
    onClose: () -> Unit
) {
    // The divider sits under the app bar inside the same Column, so it stays attached to the
    // header and does not scroll with the content.
    Column {
        TopAppBar(
            title = {
                Text(
                    text = displayTitle(type),
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            },
            navigationIcon = {
                IconButton(onClick = onClose) {
                    Icon(Icons.Default.Close, contentDescription = "Close")
                }
            }
        )
        HorizontalDivider()
    }
}

/** Shows the filter control for the given [type]. */
@Composable
private fun ExposedFilterSection(
    type: ExposedFilterType,
    state: SearchFilterViewState,
    onIntent: (SearchFilterIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Checkbox list sections (Type, Make, Model)
    when (type) {
        // In the boat realm this type is driven by state.categoryOptions and ToggleCategoryOption.
        // In any other realm it is driven by state.typeOptions and ToggleTypeOption. Both send the
        // tapped option's index.
        ExposedFilterType.VEHICLE_TYPE -> {
            if (BuildConfigUtils.isBoatRealm()) {
                val categoryOptions = state.categoryOptions
                // An empty category list is treated as still loading, so a centred spinner is
                // shown instead of the checkbox list.
                if (categoryOptions.isEmpty()) {
                    Box(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                } else {
                    // The index sent to ToggleCategoryOption is the option's position in the full
                    // categoryOptions list, header entries included.
                    BoatCategoryCheckboxList(
                        list = categoryOptions,
                        onToggle = { index -> onIntent(SearchFilterIntent.ToggleCategoryOption(index)) },
                        modifier = modifier
                    )
                }
            } else {
                // maxVisibleItems is set to the size of the list itself, so no limit smaller than
                // typeOptions is passed.
                TypeFilterSection(
                    list = state.typeOptions,
                    onToggle = { index -> onIntent(SearchFilterIntent.ToggleTypeOption(index)) },
                    modifier = modifier,
                    maxVisibleItems = state.typeOptions.size,
                    showTitle = false
                )
            }
        }
        // While isMakesLoading is true a spinner replaces the list. After that,
        // FilterAttributeListContent receives the whole make list, and toggles send the make
        // object rather than an index.
        ExposedFilterType.MAKE -> {
            if (state.isMakesLoading) {
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else {
                // When pendingMakeOptions is non-null it is shown in place of makeOptions. Only a
                // null value falls back to the confirmed list.
                val list = state.pendingMakeOptions ?: state.makeOptions
                FilterAttributeListContent(
                    list = list,
                    searchPlaceholder = "exposed_make",
                    onToggle = { make ->
                        onIntent(SearchFilterIntent.ToggleMakeOption(make))
                    },
                    modifier = modifier
                )
            }
        }
        // The model list is also held back by isMakesLoading. When pendingModelOptions is non-null
        // it takes precedence over modelOptions, the same way the make list does.
        ExposedFilterType.MODEL -> {
            if (state.isMakesLoading) {
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else {
                val list = state.pendingModelOptions ?: state.modelOptions
                FilterAttributeListContent(
                    list = list,
                    searchPlaceholder = "exposed_model",
                    onToggle = { model ->
                        onIntent(SearchFilterIntent.ToggleModelOption(model))
                    },
                    modifier = modifier
                )
            }
        }
        // Range and select sections
        ExposedFilterType.PRICE -> {
            // currentQuery may be null, and every value read from it then falls back to its
            // default below.
            val query = state.currentQuery
            // CRITICAL: Use remember to ensure values update when query changes
            // This ensures UI reflects the actual query values, not cached defaults
            val currentMinPrice = remember(query?.minPrice) { query?.minPrice?.toIntOrNull() ?: 0 }
            // A missing or unparsable maxPrice shows as 1000000. For example, null or "abc" gives
            // 1000000, and "25000" gives 25000.
            val currentMaxPrice = remember(query?.maxPrice) { query?.maxPrice?.toIntOrNull() ?: 1000000 }
            // hasPrice counts as checked only when the stored string is exactly "true". Values
            // such as "TRUE" or "1" read as unchecked.
            val currentHasPrice = remember(query?.hasPrice) { query?.hasPrice == "true" }

            // The control's null bounds are sent to UpdatePriceRange as 0. Toggling the has-price
            // checkbox sends its own UpdateHasPrice intent, separate from the range.
            PriceRangeSection(
                minPrice = currentMinPrice,
                maxPrice = currentMaxPrice,
                onRangeChange = { min, max ->
                    onIntent(SearchFilterIntent.UpdatePriceRange(min ?: 0, max ?: 0))
                },
                onHasPriceChange = { checked ->
                    onIntent(SearchFilterIntent.UpdateHasPrice(checked))
                },
                modifier = modifier,
                hasPrice = currentHasPrice,
                showTitle = false
            )
        }
        ExposedFilterType.YEAR -> {
            // The current year is read once when this branch first composes and is then kept by
            // remember.
            val currentYear = remember { Calendar.getInstance().get(Calendar.YEAR) }
            // The year choices run from next year down to 1930, as strings, newest first. If the
            // year read is Y, the list has Y − 1928 entries. The list has no remember key, so it
            // is not rebuilt while the branch stays composed.
            val years = remember {
                ((currentYear + 1) downTo 1930).map { it.toString() }
            }

            val query = state.currentQuery
            // CRITICAL: Use remember to ensure values update when query changes
            val fromYear = remember(query?.minYear) {
                // A stored "0", a missing value and an unparsable value all display as "Any". Any
                // other integer displays as its digits.
                query?.minYear?.toIntOrNull()?.let {
                    if (it == 0) "Any" else it.toString()
                } ?: "Any"
            }
            // toYear follows the same rule as fromYear, using maxYear.
            val toYear = remember(query?.maxYear) {
                query?.maxYear?.toIntOrNull()?.let {
                    if (it == 0) "Any" else it.toString()
                } ?: "Any"
            }
            // onRangeChange turns "Any" back into "0" before sending UpdateYearRange, so a bound
            // stored as "0" displays as "Any" and choosing "Any" stores "0" again.
            YearRangeSection(
                fromYear = fromYear,
                toYear = toYear,
                years = years,
                onRangeChange = { from, to ->
                    onIntent(SearchFilterIntent.UpdateYearRange(
                        from = if (from == "Any") "0" else from,
                        to = if (to == "Any") "0" else to
                    ))
                },
                modifier = modifier,
                showTitle = false
            )
        }
        ExposedFilterType.LENGTH -> {
            // Length uses the same reading pattern as price, with its own defaults.
            val query = state.currentQuery
            // CRITICAL: Use remember to ensure values update when query changes
            val currentMinLength = remember(query?.minLength) { query?.minLength?.toIntOrNull() ?: 0 }
            // A missing or unparsable maxLength shows as 1000, and a missing or unparsable
            // minLength shows as 0.
            val currentMaxLength = remember(query?.maxLength) { query?.maxLength?.toIntOrNull() ?: 1000 }

            LengthRangeSection(
                minLength = currentMinLength,
                maxLength = currentMaxLength,
                onRangeChange = { min, max ->
                    onIntent(SearchFilterIntent.UpdateLengthRange(min ?: 0, max ?: 0))
                },
                modifier = modifier,
                showTitle = false
            )
        }
        ExposedFilterType.CONDITION -> {
            val query = state.currentQuery
            // CRITICAL: Use remember to ensure value updates when query changes
            val currentCondition = remember(query?.condition) {
                // The stored condition is uppercased before matching, so "n", "N", "new" and "New"
                // all select "NEW", and "u" or "used" select "USED". Any other value, or null,
                // means no selection.
                when (query?.condition?.uppercase()) {
                    "N", "NEW" -> "NEW"
                    "U", "USED" -> "USED"
                    else -> null
                }
            }
            ConditionFilterSection(
                selectedCondition = currentCondition,
                onConditionSelect = { condition -> 
                    onIntent(SearchFilterIntent.UpdateCondition(condition))
                },
                modifier = modifier,
                showTitle = false
            )
        }
        ExposedFilterType.SELLER_TYPE -> {
            val query = state.currentQuery
            // The seller type is passed through exactly as stored, with no remember and no
            // normalisation, so it is read again on each recomposition.
            val currentSellerType = query?.sellerType
            SellerTypeFilterSection(
                selectedSellerType = currentSellerType,
                onSellerTypeSelect = { sellerType ->
                    onIntent(SearchFilterIntent.UpdateSellerType(sellerType))
                },
                modifier = modifier,
                showTitle = false
            )
        }
        ExposedFilterType.FUEL_TYPE -> {
            // Fuel type is the one control here that reads its selection from
            // state.selectedFuelTypeIndex rather than from currentQuery, and it sends an index
            // back through SelectFuelType.
            FuelTypeFilterSection(
                selectedIndex = state.selectedFuelTypeIndex,
                onFuelTypeSelect = { index -> onIntent(SearchFilterIntent.SelectFuelType(index)) },
                modifier = modifier,
                showTitle = false
            )
        }
    }
}

/**
 * The footer is stateless and only renders the count, loading and error flags handed down from
 * ExposedFilterContent. Its two actions are forwarded unchanged to onClear and onShowResults.
 */
@Composable
private fun ExposedFilterFooter(
    resultCount: Int,
    isLoading: Boolean,
    isError: Boolean,
    onClear: () -> Unit,
    onShowResults: () -> Unit
) {
    // The surface colour and 8dp shadow set the footer apart from the content scrolling above it.
    Surface(
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 8.dp
    ) {
        Column {
            HorizontalDivider()
            
            // Error message if count failed
            if (isError) {
                Text(
                    text = stringResource(R.string.filter_count_error),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // After the fixed 12dp spacer, the remaining width is split 1:2 by weight. Clear gets
            // one third of it and the results button gets two thirds.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clear button
                Text(
                    text = stringResource(R.string.clear),
                    modifier = Modifier
                        .weight(1f)
                        .clickableNoIndication(onClick = onClear),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        textDecoration = TextDecoration.Underline
                    )
                )

                // The spacer keeps a fixed 12dp gap between the Clear text and the button, outside
                // the weighted split.
                Spacer(modifier = Modifier.size(12.dp))

                // Show results button
                Button(
                    onClick = onShowResults,
                    modifier = Modifier.weight(2f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Black
                    )
                ) {
                    // While isLoading is true a small white spinner replaces the label. Otherwise
                    // the label shows whatever resultCount holds, such as "Show 0 results", even
                    // when isError is set.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(
                            text = "Show $resultCount results",
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}

/**
 * Every option is composed eagerly in a plain Column with no lazy list. Header entries render as
 * bold, non-clickable titles. Each other entry renders as a row whose tap and whose checkbox both
 * call onToggle with the same index.
 */
@Composable
private fun BoatCategoryCheckboxList(
    list: List<CategoryFilterOption>,
    onToggle: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The index comes from the full list, headers included, so it lines up with positions in
        // state.categoryOptions.
        list.forEachIndexed { index, option ->
            if (option.isHeader) {
                Text(
                    text = option.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    color = MaterialTheme.colorScheme.onSurface
                )
            } else {
                // The count is appended only when it is above zero. For example, a name "X" with
                // count 12 shows "X (12)", and a count of 0 shows just "X".
                val displayText = if (option.count > 0) "${option.name} (${option.count})" else option.name
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onToggle(index) }
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = displayText,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The checkbox's checked state comes only from option.isSelected. Tapping it
                    // calls onToggle, and the box changes only when new state arrives.
                    Checkbox(
                        checked = option.isSelected,
                        onCheckedChange = { onToggle(index) },
                        colors = CheckboxDefaults.colors(
                            checkedColor = MaterialTheme.colorScheme.onSurface,
                            uncheckedColor = MaterialTheme.colorScheme.outline,
                            checkmarkColor = MaterialTheme.colorScheme.surface
                        )
                    )
                }
            }
        }
    }
}

/**
 * The function is composable because stringResource must be called during composition. The `when`
 * is used as an expression with no else branch, so it must give a title for every constant of
 * ExposedFilterType.
 */
@Composable
private fun displayTitle(type: ExposedFilterType): String = when (type) {
    ExposedFilterType.MAKE -> stringResource(R.string.makes)
    ExposedFilterType.MODEL -> stringResource(R.string.models)
    // The vehicle type title joins two string resources with a single space between them, rather
    // than using one resource for the whole phrase.
    ExposedFilterType.VEHICLE_TYPE -> "${stringResource(R.string.vehicle_singular)} ${stringResource(R.string.type)}"
    ExposedFilterType.PRICE -> stringResource(R.string.price)
    ExposedFilterType.YEAR -> stringResource(R.string.year)
    ExposedFilterType.CONDITION -> stringResource(R.string.condition)
    ExposedFilterType.SELLER_TYPE -> stringResource(R.string.seller_type)
    ExposedFilterType.FUEL_TYPE -> stringResource(R.string.fuel_type)
    ExposedFilterType.LENGTH -> stringResource(R.string.length)
}
