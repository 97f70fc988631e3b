/* Stand-in for Realm Java 10 (its native libraries are Android-only): Realm.init and Realm.getInstance over an
   in-memory store shared per configuration name (see BaseRealm). */
package io.realm;

import android.content.Context;

public class Realm extends BaseRealm {
    private static Context applicationContext;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** Must be called before a RealmConfiguration.Builder is created. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    /** Opens the store named by the configuration, running its migration first when the stored version is lower. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }
}
