package com.OBRERIO.traderonline.ui.search

import androidx.annotation.DrawableRes

/**
 * One choice of a filter section of the Compose filter screen: [id] is the value the query
 * carries, [label] what is shown (or [fallbackLabel] when the label is blank), [count] how many
 * listings have it, [iconRes] an optional icon. [parentName] groups a choice under its parent (a
 * model under its make); [isTopMake], [isPopular] and [isBestMatched] mark choices listed first;
 * [isPullType] marks a trailer pull type among other choices.
 */
data class FilterOption(
    val id: String = "",
    val label: String = "",
    val count: Int = 0,
    val isSelected: Boolean = false,
    @DrawableRes val iconRes: Int? = null,
    val fallbackLabel: String? = null,
    val isTopMake: Boolean = false,
    val parentName: String? = null,
    val isPullType: Boolean = false,
    val isBestMatched: Boolean = false,
    val isPopular: Boolean = false,
) {
    /** The same option, with the query value named [value] and the icon named [iconResId]. */
    constructor(
        value: String,
        label: String,
        count: Int,
        @DrawableRes iconResId: Int?,
        isSelected: Boolean = false,
    ) : this(id = value, label = label, count = count, isSelected = isSelected, iconRes = iconResId)

    /** An option whose value is a number, e.g. an axle count. */
    constructor(number: Int, label: String, fallbackLabel: String?) :
        this(id = number.toString(), label = label, fallbackLabel = fallbackLabel)

    /** The title shown for the choice: its [label]. */
    val title: String get() = label

    /** The value the query carries: the same as [id]. */
    val value: String get() = id

    @get:DrawableRes
    val iconResId: Int? get() = iconRes

    /** The text to show: [label], or [fallbackLabel] (then [id]) when the label is blank. */
    val displayLabel: String get() = label.ifBlank { fallbackLabel ?: id }
}
