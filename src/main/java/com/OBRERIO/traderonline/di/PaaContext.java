package com.OBRERIO.traderonline.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the PAA Express (place-an-ad web flow) bindings: its logger, client and Retrofit.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PaaContext {
}
