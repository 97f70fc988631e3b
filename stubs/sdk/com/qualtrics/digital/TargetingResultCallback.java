/* Stand-in for the Qualtrics Digital SDK (not served here): receives the result of evaluating
   an intercept. */
package com.qualtrics.digital;

public interface TargetingResultCallback {
    void run(TargetingResult result);
}
