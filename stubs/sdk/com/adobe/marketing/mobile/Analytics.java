/* Stand-in for the Adobe Experience Platform mobile SDK (not served here): the Analytics extension,
   which only registers itself with MobileCore. */
package com.adobe.marketing.mobile;

public final class Analytics {
    private Analytics() {
    }

    /** Registers the extension with MobileCore; fails while MobileCore has no application. */
    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("Analytics");
    }
}
