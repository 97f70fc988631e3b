package com.OBRERIO.traderonline.data.prefs;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the preference that holds the access token.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthKeyPref {
}
