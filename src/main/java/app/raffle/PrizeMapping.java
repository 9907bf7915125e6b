/*
 * Pairs an ActionUtils image mapper with a PrizeMapper; the constructor only stores both
 * references.
 */
package app.raffle;

import app.helpers.ActionUtils;

public final class PrizeMapping {
    public final ActionUtils imageMapper;
    public final PrizeMapper prize;

    public PrizeMapping(ActionUtils imageMapper, PrizeMapper prizeMapper) {
        this.imageMapper = imageMapper;
        this.prize = prizeMapper;
    }
}
