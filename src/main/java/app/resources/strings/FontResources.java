/*
 * Exposes ids 1 to 5 of ResourceEntryFactory as lazies. Each font's PluralResource is built on the
 * first read of its field and cached from then on.
 */
package app.resources.strings;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FontResources {
    public static final Lazy robotoBold;
    public static final Lazy robotoRegular;
    public static final Lazy shabnamBold;
    public static final Lazy shabnamLight;
    public static final Lazy shabnamRegular;

    static {
        robotoBold = LazyKt.lazy(new ResourceEntryFactory(1));
        robotoRegular = LazyKt.lazy(new ResourceEntryFactory(2));
        shabnamBold = LazyKt.lazy(new ResourceEntryFactory(3));
        shabnamLight = LazyKt.lazy(new ResourceEntryFactory(4));
        shabnamRegular = LazyKt.lazy(new ResourceEntryFactory(5));
    }
}
