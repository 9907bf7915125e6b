/*
 * Singleton state for "no market chosen". Any instance of the class counts as equal, so hashCode
 * is a constant and stays consistent with equals.
 */
package app.loyalty2;

public final class NoMarketSelected implements MarketSelection {

    public static final NoMarketSelected INSTANCE = new NoMarketSelected();

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof NoMarketSelected);
    }

    @Override
    public int hashCode() {
        return -909186906;
    }

    @Override
    public String toString() {
        return "NoMarketSelected";
    }
}
