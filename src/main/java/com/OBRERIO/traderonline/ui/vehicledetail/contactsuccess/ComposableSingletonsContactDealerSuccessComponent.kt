/*
 * Keeps three composable lambdas as one-time instances. Each is wrapped by
 * composableLambdaInstance with a fixed key and tracking off, then cast to Function2<Composer,
 * Int, Unit> so it can be called as composable content without being rebuilt.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The unchecked-cast suppression covers the three casts below.
 */
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object ComposableSingletonsContactDealerSuccessComponent {
    internal var callButtonIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            447070756,
            false,
            CallButtonIcon.INSTANCE,
        ) as Function2<Composer, Int, Unit>

    internal var websiteRowIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            146075637,
            false,
            WebsiteRowIcon.INSTANCE,
        ) as Function2<Composer, Int, Unit>

    internal var addressRowIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            7290230,
            false,
            AddressRowIcon.INSTANCE,
        ) as Function2<Composer, Int, Unit>
}
