/* Stand-in for the Qualtrics Digital SDK (not served here): initializing a project passes when it
   is given a brand id, a project id and a context, and is recorded; evaluating an intercept always
   answers "not passed", since no surveys are served here. Callbacks are called at once. */
package com.qualtrics.digital;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Qualtrics {
    private static final Qualtrics INSTANCE = new Qualtrics();

    private final Set<String> initializedProjects = new LinkedHashSet<>();
    private String brandId;

    private Qualtrics() {
    }

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public void initializeProject(String brandId, String projectId, Context context,
                                  ProjectInitializationCallback callback) {
        InitializationResult result;
        if (isBlank(brandId)) {
            result = new InitializationResult(false, "no brand id given");
        } else if (isBlank(projectId)) {
            result = new InitializationResult(false, "no project id given");
        } else if (context == null) {
            result = new InitializationResult(false, "no context given");
        } else {
            synchronized (this) {
                this.brandId = brandId;
                initializedProjects.add(projectId);
            }
            result = new InitializationResult(true, "project " + projectId + " initialized");
        }
        if (callback != null) {
            Map<String, InitializationResult> results = new HashMap<>();
            results.put(projectId, result);
            callback.run(results);
        }
    }

    public synchronized String getBrandId() {
        return brandId;
    }

    public synchronized Set<String> getInitializedProjects() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(initializedProjects));
    }

    /** Answers "not passed" with no survey URL: no surveys are served here. */
    public void evaluateIntercept(String interceptId, TargetingResultCallback callback) {
        if (callback != null) {
            callback.run(new TargetingResult(interceptId, false, null));
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
