/*
 * Draws every app button through one private composable. Each public ButtonComponent passes its
 * label, style, click and optional icon to StyledButton. StyledButton takes the fill from the
 * style's background and draws the label in the style's colour. It adds a 1dp outline in that
 * colour when the fill is see-through. A style with no background at all counts as transparent, so
 * it also gets an outlined button. Only the 8dp corner shape and the icon spacing are fixed here.
 */
package com.OBRERIO.traderonline.util.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/*
 * The app's button. Its look comes from a button text style (primaryButtonStyle,
 * quaternaryButtonStyle, tertiaryButtonStyle...): the style's background fills the button and its
 * colour draws the label; a transparent background gives an outlined button. The overloads differ
 * only in the names the screens pass the label, style and click under.
 */

@Composable
private fun StyledButton(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    onClick: () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // An unspecified background becomes Color.Transparent, so a plain text style such as
    // heading2TextStyle gives an outlined button, not a default Material fill.
    val fill = if (style.background.isSpecified()) style.background else Color.Transparent
    // Any fill with zero alpha counts as outlined. For example, quaternaryButtonStyle's
    // Color.Transparent gives a 1dp border in Primary.
    val outlined = fill.alpha == 0f
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = fill, contentColor = style.color),
        border = if (outlined) BorderStroke(1.dp, style.color) else null,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            if (leadingIcon != null) {
                leadingIcon()
                // The 8dp gap exists only next to an icon that is shown, so a label-only button
                // stays centred with no extra space.
                Spacer(Modifier.width(8.dp))
            }
            // The background is cleared from the label's style so the text does not paint a second
            // box of the fill colour tightly behind its glyphs.
            Text(
                text = text,
                style = style.copy(background = Color.Unspecified),
                modifier = Modifier.padding(vertical = 4.dp),
            )
            if (trailingIcon != null) {
                Spacer(Modifier.width(8.dp))
                trailingIcon()
            }
        }
    }
}

private fun Color.isSpecified(): Boolean = this != Color.Unspecified

@Composable
fun ButtonComponent(
    buttonTitle: String,
    buttonStyle: TextStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = StyledButton(modifier, buttonTitle, buttonStyle, onClick)

@Composable
fun ButtonComponent(
    modifier: Modifier = Modifier,
    text: String,
    buttonStyle: TextStyle,
    onClick: () -> Unit,
) = StyledButton(modifier, text, buttonStyle, onClick)

@Composable
fun ButtonComponent(
    fontStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier,
    onClickButton: () -> Unit,
) = StyledButton(modifier, text, fontStyle, onClickButton)

@Composable
fun ButtonComponent(
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) = StyledButton(modifier, text, textStyle, onClick)

/**
 * Only this overload takes a trailing icon; the two below take a leading one.
 */
@Composable
fun ButtonComponent(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    onClick: () -> Unit,
    trailingIcon: (@Composable () -> Unit)? = null,
) = StyledButton(modifier, text, style, onClick, trailingIcon = trailingIcon)

@Composable
fun ButtonComponent(
    buttonText: String,
    modifier: Modifier = Modifier,
    buttonStyle: TextStyle,
    icon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) = StyledButton(modifier, buttonText, buttonStyle, onClick, leadingIcon = icon)

@Composable
fun ButtonComponent(
    title: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) = StyledButton(modifier, title, style, onClick, leadingIcon = leadingIcon)
