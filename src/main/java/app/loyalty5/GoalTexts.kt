/*
 * Display strings for a goal: a required headline, an optional subline and the threshold as text.
 * Equality, hashing and printing cover all three, so Goal.equals depends on them.
 */
package app.loyalty5

public class GoalTexts(
    public val headline: String,
    public val subline: String?,
    public val thresholdString: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoalTexts) return false
        // The strings are compared by content, and a null subline equals only another null.
        if (headline != other.headline) return false
        if (subline != other.subline) return false
        if (thresholdString != other.thresholdString) return false
        return true
    }

    override fun hashCode(): Int {
        var result = headline.hashCode()
        // A null subline adds 0 before the last step multiplies by 31.
        result = 31 * result + (subline?.hashCode() ?: 0)
        result = 31 * result + thresholdString.hashCode()
        return result
    }

    override fun toString(): String =
        "GoalTexts(headline=$headline, subline=$subline, thresholdString=$thresholdString)"
}
