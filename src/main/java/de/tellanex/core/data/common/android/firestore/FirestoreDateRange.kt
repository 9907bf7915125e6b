package de.tellanex.core.data.common.android.firestore

import I7.m_2
import androidx.annotation.Keep

@Keep
data class FirestoreDateRange(
    val from: m_2 = m_2(0, -62135596800L), //0001-01-01T00:00:00Z
    val until: m_2 = m_2(0, 253402300799L), //9999-12-31T23:59:59Z
)
