/*
 * Holds three plural-string descriptors behind Lazy wrappers; ResourceSupplier kinds 11, 12 and 13
 * return the days-, hours- and minutes-ago PluralStringResource, each with English and default
 * variants.
 */
package app.resources2;

import app.lazy.LazyFactory;

import kotlin.Lazy;

public abstract class PluralResourceKeys {
    public static final Lazy pluralTimeDaysAgo$delegate;
    public static final Lazy pluralTimeHoursAgo$delegate;
    public static final Lazy pluralTimeMinutesAgo$delegate;

    static {
        pluralTimeDaysAgo$delegate = LazyFactory.create(new ResourceSupplier(11));
        pluralTimeHoursAgo$delegate = LazyFactory.create(new ResourceSupplier(12));
        pluralTimeMinutesAgo$delegate = LazyFactory.create(new ResourceSupplier(13));
    }
}
