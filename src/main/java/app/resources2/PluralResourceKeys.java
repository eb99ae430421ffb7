package app.resources2;

import app.lazy.LazyFactory;

import app.annotations.Lazy2;

public abstract class PluralResourceKeys {
    public static final Lazy2 pluralTimeDaysAgo$delegate;
    public static final Lazy2 pluralTimeHoursAgo$delegate;
    public static final Lazy2 pluralTimeMinutesAgo$delegate;

    static {
        // Kinds 11 to 13 are ResourceSupplier's plural cases; renumbering there must be mirrored
        // here.
        pluralTimeDaysAgo$delegate = LazyFactory.create(new ResourceSupplier(11));
        pluralTimeHoursAgo$delegate = LazyFactory.create(new ResourceSupplier(12));
        pluralTimeMinutesAgo$delegate = LazyFactory.create(new ResourceSupplier(13));
    }
}
