/* Stand-in for the Adobe Experience Platform mobile SDK (not served here): the checked exception
   an extension registration throws when MobileCore cannot take it. */
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
    public InvalidInitException(String message) {
        super(message);
    }
}
