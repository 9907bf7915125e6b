/*
 * Holds one voucher's display data. It can be built directly, with most fields defaulted, or from
 * a stored PersistedVoucher row, whose flat columns are regrouped into nested VoucherDetails and
 * VoucherImage objects. Identity depends on the id alone, and the redeemed flag is looked up in
 * the repository on every read instead of being held in the object.
 */
package com.mineto.digital.msco.core.voucher

import com.mineto.digital.msco.core.db.greendao.PersistedVoucher
import com.mineto.digital.msco.core.networking.voucher.VoucherDetails
import com.mineto.digital.msco.core.networking.voucher.VoucherImage
import java.io.Serializable
import java.util.Date

data class Voucher(
	val id: String,
	val name: String,
	val subtitle: String? = null,
	val thumbnail: String? = null,
	val validFrom: Date? = Date(),
	val validUntil: Date? = null,
	val details: VoucherDetails? = null,
	val source: VoucherSource = VoucherSource.VOUCHER_LIST,
	val redeemState: VoucherRedeemableState = VoucherRedeemableState.Redeemable,
) : Serializable {

	/**
	 * The stored source string is mapped back to a VoucherSource by name, and redeemState is
	 * always reset to Redeemable. Whatever state was stored is not restored here.
	 */
	constructor(persistedVoucher: PersistedVoucher) : this(
			id = persistedVoucher.id,
			name = persistedVoucher.name,
			subtitle = persistedVoucher.subtitle,
			thumbnail = persistedVoucher.thumbnail,
			validFrom = persistedVoucher.validFrom,
			validUntil = persistedVoucher.validUntil,
			details = VoucherDetails(
					conditions = persistedVoucher.conditions,
					detailsTitle = persistedVoucher.detailsTitle,
					detailsDescription = persistedVoucher.detailsDescription,
					fineprintDescription = persistedVoucher.fineprintDescription,
					fineprintTitle = persistedVoucher.fineprintTitle,
					voucherImage = VoucherImage(
							thumbnailImageUrl = persistedVoucher.thumbnailImageUrl,
							iconImageUrl = persistedVoucher.iconImageUrl,
							detailImageUrl = persistedVoucher.detailImageUrl
					),
			),
			source = VoucherSource.valueOf(persistedVoucher.source),
			redeemState = VoucherRedeemableState.Redeemable,
	)

	/** Two vouchers are equal when their ids match */
	override fun equals(other: Any?): Boolean {
		// Equality and hashCode use only the id, so two vouchers with the same id but a different
		// name or dates count as equal in sets, maps and list comparisons.
		if (this === other) return true
		if (other !is Voucher) return false

		if (id != other.id) return false

		return true
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	/**
	 * This has no backing field, so it is not part of equals, copy or serialization. Each read
	 * asks the repository again.
	 */
	val isRedeemed: Boolean get() {
		return VoucherRepositoryProvider.repository.isRedeemed(this.id)
	}
}
