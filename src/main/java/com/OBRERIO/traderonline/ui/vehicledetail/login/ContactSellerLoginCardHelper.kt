/*
 * Fills a ComposeView with a card holding a title, a message and a full-width sign-in button, all
 * taken from string resources. attach sets the view's content; the button only invokes the
 * caller's callback, leaving the sign-in flow and what follows it to the caller. Calling attach
 * again replaces the content set earlier.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R

/**
 * The card that replaces "confirm availability" for a private seller while the user is logged
 * out: private sellers can only be contacted by signed-in users.
 */
object ContactSellerLoginCardHelper {

    /** Draws the card into [card]; its button calls [onLoginClicked]. */
    @JvmStatic
    fun attach(card: ComposeView, onLoginClicked: () -> Unit) {
        // The content is composed once the view is attached to a window; each call replaces what
        // an earlier call set.
        card.setContent {
            MaterialTheme {
                Card(modifier = Modifier.fillMaxWidth()) {
                    // 16dp of padding inside the card; the spacers below add 4dp between title and
                    // message and 12dp above the button.
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = stringResource(R.string.contact_seller_login_card_title),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.contact_seller_login_card_message),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(Modifier.height(12.dp))
                        // The callback is passed as is, so each tap calls it once, with no check
                        // of sign-in state here.
                        Button(onClick = onLoginClicked, modifier = Modifier.fillMaxWidth()) {
                            Text(text = stringResource(R.string.contact_seller_login_card_button))
                        }
                    }
                }
            }
        }
    }
}
