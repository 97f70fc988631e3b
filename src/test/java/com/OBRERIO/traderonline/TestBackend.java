package com.OBRERIO.traderonline;

import com.OBRERIO.traderonline.backend.BackendServer;
import com.OBRERIO.traderonline.di.ApiEndpoints;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The backend stand-in, started once and pointed at by the app's API setting before any test
 * touches the network code (CommonModule reads the setting once). As a Robolectric plugin
 * (META-INF/services) it starts, or is reset, before Robolectric creates TraderApp for each test.
 */
public final class TestBackend implements TestEnvironmentLifecyclePlugin {
    private static BackendServer server;

    /** Each test starts with the backend's data as in its files. */
    @Override
    public void onSetupApplicationState() {
        BackendServer running = server;
        if (running != null) {
            running.reset();
        } else {
            get();
        }
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                BackendServer started = new BackendServer();
                System.setProperty(ApiEndpoints.PROPERTY, started.start());
                server = started;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }
}
