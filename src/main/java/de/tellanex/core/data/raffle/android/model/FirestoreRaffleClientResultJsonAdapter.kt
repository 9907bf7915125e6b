/*
 * Converts FirestoreRaffleClientResult to and from a JSON object, handing the client to the
 * FirestoreRaffleClient adapter and the won prize to its own adapter. raffleClient is required and
 * may not be null, while wonPrizeTemplate may be null or absent. Unknown names are skipped when
 * reading, and both names are always written.
 */
package de.tellanex.core.data.raffle.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirestoreRaffleClientResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FirestoreRaffleClientResult>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "raffleClient",
            "wonPrizeTemplate",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"FirestoreRaffleClientResult"})"

    private val raffleClientAdapter: JsonAdapter<FirestoreRaffleClient> =
        moshi.adapter<FirestoreRaffleClient>(
            FirestoreRaffleClient::class.java,
            setOf(),
            "raffleClient",
        )

    private val wonPrizeTemplateAdapter: JsonAdapter<FirestoreWonPrizeTemplate> =
        moshi.adapter<FirestoreWonPrizeTemplate>(
            FirestoreWonPrizeTemplate::class.java,
            setOf(),
            "wonPrizeTemplate",
        )

    /**
     * A JSON null for raffleClient throws at once, while an absent raffleClient throws
     * missingProperty only after endObject.
     */
    override fun fromJson(reader: JsonReader): FirestoreRaffleClientResult? {
        var raffleClient: FirestoreRaffleClient? = null
        var wonPrizeTemplate: FirestoreWonPrizeTemplate? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    raffleClient =
                        raffleClientAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("raffleClient", "raffleClient", reader)
                // There is no null check here, so both a JSON null and an absent wonPrizeTemplate
                // end up as null in the result; a repeated name keeps its last value.
                1 ->
                    wonPrizeTemplate =
                        wonPrizeTemplateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FirestoreRaffleClientResult(
            raffleClient =
                raffleClient
                    ?: throw Util.missingProperty("raffleClient", "raffleClient", reader),
            wonPrizeTemplate = wonPrizeTemplate,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FirestoreRaffleClientResult?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("raffleClient")
        raffleClientAdapter.toJson(writer, value_.raffleClient)
        writer.name("wonPrizeTemplate")
        // The name is always written, and the possibly null value is passed on to the nested
        // adapter unchanged.
        wonPrizeTemplateAdapter.toJson(writer, value_.wonPrizeTemplate)
        writer.endObject()
    }
}
