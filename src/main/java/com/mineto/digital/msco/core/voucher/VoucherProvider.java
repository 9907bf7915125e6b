package com.mineto.digital.msco.core.voucher;

import kotlin.coroutines.Continuation;
import com.mineto.digital.msco.core.networking.APICallerProvider;
import com.mineto.digital.msco.core.networking.voucher.VoucherResponse;
import com.mineto.digital.msco.util.Result;
import com.mineto.digital.msco.util.resource.Resource;

public interface VoucherProvider {

    /**
     * Suspending lookup whose result arrives through $completion.
     */
    Object getVoucherByCode(String code, Continuation<? super Result<VoucherResponse>> $completion);

    public static final class DefaultImpls {
        /**
         * Default body for implementers that do not override it: it looks up the code through the
         * scan endpoint of the shared API caller.
         */
        public static Object getVoucherByCode(VoucherProvider $this, String code, Continuation<? super Result<VoucherResponse>> $completion) {
            return APICallerProvider.getApiCaller().getVoucherRestService().getVoucherByScan(code, $completion);
        }
    }

    /**
     * Callback form that delivers the lookup as a Resource instead of a suspended Result.
     */
    interface VoucherCallback {

        void onVoucherComplete(Resource<VoucherResponse> resource);
    }
}
