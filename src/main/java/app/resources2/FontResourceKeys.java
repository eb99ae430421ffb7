/*
 * Holds five font descriptors behind Lazy wrappers from LazyFactory; each wraps a ResourceSupplier
 * whose kind, 6 through 10, makes invoke return the FontResource for the matching Roboto or
 * Shabnam TTF, so these numbers must match that switch.
 */
package app.resources2;

import app.lazy.LazyFactory;

import kotlin.Lazy;

public abstract class FontResourceKeys {
    public static final Lazy fontRobotoBold$delegate;
    public static final Lazy fontRobotoRegular$delegate;
    public static final Lazy fontShabnamBold$delegate;
    public static final Lazy fontShabnamLight$delegate;
    public static final Lazy fontShabnamRegular$delegate;

    static {
        fontRobotoBold$delegate = LazyFactory.create(new ResourceSupplier(6));
        fontRobotoRegular$delegate = LazyFactory.create(new ResourceSupplier(7));
        fontShabnamBold$delegate = LazyFactory.create(new ResourceSupplier(8));
        fontShabnamLight$delegate = LazyFactory.create(new ResourceSupplier(9));
        fontShabnamRegular$delegate = LazyFactory.create(new ResourceSupplier(10));
    }
}
