/*
 * Stand-in for Firebase Auth (not served here): an in-memory sign-in state. signInWithCustomToken
 * signs in the user the token names (for a JWT, the "uid" claim of its payload, else its "sub"
 * claim; for any other string, the string itself), with no server. Auth state listeners are told
 * on the main thread: at once when the caller is on it, else posted to the main looper.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in the user the token names and tells the listeners. A blank token, or a JWT whose
     * payload names no user, gives a failed Task and leaves the state as it was.
     */
    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid;
        try {
            uid = uidFromToken(token);
        } catch (FirebaseException e) {
            return Tasks.forException(e);
        }
        FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(() -> user);
    }

    /** Signs out and tells the listeners. */
    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    /** Adds the listener and tells it the current state, as Firebase does. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        deliver(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            deliver(listener);
        }
    }

    private void deliver(AuthStateListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAuthStateChanged(this);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                // A listener removed before the post runs is not told.
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(this);
                }
            });
        }
    }

    private static String uidFromToken(String token) throws FirebaseException {
        if (token == null || token.trim().isEmpty()) {
            throw new FirebaseException("The custom token is empty.");
        }
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) {
            return token;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            String uid = claims.optString("uid", "");
            if (uid.isEmpty()) {
                uid = claims.optString("sub", "");
            }
            if (uid.isEmpty()) {
                throw new FirebaseException("The custom token names no user (no uid or sub claim).");
            }
            return uid;
        } catch (IllegalArgumentException | JSONException e) {
            throw new FirebaseException("The custom token's payload is not base64url JSON.", e);
        }
    }
}
