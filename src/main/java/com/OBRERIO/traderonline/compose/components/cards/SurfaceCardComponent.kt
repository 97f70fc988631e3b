package com.OBRERIO.traderonline.compose.components.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Look of a [SurfaceCardComponent]. Null colours follow the theme: the surface for the container,
 * outlineVariant for the border and onSurface for a selected card's border.
 */
@Immutable
data class SurfaceCardStyle(
    val cornerRadius: Dp = 12.dp,
    val borderWidth: Dp = 1.dp,
    val selectedBorderWidth: Dp = 2.dp,
    val containerColor: Color? = null,
    val borderColor: Color? = null,
    val selectedBorderColor: Color? = null,
    val elevation: Dp = 0.dp,
)

/**
 * A clickable rounded card whose border marks the selected state. The card holds no state: the
 * caller passes [selected] back in after [onClick].
 */
@Composable
fun SurfaceCardComponent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    style: SurfaceCardStyle = SurfaceCardStyle(),
    content: @Composable () -> Unit
) {
    val colors = MaterialTheme.colorScheme
    val border = if (selected) {
        BorderStroke(style.selectedBorderWidth, style.selectedBorderColor ?: colors.onSurface)
    } else {
        BorderStroke(style.borderWidth, style.borderColor ?: colors.outlineVariant)
    }
    Surface(
        onClick = onClick,
        modifier = modifier,
        selected = selected,
        shape = RoundedCornerShape(style.cornerRadius),
        color = style.containerColor ?: colors.surface,
        border = border,
        shadowElevation = style.elevation,
        content = content
    )
}

/** The same card for callers that name the selected flag [isSelected]; it uses the default style. */
@Composable
fun SurfaceCardComponent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    content: @Composable () -> Unit
) = SurfaceCardComponent(
    onClick = onClick,
    modifier = modifier,
    selected = isSelected,
    content = content
)
