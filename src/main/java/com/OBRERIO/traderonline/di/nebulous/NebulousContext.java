package com.OBRERIO.traderonline.di.nebulous;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the Nebulous (account service) bindings: its base URL, Gson, authenticated client, Retrofit and preferences.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NebulousContext {
}
