// Stand-in for Adobe Experience Platform Mobile SDK (not served here): privacy opt-in state.
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    OPT_IN("optedin"), OPT_OUT("optedout"), UNKNOWN("optunknown");

    private final String value;

    MobilePrivacyStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static MobilePrivacyStatus fromString(String value) {
        for (MobilePrivacyStatus s : values()) if (s.value.equalsIgnoreCase(String.valueOf(value))) return s;
        return UNKNOWN;
    }
}
