package com.OBRERIO.traderonline.data.paaexpress

import com.OBRERIO.traderonline.di.ApiEndpoints
import com.OBRERIO.traderonline.util.OSUtilities
import java.net.URLEncoder

/**
 * Where the PAA Express (sell my vehicle) web flow lives. The host is the environment's PAA
 * prefix (OSUtilities.getPaaUrlPrefix(), e.g. "sell" or "dev.sell") on the app's PAA domain,
 * e.g. "https://sell.traderonline.example/paa-express/": the token API is under "api/" there and
 * the web flow at its root. Both go through [ApiEndpoints.base], read on each use.
 */
object PaaExpressServiceDeclarations {

    private const val PAA_EXPRESS_DOMAIN = "traderonline.example"

    private val siteRoot: String
        get() = ApiEndpoints.base("https://${OSUtilities.getPaaUrlPrefix()}.$PAA_EXPRESS_DOMAIN/paa-express/")

    /** The base URL of [PaaExpressService], ending in '/'. */
    val paaExpressBaseUrl: String
        get() = siteRoot + "api/"

    /** The web flow opened with a token from [PaaExpressService.getPaaExpressAuthToken]. */
    fun getPaaExpressWebViewUrl(token: String): String =
        siteRoot + "?token=" + URLEncoder.encode(token, "UTF-8")
}
