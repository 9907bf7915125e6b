/*
 * Holds the strings a mission displays: its progress, reward and previous-goal reward details,
 * remaining expense, list and detail headlines and sublines, timeframe, instructions, advancement
 * and redemption text. Five of the thirteen are non-null: progressString and the four headline and
 * subline fields. Any of the other eight may be null. Equality, hashing and printing cover all
 * thirteen in declaration order, and LoyaltyMission's own equality and hash depend on them.
 */
package app.loyalty5

class Texts(
    val progressString: String,
    reward: String?,
    previousGoalReward: String?,
    previousGoalRewardValue: String?,
    remainingExpense: String?,
    headline: String,
    subline: String,
    detailHeadline: String,
    detailSubline: String,
    timeframe: String?,
    instructions: String?,
    advancement: String?,
    redemption: String?
) {
    /**
     * Only progressString is declared in the constructor. The rest are plain parameters copied
     * into read-only properties, so all of them look the same to callers.
     */
    val reward: String? = reward
    val previousGoalReward: String? = previousGoalReward
    val previousGoalRewardValue: String? = previousGoalRewardValue
    val remainingExpense: String? = remainingExpense
    /**
     * These four have no initializer, so each must be assigned exactly once in the init block
     * below, or Kotlin rejects the class.
     */
    val headline: String
    val subline: String
    val detailHeadline: String
    val detailSubline: String
    val timeframe: String? = timeframe
    val instructions: String? = instructions
    val advancement: String? = advancement
    val redemption: String? = redemption

    /**
     * Assigns the four headline and subline properties from their same-named parameters, using
     * this to tell the property from the parameter.
     */
    init {
        this.headline = headline
        this.subline = subline
        this.detailHeadline = detailHeadline
        this.detailSubline = detailSubline
    }

    /**
     * Fields are checked in declaration order, stopping at the first difference. Two nullable
     * fields compare equal only when both are null or both hold equal strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Texts) return false
        if (progressString != other.progressString) return false
        if (reward != other.reward) return false
        if (previousGoalReward != other.previousGoalReward) return false
        if (previousGoalRewardValue != other.previousGoalRewardValue) return false
        if (remainingExpense != other.remainingExpense) return false
        if (headline != other.headline) return false
        if (subline != other.subline) return false
        if (detailHeadline != other.detailHeadline) return false
        if (detailSubline != other.detailSubline) return false
        if (timeframe != other.timeframe) return false
        if (instructions != other.instructions) return false
        if (advancement != other.advancement) return false
        if (redemption != other.redemption) return false
        return true
    }

    /**
     * Each nullable field adds 0 when null. For example, if only reward differs, null versus a
     * string s, the hashes differ by s.hashCode() times 31 to the 11th power, before wrapping to
     * 32 bits, because eleven fields follow reward.
     */
    override fun hashCode(): Int {
        var result = progressString.hashCode()
        result = 31 * result + (reward?.hashCode() ?: 0)
        result = 31 * result + (previousGoalReward?.hashCode() ?: 0)
        result = 31 * result + (previousGoalRewardValue?.hashCode() ?: 0)
        result = 31 * result + (remainingExpense?.hashCode() ?: 0)
        result = 31 * result + headline.hashCode()
        result = 31 * result + subline.hashCode()
        result = 31 * result + detailHeadline.hashCode()
        result = 31 * result + detailSubline.hashCode()
        result = 31 * result + (timeframe?.hashCode() ?: 0)
        result = 31 * result + (instructions?.hashCode() ?: 0)
        result = 31 * result + (advancement?.hashCode() ?: 0)
        result = 31 * result + (redemption?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the word null, so this output cannot tell a null field from the text
     * "null".
     */
    override fun toString(): String =
        "Texts(progressString=$progressString, reward=$reward, previousGoalReward=$previousGoalReward, previousGoalRewardValue=$previousGoalRewardValue, remainingExpense=$remainingExpense, headline=$headline, subline=$subline, detailHeadline=$detailHeadline, detailSubline=$detailSubline, timeframe=$timeframe, instructions=$instructions, advancement=$advancement, redemption=$redemption)"
}
