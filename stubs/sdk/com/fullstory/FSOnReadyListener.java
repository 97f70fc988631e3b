/* Stand-in for the FullStory Android SDK (not served here): told when a session is ready. */
package com.fullstory;

public interface FSOnReadyListener {
    void onReady(FSSessionData sessionData);
}
