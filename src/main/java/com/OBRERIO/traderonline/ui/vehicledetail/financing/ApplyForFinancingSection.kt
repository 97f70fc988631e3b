/*
 * Renders a "apply for financing" promo block in Compose and lets a view-based screen host it.
 * configureApplyForFinancingSection fills an existing ComposeView with ApplyForFinancingSection
 * and passes its two layout flags and click callback straight through. The section draws a
 * heading, three check-marked bullet lines from string resources, a button that runs the callback,
 * and an optional divider, top to bottom in that order.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.financing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.compose.Primary as primary
import com.OBRERIO.traderonline.util.compose.borderLow
import com.OBRERIO.traderonline.util.compose.components.ButtonComponent
import com.OBRERIO.traderonline.util.compose.styles.heading2BoldTextStyle
import com.OBRERIO.traderonline.util.compose.styles.subtitle1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.tertiaryButtonStyle
import com.OBRERIO.traderonline.util.compose.surface

fun configureApplyForFinancingSection(
    composeView: ComposeView, fillButtonWidth: Boolean, shouldShowDivider: Boolean,
    onApplyForFinancingClick: () -> Unit,
) {
    // setContent replaces whatever the view was showing, so calling this again with new flags or a
    // new callback redraws the section with them. The callback is renamed to onGetFinancingClick
    // on the way in.
    composeView.setContent {
        ApplyForFinancingSection(
            fillButtonWidth = fillButtonWidth,
            shouldShowDivider = shouldShowDivider,
            onGetFinancingClick = onApplyForFinancingClick,
        )
    }
}

@Composable
fun ApplyForFinancingSection(
    fillButtonWidth: Boolean = true,
    shouldShowDivider: Boolean = true,
    onGetFinancingClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.background(surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.apply_for_financing),
            style = heading2BoldTextStyle,
        )

        Spacer(Modifier.height(16.dp))

        // The bullets are read from resources on each composition, and the list order is the
        // on-screen order. Adding a bullet means adding a string and one entry here.
        listOf(
            stringResource(id = R.string.apply_for_financing_first_bullet),
            stringResource(id = R.string.apply_for_financing_second_bullet),
            stringResource(id = R.string.apply_for_financing_third_bullet),
        ).forEach {
            // Each row carries 16dp of bottom padding. With the Spacer after the loop, that leaves
            // 32dp between the last bullet and the button.
            Row(
                modifier = Modifier.padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = primary
                )
                Spacer(Modifier.width(4.dp))

                Text(
                    text = it,
                    style = subtitle1TextStyle
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        ButtonComponent(
            modifier = if (fillButtonWidth) Modifier.fillMaxWidth() else Modifier.wrapContentWidth(),
            buttonText = stringResource(id = R.string.get_financing),
            buttonStyle = tertiaryButtonStyle,
            icon = {},
            onClick = onGetFinancingClick,
        )

        Spacer(Modifier.height(16.dp))

        // The divider comes after the trailing 16dp spacer, so the gap stays even when the divider
        // is hidden.
        if (shouldShowDivider) HorizontalDivider(color = borderLow)
    }
}

/**
 * The preview uses the defaults: a full-width button, the divider shown, and a click that does
 * nothing.
 */
@Preview
@Composable
fun ApplyForFinancingSectionPreview() {
    ApplyForFinancingSection()
}
