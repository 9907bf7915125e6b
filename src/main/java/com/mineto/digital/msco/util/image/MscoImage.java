/*
 * Names each image the UI uses and binds it to a default drawable resource id from the core R
 * class. The id is stored once per constant through the constructor and read back unchanged by
 * getDefault. getEntries offers all constants as a read-only list in declaration order.
 * ScannedCodeType shows the usual path: it picks a constant and asks MscoImageProvider for the id
 * to use.
 */
package com.mineto.digital.msco.util.image;

import kotlin.enums.EnumEntries;
import com.mineto.digital.msco.core.R;

import kotlin.enums.EnumEntriesKt;
public enum MscoImage {
    AZTEC_CODE(R.drawable.sc_aztec_code),
    BARCODE(R.drawable.sc_barcode),
    AGE_RESTRICTION_BADGE(R.drawable.sc_ic_age_restriction),
    TOOLTIP_ARROW_DOWN(R.drawable.sc_ic_arrow_down_white),
    CHEVRON_GRAY(R.drawable.sc_ic_arrow_right_gray_small),
    TOOLTIP_ARROW_UP(R.drawable.sc_ic_arrow_up_white),
    CART_BUTTON(R.drawable.sc_ic_cart),
    CHECKMARK_DARK(R.drawable.sc_ic_check_floor),
    CHECKMARK_LIGHT(R.drawable.sc_ic_check_high_contrast_on_success),
    CLOSE_DARK(R.drawable.sc_ic_close),
    CLOSE_ROUND_BACKGROUND(R.drawable.sc_ic_close_details),
    CHEVRON_LIGHT_GRAY(R.drawable.sc_ic_disclosure_arrow),
    TORCH_OFF(R.drawable.sc_ic_flash_off),
    TORCH_ON(R.drawable.sc_ic_flash_on),
    SITE_DETECTION_LOCATION_PERMISSION(R.drawable.sc_ic_location_permission_denied),
    BACK_ARROW_COLORED(R.drawable.sc_ic_nav_back_arrow),
    QUANTITY_BUTTON_DECREASE(R.drawable.sc_ic_quantity_minus),
    QUANTITY_BUTTON_INCREASE(R.drawable.sc_ic_quantity_plus),
    QUANTITY_BUTTON_REMOVE(R.drawable.sc_ic_quantity_remove),
    QUANTITY_BUTTON_WEIGHT_INPUT(R.drawable.sc_ic_quantity_scale),
    QUANTITY_BUTTON_LENGTH_INPUT(R.drawable.sc_ic_length_input),
    QUANTITY_BUTTON_AREA_INPUT(R.drawable.sc_ic_area_input),
    QUANTITY_BUTTON_ZERO_QUANTITY(R.drawable.sc_ic_quantity_shopping_cart),
    PRODUCT_OFFLINE_HINT(R.drawable.sc_ic_question_mark),
    WEIGHT_INPUT(R.drawable.sc_ic_scale_graphic),
    OPEN_SCANNER(R.drawable.sc_ic_scan_open),
    SITE_DETECTION_ERROR(R.drawable.sc_ic_site_detection_error),
    SITE_DETECTION_DISABLED_SITE(R.drawable.sc_ic_site_detection_invalid_site),
    OFFER_BADGE(R.drawable.sc_ic_special_offer_badge),
    VOUCHER_UNREDEEMED(R.drawable.sc_ic_voucher),
    VOUCHER_FALLBACK(R.drawable.sc_ic_voucher_fallback),
    VOUCHER_REDEEMED(R.drawable.sc_ic_voucher_used),
    PRODUCT_ERROR_HINT(R.drawable.sc_ic_warning_round),
    WARNING(R.drawable.sc_ic_warning_round_dark),
    SCANNABLE_BARCODE_CORNERS(R.drawable.sc_barcode_border_forced_verification_background),
    EMPTY_CART(R.drawable.sc_img_cart_empty),
    GENERIC_ERROR(R.drawable.sc_img_generic_error),
    SCANNER_INFO_VIEW_ICON(R.drawable.sc_img_paused_camera),
    VOUCHER_LIST_EMPTY(R.drawable.sc_img_voucher_empty),
    QR_CODE(R.drawable.sc_qr_code),
    SCANNER_FRAME(R.drawable.sc_scanner_frame),
    MANUAL_EAN_INPUT(R.drawable.sc_ic_manual_ean_input);

    /**
     * Read-only list of every constant, filled by the static block once all constants exist.
     */
    private static final EnumEntries $ENTRIES;
    /**
     * Set once per constant; final, so the binding cannot change at run time.
     */
    private final int defaultResId;

    static {
        // Works here because Java initialises every enum constant before this static block runs,
        // so values() already holds all of them.
        MscoImage[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    MscoImage(int i) {
        this.defaultResId = i;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the id given at declaration; for example, MscoImage.QR_CODE gives
     * R.drawable.sc_qr_code.
     */
    public final int getDefault() {
        return this.defaultResId;
    }
}
