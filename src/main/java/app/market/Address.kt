/*
 * Holds a postal address as four non-null strings. Equality and hashing go field by field, so two
 * instances with the same city, country, street and postal code are interchangeable as map keys or
 * set members.
 */
package app.market

public class Address(public val city: String,

                      public val country: String,

                      public val street: String,
                      public val postalCode: String) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false

        if (city != other.city) return false
        if (country != other.country) return false
        if (street != other.street) return false
        if (postalCode != other.postalCode) return false

        return true
    }

    /**
     * Folds the field hashes with multiplier 31 in declaration order, so equal addresses always
     * produce equal hashes.
     */
    public override fun hashCode(): Int {
        var result = city.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + street.hashCode()
        result = 31 * result + postalCode.hashCode()
        return result
    }

    public override fun toString(): String {
        return "Address(city=$city, country=$country, street=$street, postalCode=$postalCode)"
    }
}
