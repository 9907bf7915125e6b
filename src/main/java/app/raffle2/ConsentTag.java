/*
 * An empty marker interface that declares no methods or constants.
 */
package app.raffle2;

public interface ConsentTag {}
