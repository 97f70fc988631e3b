/* Stand-in for the Adobe Experience Platform mobile SDK (not served here): the Identity extension,
   which only registers itself with MobileCore. */
package com.adobe.marketing.mobile;

public final class Identity {
    private Identity() {
    }

    /** Registers the extension with MobileCore; fails while MobileCore has no application. */
    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("Identity");
    }
}
