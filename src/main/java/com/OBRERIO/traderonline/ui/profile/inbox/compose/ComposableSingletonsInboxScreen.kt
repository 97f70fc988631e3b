/*
 * Holds three composable lambdas for the inbox screen, the top bar title, back icon and loading
 * content. Each is built once by composableLambdaInstance around a shared INSTANCE and cast to the
 * plain (Composer, Int) -> Unit type.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A group of *singleton* composables.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsInboxScreen {
    /**
     * The cast is unchecked, so the Suppress annotation on the object covers it.
     */
    internal val topBarTitle: (Composer, Int) -> Unit = composableLambdaInstance(-2122019015, false,
        InboxTopBarTitle.INSTANCE) as (Composer, Int) -> Unit
    internal val backIcon: (Composer, Int) -> Unit = composableLambdaInstance(-1440546004, false,
        InboxBackIcon.INSTANCE) as (Composer, Int) -> Unit
    internal val loading: (Composer, Int) -> Unit = composableLambdaInstance(-1159971081, false,
        InboxLoading.INSTANCE) as (Composer, Int) -> Unit
}
