package com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The suppression covers the unchecked casts to Function2<Composer, Int, Unit> below.
 */
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object ComposableSingletonsContactDealerSuccessComponentKt {
    /**
     * Each lambda is built once and held here, so every composition reuses the same instance. The
     * leading number is a fixed key for that lambda.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            447070756,
            false,
            `ComposableSingletons$ContactDealerSuccessComponentKt$1`.INSTANCE,
        ) as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            146075637,
            false,
            `ComposableSingletons$ContactDealerSuccessComponentKt$2`.INSTANCE,
        ) as Function2<Composer, Int, Unit>

    internal var lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            7290230,
            false,
            `ComposableSingletons$ContactDealerSuccessComponentKt$3`.INSTANCE,
        ) as Function2<Composer, Int, Unit>
}
