/*
 * Carries a voucher's detail texts and images, read from JSON by Gson under the annotated keys.
 */
package com.mineto.digital.msco.core.networking.voucher

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields are nullable, so absent keys stay null; voucherImage must remain Serializable too.
 */
data class VoucherDetails(

    @SerializedName("conditions")
    val conditions: String?,
    @SerializedName("detailsTitle")
    val detailsTitle: String?,
    @SerializedName("detailsDescription")
    val detailsDescription: String?,
    @SerializedName("fineprintTitle")
    val fineprintTitle: String?,
    @SerializedName("fineprintDescription")
    val fineprintDescription: String?,
    @SerializedName("voucherImage")
    val voucherImage: VoucherImage?
): Serializable
