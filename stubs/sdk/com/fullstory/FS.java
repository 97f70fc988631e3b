/* Stand-in for the FullStory Android SDK (not served here): numbers its sessions locally and
   tells the ready listener of each; it records and sends nothing. A session's URL is a made-up
   local one (fullstory-local://session/<n>). */
package com.fullstory;

import android.util.Log;

import java.util.Map;

public final class FS {
    private static final Object LOCK = new Object();
    private static int sessionNumber = 1;
    private static FSOnReadyListener readyListener;

    private FS() {
    }

    /** Ends the current session and starts the next; a set ready listener hears of it. */
    public static void restart() {
        FSOnReadyListener listener;
        FSSessionData data;
        synchronized (LOCK) {
            sessionNumber++;
            listener = readyListener;
            data = currentSession();
        }
        if (listener != null) {
            listener.onReady(data);
        }
    }

    /** Sets the listener and, the current session being ready, calls it at once. */
    public static void setReadyListener(FSOnReadyListener listener) {
        FSSessionData data;
        synchronized (LOCK) {
            readyListener = listener;
            data = currentSession();
        }
        if (listener != null) {
            listener.onReady(data);
        }
    }

    /**
     * A custom event of the current session, with its properties (null for none). Nothing is
     * sent: the event is written to the log (tag "FS") with the session's URL.
     */
    public static void event(String name, Map<String, ?> properties) {
        String url;
        synchronized (LOCK) {
            url = currentSession().getCurrentSessionURL();
        }
        Log.i("FS", "event " + name + " " + (properties == null ? "{}" : properties) + " in " + url);
    }

    private static FSSessionData currentSession() {
        return new FSSessionData("fullstory-local://session/" + sessionNumber);
    }
}
