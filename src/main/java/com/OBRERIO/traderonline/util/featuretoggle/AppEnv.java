package com.OBRERIO.traderonline.util.featuretoggle;

/**
 * The kind of build the app runs as: a developer's debug build, an internal (testers') build, or
 * the release that users get. Decides the feature defaults and whether the feature toggles can
 * be changed on the device.
 */
public enum AppEnv {
    DEBUG,
    INTERNAL,
    RELEASE
}
