/*
 * Holds optional contact channels (email, fax, phone and web URL) with value equality over all
 * four fields, where two nulls in the same field count as equal.
 */
package app.market

import java.net.URL

public class Contact(

    public val email: String?,
    public val fax: String?,
    public val phone: String?,
    public val web: URL?
) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contact) return false

        if (email != other.email) return false
        if (fax != other.fax) return false
        if (phone != other.phone) return false
        if (web != other.web) return false

        return true
    }

    /**
     * A null field contributes 0, so a contact whose fields are all null hashes to 0.
     */
    public override fun hashCode(): Int {
        var result = email?.hashCode() ?: 0
        result = 31 * result + (fax?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (web?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "Contact(email=$email, fax=$fax, phone=$phone, web=$web)"
    }
}
