/*
 * Lists time units from nanoseconds to forever. Each unit pairs a display name, returned by
 * toString, with a fixed Duration. The between and n methods pass the unit itself to the temporal
 * objects, which do the arithmetic.
 */
package j$.time.temporal;

import j$.time.Duration;

public enum ChronoUnit implements TemporalUnit {
    NANOS("Nanos", Duration.D(1)),
    MICROS("Micros", Duration.D(1000)),
    MILLIS("Millis", Duration.D(1000000)),
    SECONDS("Seconds", Duration.L(1)),
    MINUTES("Minutes", Duration.L(60)),
    HOURS("Hours", Duration.L(3600)),
    HALF_DAYS("HalfDays", Duration.L(43200)),
    DAYS("Days", Duration.L(86400)),
    WEEKS("Weeks", Duration.L(604800)),
    /**
     * Month and larger values are averages: the YEARS figure 31556952 equals 365.2425 times the
     * DAYS figure 86400, and MONTHS is one twelfth of it. DECADES, CENTURIES and MILLENNIA scale
     * it by 10, 100 and 1000.
     */
    MONTHS("Months", Duration.L(2629746)),
    YEARS("Years", Duration.L(31556952)),
    DECADES("Decades", Duration.L(315569520)),
    CENTURIES("Centuries", Duration.L(3155695200L)),
    MILLENNIA("Millennia", Duration.L(31556952000L)),
    ERAS("Eras", Duration.L(31556952000000000L)),
    /**
     * The largest entry, built from Long.MAX_VALUE and 999999999.
     */
    FOREVER("Forever", Duration.V(Long.MAX_VALUE, 999999999));
    
    private final String name;
    private final Duration duration;

    private ChronoUnit(String str, Duration duration) {
        this.name = str;
        this.duration = duration;
    }

    @Override
    public long between(Temporal start, Temporal end) {
        return start.until(end, this);
    }

    public Duration getDuration() {
        return this.duration;
    }

    @Override
    public final Temporal n(Temporal temporal, long amountToAdd) {
        return temporal.d(amountToAdd, this);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
