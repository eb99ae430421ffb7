/*
 * Exposes ids 6 to 8 of ResourceEntryFactory as lazies. Each FileResource, with its en and values
 * entries, is built once on first access.
 */
package app.resources.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.PluralStringResource;
import app.resources2.ResourceSupplier;

public abstract class PluralResources {
    public static final Lazy<PluralStringResource> timeDaysAgoAt;
    public static final Lazy<PluralStringResource> timeHoursAgo;
    public static final Lazy<PluralStringResource> timeMinutesAgo;

    static {
        timeDaysAgoAt = LazyKt.lazy(new ResourceSupplier(11));
        timeHoursAgo = LazyKt.lazy(new ResourceSupplier(12));
        timeMinutesAgo = LazyKt.lazy(new ResourceSupplier(13));
    }
}
