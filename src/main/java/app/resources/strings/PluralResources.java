/*
 * Exposes ids 6 to 8 of ResourceEntryFactory as lazies. Each FileResource, with its en and values
 * entries, is built once on first access.
 */
package app.resources.strings;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PluralResources {
    public static final Lazy timeDaysAgoAt;
    public static final Lazy timeHoursAgo;
    public static final Lazy timeMinutesAgo;

    static {
        timeDaysAgoAt = LazyKt.lazy(new ResourceEntryFactory(6));
        timeHoursAgo = LazyKt.lazy(new ResourceEntryFactory(7));
        timeMinutesAgo = LazyKt.lazy(new ResourceEntryFactory(8));
    }
}
