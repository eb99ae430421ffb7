/*
 * Exposes ids 1 to 5 of ResourceEntryFactory as lazies. Each font's PluralResource is built on the
 * first read of its field and cached from then on.
 */
package app.resources.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.FontResource;
import app.resources2.ResourceSupplier;

public abstract class FontResources {
    public static final Lazy<FontResource> robotoBold;
    public static final Lazy<FontResource> robotoRegular;
    public static final Lazy<FontResource> shabnamBold;
    public static final Lazy<FontResource> shabnamLight;
    public static final Lazy<FontResource> shabnamRegular;

    static {
        robotoBold = LazyKt.lazy(new ResourceSupplier(6));
        robotoRegular = LazyKt.lazy(new ResourceSupplier(7));
        shabnamBold = LazyKt.lazy(new ResourceSupplier(8));
        shabnamLight = LazyKt.lazy(new ResourceSupplier(9));
        shabnamRegular = LazyKt.lazy(new ResourceSupplier(10));
    }
}
