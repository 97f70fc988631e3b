/* Stand-in for the Adobe Experience Platform mobile SDK (not served here): the callback type
   MobileCore hands its results to. */
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
