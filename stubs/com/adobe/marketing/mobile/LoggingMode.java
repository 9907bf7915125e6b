// Stand-in for Adobe Experience Platform Mobile SDK (not served here): SDK log level.
package com.adobe.marketing.mobile;

public enum LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }
