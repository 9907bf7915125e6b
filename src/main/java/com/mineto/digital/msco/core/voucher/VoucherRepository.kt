/*
 * Keeps the in-memory list of redeemed vouchers in a MutableStateFlow and exposes it as a plain
 * list, a StateFlow and LiveData. Adding a voucher goes through the pluggable voucherProvider,
 * which fetches it by code; the result is converted with toVoucher and checked by every registered
 * interceptor before it is prepended. Each successful add or removal notifies the redeem listeners
 * and writes to or deletes from the database through DBManagerProvider. Clearing notifies
 * listeners but leaves the database untouched. Callers can use the suspend APIs, which return a
 * Result, or the callback and fire-and-forget APIs, which launch on the injected coroutine scope.
 */
package com.mineto.digital.msco.core.voucher

import timber.log.Timber

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.mineto.digital.msco.core.ApplicationCoroutineScopeProvider
import com.mineto.digital.msco.core.db.DBManagerProvider
import com.mineto.digital.msco.core.db.greendao.PersistedVoucher
import com.mineto.digital.msco.core.networking.voucher.VoucherResponse
import com.mineto.digital.msco.util.Error
import com.mineto.digital.msco.util.HttpError
import com.mineto.digital.msco.util.Result
import com.mineto.digital.msco.util.Success
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.toResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("unused")
class VoucherRepository(private val coroutineScope: CoroutineScope = ApplicationCoroutineScopeProvider.coroutineScope) {

    /**
     * Until a caller assigns a provider, the interface's own default members are used; the setter
     * logs the class name of each replacement.
     */
    var voucherProvider: VoucherProvider = object : VoucherProvider {}
        set(value) {
            field = value
            Timber.d("default VoucherProvider replaced by ${value::class.java.name}")
        }

    private val _vouchers = MutableStateFlow<List<Voucher>>(emptyList())
    /**
     * Every emission of the list is wrapped in Resource.success, so this LiveData never carries an
     * error or loading state.
     */
    val voucherItems: LiveData<Resource<List<Voucher>>> = _vouchers.map { Resource.success(it) }.asLiveData()

    val promotions get() = vouchers
    val vouchers get() = _vouchers.value
    /**
     * The cast hands out a read-only view, so callers cannot emit into the flow.
     */
    val vouchersFlow get() = _vouchers as StateFlow<List<Voucher>>

    val redeemedVouchers: LiveData<Resource<List<Voucher>>>
        get() = voucherItems

    private val listener: MutableList<VoucherRedeemListener> = mutableListOf()
    private val interceptors: MutableList<VoucherInterceptor> = mutableListOf()

    fun interface VoucherCallback {
        fun onVoucherLoad(resource: Resource<Voucher>)
    }

    fun interface VoucherRedeemListener {
        fun onVoucherRedeemChanged(voucherId: String, isRedeemed: Boolean)
    }

    interface VoucherInterceptor {
        fun onTryAddVoucher(voucher: Voucher): Boolean
    }

    fun addInterceptor(interceptor: VoucherInterceptor) {
        interceptors.add(interceptor)
    }

    fun addListener(voucherRedeemListener: VoucherRedeemListener) {
        this.listener.add(voucherRedeemListener)
    }

    /**
     * Clears all vouchers.
     */
    fun clearVouchers() {
        // The list is captured before clearing so listeners are told about each voucher that was
        // present; they are called after the flow is empty, so isRedeemed already returns false
        // inside the callback.
        val vouchers = _vouchers.value
        _vouchers.update {
            emptyList()
        }
        vouchers.forEach { voucher ->
            this.listener.forEach { listener ->
                listener.onVoucherRedeemChanged(voucher.id, false)
            }
        }
    }

    fun clearRedeemedVouchers() {
        clearVouchers()
    }

    fun isRedeemed(voucherId: String): Boolean {
        // Membership in the list is what counts as redeemed. The search is linear by id, and an
        // empty list gives false.
        return _vouchers.value.find { it.id == voucherId } != null
    }

    /**
     * Redeems a promotion.
     *
     * @param voucher Voucher
     */
    fun redeemVoucher(voucher: Voucher) {
        // Fire-and-forget: the Result, including any error, is dropped.
        coroutineScope.launch {
            addVoucher(voucher.id)
        }
    }

    fun removeInterceptor(interceptor: VoucherInterceptor) {
        interceptors.remove(interceptor)
    }

    fun removeListener(voucherRedeemListener: VoucherRedeemListener) {
        this.listener.remove(voucherRedeemListener)
    }

    fun removeVoucher(voucherId: String) {
        // An unknown id does nothing: no flow update, no listener call and no database delete.
        val voucher = _vouchers.value.find { it.id == voucherId }
        voucher?.let {
            _vouchers.update { items ->
                items - it
            }
            listener.forEach { listener -> listener.onVoucherRedeemChanged(voucherId, false) }
            removePersistedVoucher(it)
        }
    }

    /**
     * Redeemed vouchers are removed at once, while unredeemed ones are added in a launched
     * coroutine, so the add finishes after this method returns.
     */
    fun toggleState(voucher: Voucher) {
        with(voucher) {
            if (isRedeemed(voucher.id)) {
                removeVoucher(id)
            } else
                coroutineScope.launch { addVoucher(id) }
        }
    }

    suspend fun addVoucher(voucher: Voucher): Result<Voucher> {
        return addVoucher(voucher.id, voucher)
    }

    suspend fun addVoucher(voucherId: String): Result<Voucher> {
        return addVoucher(voucherId, null)
    }

    suspend fun redeemVoucher(voucherId: String): Voucher {
        val result = addVoucher(voucherId)

        // Any failure, including VoucherError cases, becomes an IllegalArgumentException carrying
        // the Error's message when there is one.
        return result.getOrThrow { IllegalArgumentException((this as? com.mineto.digital.msco.util.Error)?.message) }
    }

    private suspend fun addVoucher(voucherId: String, existingVoucher: Voucher?): Result<Voucher> {
        // This early check avoids a provider call for a voucher already in the list. It is
        // repeated under the lock because concurrent adds for the same id can both pass here while
        // suspended.
        if (isRedeemed(voucherId)) {
            return VoucherError(VoucherError.Type.VOUCHER_ALREADY_EXISTS)
        }

        // The source is VOUCHER_SCANNER on every call path through this method.
        var result = loadVoucher(voucherId, VoucherSource.VOUCHER_SCANNER)

        if (result is Error) {
            // Only a 404 is mapped here; any other error falls through and is returned unchanged
            // at the end.
            if (result is HttpError && result.statusCode == 404) {
                return VoucherError(VoucherError.Type.VOUCHER_NOT_FOUND)
            }
        }

        if (result is Success) {
            // A voucher passed in by the caller wins over the fetched one, but the fetch still has
            // to succeed first.
            val voucher = existingVoucher ?: result.value

            // Locking on the flow makes the duplicate check, the veto and the insert one step
            // against other addVoucher calls. Listener callbacks and the database save also run
            // while the lock is held.
            return synchronized(_vouchers) {
                when {
                    isRedeemed(voucherId) -> VoucherError(VoucherError.Type.VOUCHER_ALREADY_EXISTS)
                    else -> {
                        // any stops at the first veto. With interceptors [A→true, B→false, C], C
                        // is never asked.
                        val interceptorVetoed = interceptors.any { !it.onTryAddVoucher(voucher) }
                        if (interceptorVetoed) {
                            VoucherError(VoucherError.Type.INTERCEPTOR_VETOED)
                        } else {
                            // New vouchers are prepended, so the list is newest first.
                            _vouchers.update { items ->
                                listOf(voucher) + items
                            }
                            listener.forEach { listener -> listener.onVoucherRedeemChanged(voucherId, true) }
                            savePersistedVoucher(voucher)
                            Result.success(voucher)
                        }
                    }
                }
            }
        }

        return result
    }

    internal suspend fun loadVoucher(voucherId: String, source: VoucherSource): Result<Voucher> {
        // Only a success is converted with toVoucher; any other result is passed on as the same
        // object through the cast.
        val result = voucherProvider.getVoucherByCode(voucherId)

        if (result is Success) {
            val voucher = toVoucher(result.value, source)
            return Success(voucher)
        }
        // Suppresses the unchecked-cast warning for the pass-through of non-success results below.
        @Suppress("UNCHECKED_CAST")
        return result as Result<Voucher>
    }

    /**
     * siteId and source are not used; the add path always loads with VOUCHER_SCANNER.
     */
    fun loadVoucher(code: String, siteId: String, source: VoucherSource, callback: VoucherCallback) {
        if (isRedeemed(code)) {
            // An already redeemed code is answered synchronously from the cached list, with no
            // provider call.
            val voucher = vouchers.first { it.id == code }
            callback.onVoucherLoad(Resource.Companion.success(voucher))
        } else {
            coroutineScope.launch {
                // addVoucher checks for duplicates again, so a code added between these two checks
                // yields VOUCHER_ALREADY_EXISTS.
                val result = addVoucher(code)
                when (result) {
                    is Success -> callback.onVoucherLoad(Resource.Companion.success(result.value))
                    // A 404 arrives here, as addVoucher has already turned it into a VoucherError.
                    is VoucherError -> when (result.type) {
                        VoucherError.Type.VOUCHER_NOT_FOUND -> callback.onVoucherLoad(
                            Resource.Companion.error(ResourceError.getError(ResourceError.Type.VOUCHER_NOT_FOUND), null)
                        )
                        else -> callback.onVoucherLoad(result.toResource())
                    }
                    is HttpError -> when (result.statusCode) {
                        // A 400 is also shown as not found, and the server's error, when present,
                        // is attached as a single-item list.
                        400, 404 -> callback.onVoucherLoad(
                            Resource.Companion.error(
                                ResourceError.getError(ResourceError.Type.VOUCHER_NOT_FOUND, result.error?.let { listOf(it) }),
                                null
                            )
                        )
                        else -> callback.onVoucherLoad(result.toResource())
                    }
                    else -> callback.onVoucherLoad(result.toResource())
                }
            }
        }
    }

    /**
     * Maps to PersistedVoucher first, so the database call gets the same field mapping used for
     * saving.
     */
    private fun removePersistedVoucher(voucher: Voucher) {
        DBManagerProvider.instance.removePersistedVoucher(toPersisted(voucher))
    }

    private fun savePersistedVoucher(voucher: Voucher) {
        DBManagerProvider.instance.savePersistedVoucher(toPersisted(voucher))
    }

    private fun toPersisted(voucher: Voucher): PersistedVoucher {
        with(voucher) {
            // Optional detail fields are stored as null when details or voucherImage is missing,
            // and the source is stored by its enum name.
            return PersistedVoucher(
                id, name, subtitle, thumbnail,
                validFrom, validUntil,
                details?.conditions,
                details?.detailsTitle,
                details?.detailsDescription,
                details?.fineprintTitle,
                details?.fineprintDescription,
                null,
                details?.voucherImage?.iconImageUrl,
                details?.voucherImage?.thumbnailImageUrl,
                details?.voucherImage?.detailImageUrl,
                source.name
            )
        }
    }

    /**
     * The response's promotionId becomes the voucher id that the list, listeners and lookups use.
     * Only the thumbnail URL is taken from the thumbnail object, and every converted voucher
     * starts as Redeemable.
     */
    private fun toVoucher(response: VoucherResponse, source: VoucherSource): Voucher {
        with(response) {
            return Voucher(
                promotionId,
                name,
                subtitle,
                thumbnail?.thumbnailImageUrl,
                promotionValidityFrom,
                promotionValidityTo,
                details,
                source,
                VoucherRedeemableState.Redeemable
            )
        }
    }
}
