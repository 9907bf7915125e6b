// Stand-in for Adobe Experience Platform Mobile SDK (not served here): base of the SDK's extensions.
package com.adobe.marketing.mobile;

public abstract class Extension {
    /**
     * Takes no ExtensionApi argument, unlike the Adobe SDK's constructor.
     */
    protected Extension() {}
}
