/*
 * Immutable model of a loyalty mission. It holds the mission's type, status and optional status
 * update, count method, goals, texts, progress, optional image, selection logic, validity range,
 * the time it becomes visible and the optional last-update time. Equality, hashing and printing
 * cover all thirteen fields. Goals compare as a list, element by element through Goal.equals, and
 * texts through Texts.equals. So two missions are equal only when every nested goal and text
 * string matches too.
 */
package app.loyalty5

import app.image.CouponImage
import app.model.DateRange
import kotlinx.collections.immutable.ImmutableList
import java.time.LocalDateTime

public class LoyaltyMission(
    public val id: String,
    public val missionType: MissionType,
    public val status: MissionStatus,
    public val statusUpdate: MissionStatusUpdate?,
    public val countMethod: CountMethod,
    public val goals: ImmutableList<Goal>,
    public val texts: Texts,
    public val progress: Int,
    public val image: CouponImage?,
    public val selectionLogics: SelectionLogic,
    public val validity: DateRange,
    public val visibleFrom: LocalDateTime,
    public val updated: LocalDateTime?
) {
    /**
     * The cheap id check comes first, and the first differing field returns false. A goals list
     * with the same goals in another order is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyMission) return false
        if (id != other.id) return false
        if (missionType != other.missionType) return false
        if (status != other.status) return false
        if (statusUpdate != other.statusUpdate) return false
        if (countMethod != other.countMethod) return false
        if (goals != other.goals) return false
        if (texts != other.texts) return false
        if (progress != other.progress) return false
        if (image != other.image) return false
        if (selectionLogics != other.selectionLogics) return false
        if (validity != other.validity) return false
        if (visibleFrom != other.visibleFrom) return false
        if (updated != other.updated) return false
        return true
    }

    /**
     * statusUpdate, image and updated add 0 when null, and progress enters as its raw Int. Five
     * steps follow it, so progress 3 versus 4 with all else equal changes the hash by 31 to the
     * fifth, which is 28,629,151, before wrapping to 32 bits.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + missionType.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (statusUpdate?.hashCode() ?: 0)
        result = 31 * result + countMethod.hashCode()
        result = 31 * result + goals.hashCode()
        result = 31 * result + texts.hashCode()
        result = 31 * result + progress
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + selectionLogics.hashCode()
        result = 31 * result + validity.hashCode()
        result = 31 * result + visibleFrom.hashCode()
        result = 31 * result + (updated?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested goals and texts print through their own toString, so the output grows with each goal.
     */
    override fun toString(): String =
        "LoyaltyMission(id=$id, missionType=$missionType, status=$status, statusUpdate=$statusUpdate, countMethod=$countMethod, goals=$goals, texts=$texts, progress=$progress, image=$image, selectionLogics=$selectionLogics, validity=$validity, visibleFrom=$visibleFrom, updated=$updated)"
}
