/*
 * Draws the footer of a contact-seller form: a full-width surface with a shadow that holds one
 * primary send button. The caller owns the click handler and the loading flag. The contact type
 * chooses the button label, and a style object supplies the padding and the shadow elevation.
 */
package com.OBRERIO.traderonline.ui.contactseller.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.atoms.PrimaryButtonComponent
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType

@Composable
fun ContactSellerFormFooter(
    onSendClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    contactType: ContactSellerType = ContactSellerType.EMAIL,
    style: ContactSellerFormFooterStyle = ContactSellerFormFooterStyle()
) {
    // Only VIDEOCHAT and OFFER get their own labels. EMAIL and every other type fall back to the
    // generic submit text.
    val buttonText = when (contactType) {
        ContactSellerType.VIDEOCHAT -> stringResource(id = R.string.contact_seller_submit_button_text_video_chat)
        ContactSellerType.OFFER -> stringResource(id = R.string.contact_seller_submit_button_text_offer)
        else -> stringResource(id = R.string.contact_seller_submit_button_text)
    }

    // Tonal elevation is fixed at zero, so only the style's shadow sets the footer apart from the
    // content above it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shadowElevation = style.shadowElevation,
        tonalElevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = style.horizontalPadding,
                vertical = style.verticalPadding
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // While isLoading is true the button gets enabled = false, and the fixed test tag
            // gives UI tests a stable handle on it.
            PrimaryButtonComponent(
                text = buttonText,
                onClick = onSendClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading,
                testTag = "contact_seller_send_button"
            )
        }
    }
}

@Preview
@Composable
private fun ContactSellerFormFooterPreview() {
    TraderTheme {
        // This shows the default state: EMAIL label, not loading, default style, and a click that
        // does nothing.
        ContactSellerFormFooter(onSendClick = {})
    }
}
