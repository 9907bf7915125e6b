/*
 * Barcode symbologies a scan can report, each mapped to a drawable for display.
 */
package com.mineto.digital.msco.util.scanner;

import kotlin.enums.EnumEntries;
import com.mineto.digital.msco.util.image.MscoImage;
import com.mineto.digital.msco.util.image.MscoImageProvider;

import kotlin.enums.EnumEntriesKt;
public enum ScannedCodeType {
    CODE_128,
    QR,
    EAN_13,
    EAN_8,
    ITF,
    UPC_A,
    UPC_E,
    RSS_EXPANDED,
    AZTEC,
    DATA_MATRIX,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Resolves through MscoImageProvider: QR gets QR_CODE, AZTEC gets AZTEC_CODE, and every other
     * value falls to BARCODE, UNKNOWN included. For example, EAN_13 yields the BARCODE resource
     * id.
     */
    public final int getDrawableRes() {
        MscoImageProvider mscoImageProvider = MscoImageProvider.INSTANCE;
        MscoImage mscoImage;
        switch (this) {
            case QR:
                mscoImage = MscoImage.QR_CODE;
                break;
            case AZTEC:
                mscoImage = MscoImage.AZTEC_CODE;
                break;
            default:
                mscoImage = MscoImage.BARCODE;
                break;
        }
        return mscoImageProvider.getImageResId(mscoImage);
    }
}
