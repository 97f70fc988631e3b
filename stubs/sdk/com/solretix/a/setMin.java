/* Stand-in for part of a payment SDK's 3-D Secure challenge screen (not served here): only what the
   given ChallengeNativeView$N fragments call, with the names they use. */
package com.solretix.a;

import java.util.ArrayList;
import java.util.List;

/** The SDK's event log: keeps each (screen, event, detail) it is given. */
public final class setMin {
    private static final setMin INSTANCE = new setMin();
    private final List<String[]> events = new ArrayList<>();

    private setMin() {
    }

    public static setMin getSDKVersion() {
        return INSTANCE;
    }

    public synchronized void cca_continue(String screen, String event, String detail) {
        events.add(new String[] {screen, event, detail});
    }
}
