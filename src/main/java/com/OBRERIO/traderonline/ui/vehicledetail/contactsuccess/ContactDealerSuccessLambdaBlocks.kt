/*
 * Holds three parameterless composable lambdas, each as a static INSTANCE field on a holder class.
 * The private constructors mean no holder is ever instantiated, so each lambda exists once. Each
 * one draws a vector drawable with Image. Only the call icon has a content description; the other
 * two pass null, so accessibility services treat them as decorative.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.OBRERIO.traderonline.R

/*
 * The lambda blocks that ComposableSingletonsContactDealerSuccessComponent wraps, each as the
 * INSTANCE of its holder class: the leading icons of the contact-success sheet's call button,
 * website row and address row.
 */

internal class CallButtonIcon private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.call),
                contentDescription = stringResource(R.string.call),
            )
        }
    }
}

internal class WebsiteRowIcon private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_play_32),
                contentDescription = null,
            )
        }
    }
}

internal class AddressRowIcon private constructor() {
    companion object {
        @JvmField
        val INSTANCE: @Composable () -> Unit = {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_location_32),
                contentDescription = null,
            )
        }
    }
}
