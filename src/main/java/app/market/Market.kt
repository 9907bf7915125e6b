/*
 * Gathers a market's identity, display data, address, contact, geo location and opening schedule
 * into one value object. Equality and hashing cover all eleven fields, including the nested
 * Address, Contact, GeoLocation and Opening values. As a result, two markets with the same uuid
 * are still unequal if any other field differs.
 */
package app.market

import de.tellanex.core.data.market.android.FirestoreMarket.GeoLocation

public class Market(public val uuid: String,
                    public val internalId: String,

                    public val name: String,

                    public val order: Int,

                    public val tags: List<String>,

                    public val region: String,

                    public val address: Address,

                    public val contact: Contact,

                    public val location: GeoLocation,

                    public val opening: Opening,

                    public val searchString: String) {

    /**
     * Checks fields in declaration order and returns at the first mismatch, so the string ids are
     * compared before the nested objects.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Market) return false

        if (uuid != other.uuid) return false
        if (internalId != other.internalId) return false
        if (name != other.name) return false
        if (order != other.order) return false
        // List equality is element-wise and order-sensitive, so the same tags in a different order
        // make two markets unequal.
        if (tags != other.tags) return false
        if (region != other.region) return false
        if (address != other.address) return false
        if (contact != other.contact) return false
        if (location != other.location) return false
        if (opening != other.opening) return false
        if (searchString != other.searchString) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + internalId.hashCode()
        result = 31 * result + name.hashCode()
        // order is an Int whose hash is its own value, so it is added directly without a hashCode
        // call.
        result = 31 * result + order
        result = 31 * result + tags.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + contact.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + opening.hashCode()
        result = 31 * result + searchString.hashCode()
        return result
    }

    public override fun toString(): String {
        return "Market(uuid=$uuid, internalId=$internalId, name=$name, order=$order, tags=$tags, region=$region, address=$address, contact=$contact, location=$location, opening=$opening, searchString=$searchString)"
    }
}
