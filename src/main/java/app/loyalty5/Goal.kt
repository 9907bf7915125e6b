/*
 * Value object for one loyalty goal: its id, status, display texts, numeric threshold, accent
 * color string and optional coupon image. Equality, hashing and printing use all six fields, so
 * goals with the same content behave as the same key in sets and maps.
 */
package app.loyalty5

import app.image.CouponImage

public class Goal(
    public val id: String,
    public val status: GoalStatus,
    public val texts: GoalTexts,
    public val threshold: Int,
    public val accentColor: String,
    public val image: CouponImage?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Fields are checked in declaration order, and the first mismatch returns false. Texts and
        // image compare through their own equals.
        if (other !is Goal) return false
        if (id != other.id) return false
        if (status != other.status) return false
        if (texts != other.texts) return false
        if (threshold != other.threshold) return false
        if (accentColor != other.accentColor) return false
        if (image != other.image) return false
        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field. A null image adds 0. For example,
     * threshold 5 versus 6 with everything else equal changes the hash by 31 squared, which is
     * 961.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + texts.hashCode()
        result = 31 * result + threshold
        result = 31 * result + accentColor.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Goal(id=$id, status=$status, texts=$texts, threshold=$threshold, accentColor=$accentColor, image=$image)"
}
