/*
 * Empty final class with no fields or methods.
 */
package app.raffle;

public final class RaffleMappers {}
