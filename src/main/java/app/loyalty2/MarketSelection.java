/*
 * Marker type for market-choice states; it declares no members.
 */
package app.loyalty2;

public interface MarketSelection {}
