/*
 * Composes two Market steps so that they act as one. apply passes the input through first and then
 * second with the same function, anyMatch and isSatisfied combine both halves, and equality and
 * hashing compare the pair in order.
 */
package app.pricing.rules

internal class ChainedStep(val first: Market, val second: Market) : Market {

    /**
     * The result of first becomes the input of second, so swapping them can change the outcome.
     */
    override fun apply(input: Any?, f: (Any?, Schedule) -> Any?): Any? =
        this.second.apply(this.first.apply(input, f), f)

    override fun anyMatch(predicate: (Schedule) -> Boolean): Boolean =
        this.first.anyMatch(predicate) || this.second.anyMatch(predicate)

    override val isSatisfied: Boolean
        get() = this.first.isSatisfied && this.second.isSatisfied

    override fun equals(obj: Any?): Boolean {
        if (obj !is ChainedStep) return false
        return this.first == obj.first && this.second == obj.second
    }

    override fun hashCode(): Int {
        var hashCode = this.first.hashCode()
        hashCode = this.second.hashCode() * 31 + hashCode
        return hashCode
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append('[')
        // Folds with JOINER from an empty string, and the cast to String relies on that function
        // returning text.
        sb.append(this.apply("", StepFunction.JOINER) as String)
        sb.append(']')
        return sb.toString()
    }
}
