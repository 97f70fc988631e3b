package com.OBRERIO.traderonline.data.paaexpress

/**
 * The answer to a PAA Express token request: {"accessToken": "..."}; null when none was issued.
 */
data class PaaExpressAuthResponse(
    val accessToken: String? = null,
)
