package com.OBRERIO.traderonline.data.paaexpress

import com.OBRERIO.traderonline.data.model.paaexpress.PaaExpressAuthRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The PAA Express (sell my vehicle) service, at [PaaExpressServiceDeclarations.paaExpressBaseUrl].
 */
interface PaaExpressService {

    /**
     * Exchanges the app's client credentials and the payload (listing, app version, seller) for
     * a token that opens the web flow, see [PaaExpressServiceDeclarations.getPaaExpressWebViewUrl].
     */
    @POST("auth/token")
    fun getPaaExpressAuthToken(@Body request: PaaExpressAuthRequest): Single<PaaExpressAuthResponse>
}
