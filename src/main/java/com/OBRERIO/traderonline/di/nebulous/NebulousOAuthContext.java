package com.OBRERIO.traderonline.di.nebulous;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the Retrofit that the Nebulous OAuth token service runs on (the plain logging client, no authenticator).
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NebulousOAuthContext {
}
