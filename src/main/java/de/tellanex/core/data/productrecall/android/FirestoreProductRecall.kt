package de.tellanex.core.data.productrecall.android

import I7.m_2
import androidx.annotation.Keep
import java.util.Date

/**
 * Every property has a default so the class can be built with no arguments and left blank where a
 * field is absent.
 */
@Keep
data class FirestoreProductRecall(
    val uuid: String = "",
    val order: Int = 0,
    val title: String = "",
    val deeplink: String = "",
    val validFrom: m_2? = null,
    val validUntil: m_2? = null,
    val released: m_2 = m_2(Date()),
    val regions: List<String> = listOf(),
)
