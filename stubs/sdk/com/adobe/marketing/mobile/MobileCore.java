/* Stand-in for the Adobe Experience Platform mobile SDK (not served here): MobileCore records
   what it is told (application, log level, registered extensions, app id, lifecycle start and
   pause, tracked states and actions with a copy of their context data) and sends nothing. */
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {

    /** One trackState or trackAction call: its name and the context data as it was then. */
    public static final class TrackedCall {
        private final String name;
        private final Map<String, String> contextData;

        TrackedCall(String name, Map<String, String> contextData) {
            this.name = name;
            this.contextData = contextData == null
                    ? Collections.emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(contextData));
        }

        public String getName() {
            return name;
        }

        public Map<String, String> getContextData() {
            return contextData;
        }
    }

    private static final Object LOCK = new Object();
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static final List<String> registeredExtensions = new ArrayList<>();
    private static boolean started;
    private static String appId;
    private static boolean lifecycleRunning;
    private static int lifecycleStartCount;
    private static Map<String, String> lifecycleContextData = Collections.emptyMap();
    private static final List<TrackedCall> trackedStates = new ArrayList<>();
    private static final List<TrackedCall> trackedActions = new ArrayList<>();

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        synchronized (LOCK) {
            application = app;
        }
    }

    public static Application getApplication() {
        synchronized (LOCK) {
            return application;
        }
    }

    public static void setLogLevel(LoggingMode mode) {
        synchronized (LOCK) {
            logLevel = mode;
        }
    }

    public static LoggingMode getLogLevel() {
        synchronized (LOCK) {
            return logLevel;
        }
    }

    static void registerExtension(String name) throws InvalidInitException {
        synchronized (LOCK) {
            if (application == null) {
                throw new InvalidInitException(
                        "MobileCore.setApplication must be called before registering " + name);
            }
            if (!registeredExtensions.contains(name)) {
                registeredExtensions.add(name);
            }
        }
    }

    /** Names of the registered extensions, in registration order. */
    public static List<String> getRegisteredExtensions() {
        synchronized (LOCK) {
            return Collections.unmodifiableList(new ArrayList<>(registeredExtensions));
        }
    }

    /** Marks the core started and calls the callback with the registered extension names. */
    public static void start(AdobeCallback<Object> completionCallback) {
        List<String> extensions;
        synchronized (LOCK) {
            started = true;
            extensions = Collections.unmodifiableList(new ArrayList<>(registeredExtensions));
        }
        if (completionCallback != null) {
            completionCallback.call(extensions);
        }
    }

    public static boolean isStarted() {
        synchronized (LOCK) {
            return started;
        }
    }

    public static void configureWithAppID(String id) {
        synchronized (LOCK) {
            appId = id;
        }
    }

    public static String getAppId() {
        synchronized (LOCK) {
            return appId;
        }
    }

    /** Starts (or resumes) a lifecycle session; additionalContextData may be null. */
    public static void lifecycleStart(Map<String, String> additionalContextData) {
        synchronized (LOCK) {
            lifecycleRunning = true;
            lifecycleStartCount++;
            lifecycleContextData = additionalContextData == null
                    ? Collections.emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(additionalContextData));
        }
    }

    public static void lifecyclePause() {
        synchronized (LOCK) {
            lifecycleRunning = false;
        }
    }

    public static boolean isLifecycleRunning() {
        synchronized (LOCK) {
            return lifecycleRunning;
        }
    }

    public static int getLifecycleStartCount() {
        synchronized (LOCK) {
            return lifecycleStartCount;
        }
    }

    /** Context data given to the last lifecycleStart (empty when it was null). */
    public static Map<String, String> getLifecycleContextData() {
        synchronized (LOCK) {
            return lifecycleContextData;
        }
    }

    /** Records the state with a copy of contextData, so later changes by the caller don't show. */
    public static void trackState(String state, Map<String, String> contextData) {
        synchronized (LOCK) {
            trackedStates.add(new TrackedCall(state, contextData));
        }
    }

    /** Records the action with a copy of contextData, so later changes by the caller don't show. */
    public static void trackAction(String action, Map<String, String> contextData) {
        synchronized (LOCK) {
            trackedActions.add(new TrackedCall(action, contextData));
        }
    }

    public static List<TrackedCall> getTrackedStates() {
        synchronized (LOCK) {
            return Collections.unmodifiableList(new ArrayList<>(trackedStates));
        }
    }

    public static List<TrackedCall> getTrackedActions() {
        synchronized (LOCK) {
            return Collections.unmodifiableList(new ArrayList<>(trackedActions));
        }
    }
}
