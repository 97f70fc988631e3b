package com.OBRERIO.traderonline.data.traderservice;

import com.OBRERIO.traderonline.data.model.AccessTokenPref;
import com.OBRERIO.traderonline.data.nebulous.NebulousInterceptor;

import javax.inject.Inject;

/**
 * Adds to every Trader request the same headers as {@link NebulousInterceptor} adds to the
 * account service's: Accept, the stored client access token and the signed-in user's token.
 */
public class TraderInterceptor extends NebulousInterceptor {

    @Inject
    public TraderInterceptor(AccessTokenPref accessTokenPref) {
        super(accessTokenPref);
    }
}
