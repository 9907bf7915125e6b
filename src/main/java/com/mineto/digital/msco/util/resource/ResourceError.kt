/*
 * Describes a failed operation as a category, a string resource id for its user-facing text and,
 * optionally, the raw errors sent by the backend. Backend error codes go through
 * getError(baseErrors), which picks a Type. That Type is passed to getError(type, baseErrors),
 * which chooses the message id. Later, getMessage turns the result into displayable text, and
 * backend text wins over local resources. Type also carries a side effect that raises a reminder
 * flag on the shared scan repository for certain scan outcomes.
 */
package com.mineto.digital.msco.util.resource

import androidx.annotation.StringRes
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.scanning.ScanRepositoryProvider
import com.mineto.digital.msco.util.network.response.BaseError
import com.mineto.digital.msco.util.util.ContextProvider

/**
 * Keeps message as a resource id rather than text, so it is only resolved when getMessage runs and
 * ContextProvider supplies a context.
 */
data class ResourceError(val type: Type,
                         @StringRes val message: Int,
                         val errors: List<BaseError>? = null) {

    /**
     * Computed on every access from errors, so it always reflects that list and is never cached.
     */
    val backendFallbackMessage: String?
        get() {
            fun isNotBlank(element: String): Boolean {
                return !element.isBlank()
            }
            // Takes the first fallbackMessage in list order that is non-null and not blank. For
            // example, [null, "  ", "Try again"] gives "Try again". A null list, an empty list or
            // all-blank entries give null.
            return errors?.mapNotNull { it.fallbackMessage }?.filter { isNotBlank(it) }?.firstOrNull()
        }

    fun getMessage(message: String? = null): String {
        // Resolves text in three steps: the backend fallback first, then the caller's message,
        // then the local string resource. The resource lookup is reached only when both earlier
        // values are null.
        return backendFallbackMessage ?: message ?: ContextProvider.context.getString(this.message)
    }

    /**
     * Leaves out message and errors, so logs of this object show only the category and no backend
     * text.
     */
    override fun toString(): String {
        return "ResourceError(type=$type)"
    }

    companion object {

        @JvmStatic
        fun getType(type: String): Type {
            // valueOf needs an exact, case-sensitive constant name. "timeout" or any unknown code
            // throws, and the catch maps it to UNKNOWN instead of letting it propagate.
            return try {
                Type.valueOf(type)
            } catch (e: Exception) {
                Type.UNKNOWN
            }
        }

        @JvmStatic
        fun withMessage(message: String): ResourceError {
            // Wraps free text in a single BaseError with code "UNKNOWN" so it travels in errors
            // like backend-supplied entries. The category is forced to UNKNOWN.
            return ResourceError.getError(ResourceError.Type.UNKNOWN, listOf(BaseError("UNKNOWN", message)))
        }

        @JvmStatic
        fun getError(baseErrors: List<BaseError>? = null): ResourceError {
            // Lazy sequence: codes are tried in list order, codes without a matching constant are
            // dropped, and evaluation stops at the first match.
            val errorList = baseErrors?.asSequence()?.mapNotNull {
                try {
                    Type.valueOf(it.error)
                } catch (e: Exception) {
                    null
                }
            }
            // For example, codes ["FOO", "TIMEOUT", "SERVER"] give TIMEOUT. A null list or one
            // with no recognised code gives UNKNOWN. The full original list is passed on either
            // way, so backend fallback text from unmatched entries still reaches getMessage.
            return getError(errorList?.firstOrNull() ?: Type.UNKNOWN, baseErrors)
        }

        @JvmStatic
        @JvmOverloads
        fun getError(type: Type, baseErrors: List<BaseError>? = null): ResourceError {
            // Maps each category to its message id. Every constant except UNKNOWN has its own
            // branch, so only UNKNOWN reaches the else. @JvmOverloads adds a Java overload that
            // takes only the type.
            return when (type) {
                Type.SCAN_RESPONSE_ERROR_IS_PROMOTION -> ResourceError(type = Type.SCAN_RESPONSE_ERROR_IS_PROMOTION,
                        message = R.string.sc_error_unknown_message,
                        errors = baseErrors)
                Type.INVALID_CREDENTIALS -> ResourceError(type = Type.INVALID_CREDENTIALS,
                        message = R.string.sc_error_invalid_credentials_message, errors = baseErrors)
                Type.INVALID_SESSION -> ResourceError(type = Type.INVALID_SESSION,
                        message = R.string.sc_error_invalid_session_message, errors = baseErrors)
                Type.PRODUCT_NOT_FOUND -> ResourceError(type = Type.PRODUCT_NOT_FOUND,
                        message = R.string.sc_error_product_scan_message, errors = baseErrors)
                Type.VOUCHER_NOT_FOUND -> ResourceError(type = Type.VOUCHER_NOT_FOUND,
                        message = R.string.sc_error_voucher_scan_message, errors = baseErrors)
                Type.RECEIPT_DOES_NOT_EXIST -> ResourceError(type = Type.RECEIPT_DOES_NOT_EXIST,
                        message = R.string.sc_error_unknown_receipt_message, errors = baseErrors)
                Type.CONNECTION -> ResourceError(type = Type.CONNECTION,
                        message = R.string.sc_error_connection_message, errors = baseErrors)
                Type.TIMEOUT -> ResourceError(type = Type.TIMEOUT,
                        message = R.string.sc_error_timeout_message, errors = baseErrors)
                Type.INVALID_STORE -> ResourceError(type = Type.INVALID_STORE,
                        message = R.string.sc_error_invalid_store_message, errors = baseErrors)
                Type.SCAN_RESPONSE_ERROR_ILLEGAL_BARCODE -> ResourceError(type = Type.SCAN_RESPONSE_ERROR_ILLEGAL_BARCODE,
                        message = R.string.sc_error_illegal_barcode_message, errors = baseErrors)
                Type.PAYMENT_FAILED -> ResourceError(type = Type.PAYMENT_FAILED,
                        message = R.string.sc_error_payment_message, errors = baseErrors)
                Type.LEFT_STORE_SITE_DETECTION_POSSIBLE -> ResourceError(type = Type.LEFT_STORE_SITE_DETECTION_POSSIBLE,
                        message = R.string.sc_error_lost_store_connection_message, errors = baseErrors)
                Type.LEFT_STORE_SITE_DETECTION_NOT_POSSIBLE -> ResourceError(type = Type.LEFT_STORE_SITE_DETECTION_NOT_POSSIBLE,
                        message = R.string.sc_error_left_store_message, errors = baseErrors)
                Type.SERVER -> ResourceError(type = Type.SERVER,
                        message = R.string.sc_error_server_message, errors = baseErrors)
                Type.VOUCHER_INVALID -> ResourceError(type = Type.VOUCHER_INVALID,
                        message = R.string.sc_error_voucher_invalid_message, errors = baseErrors)
                Type.VOUCHER_EXPIRED -> ResourceError(type = Type.VOUCHER_EXPIRED,
                        message = R.string.sc_error_voucher_expired_message, errors = baseErrors)
                Type.SCANNER_UNAVAILABLE -> ResourceError(type = Type.SCANNER_UNAVAILABLE,
                        message = R.string.sc_error_scanner_unavailable_message)
                // From here down, the remaining ERROR_ and Meldung_ categories keep their own type
                // but share the generic unknown message. Callers can still branch on type, or show
                // backend fallback text through getMessage.
                Type.ERROR_UNKNOWN_ITEM -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.ERROR_PARTIAL_RECALL -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.ERROR_TOTAL_RECALL -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.ERROR_THIS_IS_A_VOUCHER -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.ERROR_UNKNOWN_VOUCHER -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.ERROR_WEIGHT_ITEM -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.ERROR_VALUE_ADDED_SERVICE -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.ERROR_PRICE_CHECK_ITEM -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.ERROR_SALES_BAN_ITEM -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.ERROR_TELEPHONE_CARD -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.ERROR_VENSAFE_BARCODE -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_11 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_12 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_16 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_18 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_21 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_22 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_23 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_25 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_26 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_27 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_33 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_34 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                Type.Meldung_36 -> ResourceError(type = type,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
                else -> ResourceError(type = Type.UNKNOWN,
                        message = R.string.sc_error_unknown_message, errors = baseErrors)
            }
        }

    }

    /**
     * Constant names double as backend error codes, because getType and getError look them up with
     * valueOf. Renaming or removing a constant therefore changes which backend codes are
     * recognised, and unrecognised ones fall back to UNKNOWN.
     */
    enum class Type {
        UNKNOWN,
        CONNECTION,
        TIMEOUT,

        SERVER,

        INVALID_CREDENTIALS,
        INVALID_SESSION,

        INVALID_STORE,

        SCAN_RESPONSE_ERROR_IS_PROMOTION,

        PRODUCT_NOT_FOUND,

        VOUCHER_NOT_FOUND,

        RECEIPT_DOES_NOT_EXIST,

        SCAN_RESPONSE_ERROR_ILLEGAL_BARCODE,

        PAYMENT_FAILED,

        LEFT_STORE_SITE_DETECTION_POSSIBLE,
        LEFT_STORE_SITE_DETECTION_NOT_POSSIBLE,

        VOUCHER_INVALID,
        VOUCHER_EXPIRED,

        SCANNER_UNAVAILABLE,
        ERROR_UNKNOWN_ITEM,
        ERROR_PARTIAL_RECALL,
        ERROR_TOTAL_RECALL,
        ERROR_THIS_IS_A_VOUCHER,
        ERROR_UNKNOWN_VOUCHER,
        ERROR_WEIGHT_ITEM,
        ERROR_VALUE_ADDED_SERVICE,
        ERROR_PRICE_CHECK_ITEM,
        ERROR_SALES_BAN_ITEM,
        ERROR_TELEPHONE_CARD,
        ERROR_VENSAFE_BARCODE,
        Meldung_11,
        Meldung_12,
        Meldung_16,
        Meldung_18,
        Meldung_21,
        Meldung_22,
        Meldung_23,
        Meldung_25,
        Meldung_26,
        Meldung_27,
        Meldung_33,
        Meldung_34,
        Meldung_36;

        /**
         * Checks membership in a fixed set of eight categories. Any other category returns without
         * touching the repository.
         */
        fun showReminderIfProductNeedsToBeScannedAtCashRegister() {
            if (arrayOf(
                            Meldung_11,
                            Meldung_12,
                            ERROR_UNKNOWN_ITEM,
                            ERROR_PARTIAL_RECALL,
                            ERROR_TOTAL_RECALL,
                            ERROR_TELEPHONE_CARD,
                            ERROR_VALUE_ADDED_SERVICE, ERROR_VENSAFE_BARCODE).contains(this)) {
                // Only ever sets the flag to true and never clears it, so a later non-matching
                // category leaves an earlier reminder in place. The flag lives on the shared
                // repository and is seen by every user of ScanRepositoryProvider.
                ScanRepositoryProvider.repository.showReminderToScanProductsAtCashRegister = true
            }
        }

    }

}
