/*
 * Works out when a subscription period ends: one calendar month or one year after baseTimeMillis,
 * counted in UTC.
 */
package app.chat;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

public abstract class ExpiryCalculator {
    public static long baseTimeMillis;

    public static long computeExpiryMillis(boolean isMonthly) {
        // The sub-second part is dropped. baseTimeMillis 0 gives 2678400000 for monthly (a 31-day
        // month) and 31536000000 for yearly. A 31st moves to the last day of a shorter following
        // month.
        LocalDateTime localDateTime = LocalDateTime.ofEpochSecond(baseTimeMillis / 1000, 0, ZoneOffset.UTC);
        return (isMonthly ? localDateTime.plusMonths(1L) : localDateTime.plusYears(1L))
                .toInstant(ZoneOffset.UTC)
                .toEpochMilli();
    }
}
