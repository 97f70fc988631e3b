/* Stand-in for the Qualtrics Digital SDK (not served here): receives the initialization result of
   each project, keyed by project id. */
package com.qualtrics.digital;

import java.util.Map;

public interface ProjectInitializationCallback {
    void run(Map<String, InitializationResult> results);
}
