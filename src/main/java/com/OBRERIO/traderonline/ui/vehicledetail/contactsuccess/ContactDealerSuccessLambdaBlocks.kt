package com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.OBRERIO.traderonline.R

/*
 * The lambda blocks that ComposableSingletonsContactDealerSuccessComponentKt wraps, each as the
 * INSTANCE of its holder class: the leading icons of the contact-success sheet's call button,
 * website row and address row.
 */

internal class `ComposableSingletons$ContactDealerSuccessComponentKt$1` private constructor() {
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

internal class `ComposableSingletons$ContactDealerSuccessComponentKt$2` private constructor() {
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

internal class `ComposableSingletons$ContactDealerSuccessComponentKt$3` private constructor() {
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
