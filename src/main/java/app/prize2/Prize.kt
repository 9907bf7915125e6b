/*
 * Holds one prize record, with equality, hashing and a readable string form each built over all
 * eleven fields.
 */
package app.prize2

import java.time.Instant

class Prize(
    val uuid: String,
    val raffleId: String,
    val templateId: String,
    val code: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val expiresIn: Int,
    val isValid: Boolean,
    val updated: Instant,
    val activationState: ActivationState
) {

    /**
     * Two prizes are equal only when every field matches. The identity check returns early, and
     * any object that is not a Prize gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Prize) return false

        val prize = other as Prize

        if (uuid != prize.uuid) return false
        if (raffleId != prize.raffleId) return false
        if (templateId != prize.templateId) return false
        if (code != prize.code) return false
        if (title != prize.title) return false
        if (subtitle != prize.subtitle) return false
        if (image != prize.image) return false
        if (expiresIn != prize.expiresIn) return false
        if (isValid != prize.isValid) return false
        if (updated != prize.updated) return false
        return activationState == prize.activationState
    }

    /**
     * Combines the field hashes in declaration order with the factor 31, so equal prizes hash
     * equally. For example, with only two fields the result would be 31 * h(uuid) + h(raffleId).
     * Int overflow wraps silently, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + raffleId.hashCode()
        result = 31 * result + templateId.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + image.hashCode()
        // expiresIn is already an Int, so its value is added directly rather than through a hash
        // call.
        result = 31 * result + expiresIn
        result = 31 * result + isValid.hashCode()
        result = 31 * result + updated.hashCode()
        result = 31 * result + activationState.hashCode()
        return result
    }

    /**
     * Lists every field as name=value in declaration order, so two equal prizes print the same
     * text.
     */
    override fun toString(): String {
        return "Prize(" +
            "uuid=$uuid, " +
            "raffleId=$raffleId, " +
            "templateId=$templateId, " +
            "code=$code, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "image=$image, " +
            "expiresIn=$expiresIn, " +
            "isValid=$isValid, " +
            "updated=$updated, " +
            "activationState=$activationState)"
    }
}
