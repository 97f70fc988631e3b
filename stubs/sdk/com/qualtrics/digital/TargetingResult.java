/* Stand-in for the Qualtrics Digital SDK (not served here): the answer to evaluating an
   intercept. No surveys are served here, so it never passes and has no survey URL. */
package com.qualtrics.digital;

public class TargetingResult {
    private final String interceptId;
    private final boolean passed;
    private final String surveyUrl;
    private long lastDisplayedTime;

    TargetingResult(String interceptId, boolean passed, String surveyUrl) {
        this.interceptId = interceptId;
        this.passed = passed;
        this.surveyUrl = surveyUrl;
    }

    public String getInterceptId() {
        return interceptId;
    }

    public boolean passed() {
        return passed;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    /** Records now as the time the intercept's survey was last shown. */
    public void setLastDisplayedTime() {
        lastDisplayedTime = System.currentTimeMillis();
    }

    /** Milliseconds since the epoch of the last setLastDisplayedTime call, 0 before any. */
    public long getLastDisplayedTime() {
        return lastDisplayedTime;
    }
}
