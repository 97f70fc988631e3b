package com.OBRERIO.traderonline.util

/**
 * The outcome of comparing the remote minimum version with the installed one (see
 * [compareVersion]): update, don't update, or not decided yet.
 */
enum class ForceUpdateValues {
    APP_SHOULD_BE_UPDATED,
    APP_SHOULD_NOT_BE_UPDATED,
    NEUTRAL
}
