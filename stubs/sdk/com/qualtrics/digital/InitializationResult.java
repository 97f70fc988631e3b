/* Stand-in for the Qualtrics Digital SDK (not served here): the outcome of initializing one
   project. */
package com.qualtrics.digital;

public class InitializationResult {
    private final boolean passed;
    private final String message;

    InitializationResult(boolean passed, String message) {
        this.passed = passed;
        this.message = message;
    }

    public boolean passed() {
        return passed;
    }

    public String getMessage() {
        return message;
    }
}
