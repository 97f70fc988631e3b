/* Stand-in for the Adobe Experience Platform mobile SDK (not served here): the log levels
   MobileCore.setLogLevel takes. */
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
    VERBOSE
}
