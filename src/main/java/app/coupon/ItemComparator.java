/*
 * Orders Prize objects by ascending days until expiry, comparing ComposeHelpers.daysUntilExpiry of
 * each prize's data. Sooner expiry sorts first.
 */
package app.coupon;

import app.compose.support.ComposeHelpers;
import java.util.Comparator;
import sorting.ComparatorUtils;

public final class ItemComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparatorUtils.compareValues(Integer.valueOf(ComposeHelpers.daysUntilExpiry(((Prize) obj).data)), Integer.valueOf(ComposeHelpers.daysUntilExpiry(((Prize) obj2).data)));
    }
}
