/* Stand-in for the FullStory Android SDK (not served here): the data of a ready session. */
package com.fullstory;

public class FSSessionData {
    private final String currentSessionURL;

    FSSessionData(String currentSessionURL) {
        this.currentSessionURL = currentSessionURL;
    }

    public String getCurrentSessionURL() {
        return currentSessionURL;
    }
}
