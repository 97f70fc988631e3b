package com.OBRERIO.traderonline.ui.profile;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Lets AccountLogIn and AccountSignUp, which are not injected, reach the app's singletons.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AccountLoginEntryPoint {
  SocialLoginHelper socialLoginHelper();
}
