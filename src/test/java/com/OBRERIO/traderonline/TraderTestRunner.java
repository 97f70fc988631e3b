package com.OBRERIO.traderonline;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.google.firebase.FirebaseApp;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.inject.Named;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Robolectric as the app's host, doing what a device does when it starts the app's process: it
 * creates the manifest's content providers before TraderApp.onCreate (FirebaseInitProvider
 * initialises Firebase from res/values/firebase.xml, androidx.startup's InitializationProvider
 * starts ProcessLifecycleOwner), and its network reaches the internet (here: the backend stand-in).
 * Each test gets a new process: the singletons those providers start are made anew, as they are
 * in a new process.
 */
public class TraderTestRunner extends RobolectricTestRunner {

    public TraderTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector()
                .bind(AndroidSandbox.TestEnvironmentSpec.class, new AndroidSandbox.TestEnvironmentSpec(HostEnvironment.class))
                .build());
    }

    public static class HostEnvironment extends AndroidTestEnvironment {

        public HostEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] plugins) {
            super(runtimeSdk, compileSdk, shadowProviders, plugins);
            setInstallContentProviders(true);
        }

        @Override
        public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
                AndroidManifest appManifest) {
            newProcess();
            super.setUpApplicationState(tmpDirName, configuration, appManifest);
            // the machine's network, through which the app reaches the backend stand-in
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        }

        private static void newProcess() {
            FirebaseApp.clearInstancesForTest();
            try {
                // The signed-in user object: a new process reads it from the preferences anew.
                set(MyTraderUser.class, null, "instance", null);
                // the shown force-update dialog, which keeps another from showing
                set(Class.forName("com.OBRERIO.traderonline.util.ForceUpdateUtilsKt"), null, "forceUpdateDialog", null);
                // a fresh install's data: no Realm files (the Realm stand-in keeps them in memory)
                ((java.util.Map<?, ?>) field(Class.forName("io.realm.BaseRealm"), "STORES").get(null)).clear();
                set(Class.forName("androidx.startup.AppInitializer"), null, "sInstance", null);
                ((AtomicBoolean) field(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "initialized").get(null)).set(false);
                ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
                set(ProcessLifecycleOwner.class, process, "startedCounter", 0);
                set(ProcessLifecycleOwner.class, process, "resumedCounter", 0);
                set(ProcessLifecycleOwner.class, process, "pauseSent", true);
                set(ProcessLifecycleOwner.class, process, "stopSent", true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Field field(Class<?> type, String name) throws NoSuchFieldException {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        }

        private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
            field(type, name).set(owner, value);
        }
    }
}
