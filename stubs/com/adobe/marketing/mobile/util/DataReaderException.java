// Stand-in for Adobe Experience Platform Mobile SDK (not served here): a value of the wrong type in event data.
package com.adobe.marketing.mobile.util;

public class DataReaderException extends Exception {
    public DataReaderException(String message) {
        super(message);
    }
}
