package com.OBRERIO.traderonline.ui.profile.inbox.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A group of *singleton* composables.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsInboxScreen {
    /**
     * Each lambda is built once here, so every recomposition reuses the same instance instead of
     * allocating a new one.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(-2122019015, false,
        `ComposableSingletons$InboxScreenKt$1`.INSTANCE) as (Composer, Int) -> Unit
    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(-1440546004, false,
        `ComposableSingletons$InboxScreenKt$2`.INSTANCE) as (Composer, Int) -> Unit
    internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(-1159971081, false,
        `ComposableSingletons$InboxScreenKt$3`.INSTANCE) as (Composer, Int) -> Unit
}
