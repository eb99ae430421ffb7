/*
 * Declares thirty-nine Lazy holders and fills them in one static initializer, each from
 * LazyFactory.create wrapping a supplier: ProviderFactory for the sharedKey fields,
 * DrawableEntrySupplier for the stringKey fields and ResourceSupplier for the drawable fields. For
 * the first two groups the number passed to the supplier equals the number in the field name, and
 * the drawable fields use kinds 0–5, which match the six drawable cases in ResourceSupplier. The
 * initializer runs once when the class loads, so every supplier is created then; what each Lazy
 * yields comes from its supplier.
 */
package app.resources2;

import app.lazy.LazyFactory;

import kotlin.Lazy;
import app.resources.ProviderFactory;

public abstract class StringResourceKeys {
    /**
     * Drawable holders; their kinds 0–5 in the static block must stay in step with the first six
     * cases of ResourceSupplier.invoke, or a field would resolve to another resource.
     */
    public static final Lazy drawableDefaultAvatar$delegate;
    public static final Lazy drawableEncryptionAttachment$delegate;
    public static final Lazy drawableEncryptionCall$delegate;
    public static final Lazy drawableEncryptionHero$delegate;
    public static final Lazy drawableEncryptionLocation$delegate;
    public static final Lazy drawableEncryptionLock$delegate;
    /**
     * Backed by ProviderFactory from another package; their numbers 27–29 overlap the stringKey
     * numbers but select within a different supplier.
     */
    public static final Lazy sharedKey27$delegate;
    public static final Lazy sharedKey28$delegate;
    public static final Lazy sharedKey29$delegate;
    /**
     * Backed by DrawableEntrySupplier with the number from the field name; declarations follow
     * text order (0, 1, 10, 11…), not numeric order.
     */
    public static final Lazy stringKey0$delegate;
    public static final Lazy stringKey1$delegate;
    public static final Lazy stringKey10$delegate;
    public static final Lazy stringKey11$delegate;
    public static final Lazy stringKey12$delegate;
    public static final Lazy stringKey13$delegate;
    public static final Lazy stringKey14$delegate;
    public static final Lazy stringKey15$delegate;
    public static final Lazy stringKey16$delegate;
    public static final Lazy stringKey17$delegate;
    public static final Lazy stringKey18$delegate;
    public static final Lazy stringKey19$delegate;
    public static final Lazy stringKey2$delegate;
    public static final Lazy stringKey20$delegate;
    public static final Lazy stringKey21$delegate;
    public static final Lazy stringKey22$delegate;
    public static final Lazy stringKey23$delegate;
    public static final Lazy stringKey24$delegate;
    public static final Lazy stringKey25$delegate;
    public static final Lazy stringKey26$delegate;
    public static final Lazy stringKey27$delegate;
    public static final Lazy stringKey28$delegate;
    public static final Lazy stringKey29$delegate;
    public static final Lazy stringKey3$delegate;
    public static final Lazy stringKey4$delegate;
    public static final Lazy stringKey5$delegate;
    public static final Lazy stringKey6$delegate;
    public static final Lazy stringKey7$delegate;
    public static final Lazy stringKey8$delegate;
    public static final Lazy stringKey9$delegate;

    static {
        // Assignment order differs from declaration order; each field is final and assigned
        // exactly once, so reordering changes only when each supplier is constructed, not which
        // supplier a field gets.
        sharedKey27$delegate = LazyFactory.create(new ProviderFactory(27));
        sharedKey29$delegate = LazyFactory.create(new ProviderFactory(29));
        // DrawableEntrySupplier is built for 8, 11, 19 and 22–29 here and for the remaining
        // numbers after the drawables; every number 0–29 appears once.
        stringKey11$delegate = LazyFactory.create(new DrawableEntrySupplier(11));
        stringKey22$delegate = LazyFactory.create(new DrawableEntrySupplier(22));
        stringKey23$delegate = LazyFactory.create(new DrawableEntrySupplier(23));
        stringKey24$delegate = LazyFactory.create(new DrawableEntrySupplier(24));
        stringKey25$delegate = LazyFactory.create(new DrawableEntrySupplier(25));
        stringKey26$delegate = LazyFactory.create(new DrawableEntrySupplier(26));
        stringKey27$delegate = LazyFactory.create(new DrawableEntrySupplier(27));
        stringKey28$delegate = LazyFactory.create(new DrawableEntrySupplier(28));
        stringKey8$delegate = LazyFactory.create(new DrawableEntrySupplier(8));
        stringKey19$delegate = LazyFactory.create(new DrawableEntrySupplier(19));
        stringKey29$delegate = LazyFactory.create(new DrawableEntrySupplier(29));
        // Creating a ResourceSupplier only stores its kind; the descriptor is built when invoke
        // runs.
        drawableDefaultAvatar$delegate = LazyFactory.create(new ResourceSupplier(0));
        drawableEncryptionAttachment$delegate = LazyFactory.create(new ResourceSupplier(1));
        drawableEncryptionCall$delegate = LazyFactory.create(new ResourceSupplier(2));
        drawableEncryptionHero$delegate = LazyFactory.create(new ResourceSupplier(3));
        drawableEncryptionLocation$delegate = LazyFactory.create(new ResourceSupplier(4));
        drawableEncryptionLock$delegate = LazyFactory.create(new ResourceSupplier(5));
        // Assigned apart from sharedKey27 and sharedKey29 above; its position does not change what
        // it holds.
        sharedKey28$delegate = LazyFactory.create(new ProviderFactory(28));
        stringKey0$delegate = LazyFactory.create(new DrawableEntrySupplier(0));
        stringKey1$delegate = LazyFactory.create(new DrawableEntrySupplier(1));
        stringKey2$delegate = LazyFactory.create(new DrawableEntrySupplier(2));
        stringKey3$delegate = LazyFactory.create(new DrawableEntrySupplier(3));
        stringKey4$delegate = LazyFactory.create(new DrawableEntrySupplier(4));
        stringKey5$delegate = LazyFactory.create(new DrawableEntrySupplier(5));
        stringKey6$delegate = LazyFactory.create(new DrawableEntrySupplier(6));
        stringKey7$delegate = LazyFactory.create(new DrawableEntrySupplier(7));
        stringKey9$delegate = LazyFactory.create(new DrawableEntrySupplier(9));
        stringKey10$delegate = LazyFactory.create(new DrawableEntrySupplier(10));
        stringKey12$delegate = LazyFactory.create(new DrawableEntrySupplier(12));
        stringKey13$delegate = LazyFactory.create(new DrawableEntrySupplier(13));
        stringKey14$delegate = LazyFactory.create(new DrawableEntrySupplier(14));
        stringKey15$delegate = LazyFactory.create(new DrawableEntrySupplier(15));
        stringKey16$delegate = LazyFactory.create(new DrawableEntrySupplier(16));
        stringKey17$delegate = LazyFactory.create(new DrawableEntrySupplier(17));
        stringKey18$delegate = LazyFactory.create(new DrawableEntrySupplier(18));
        stringKey20$delegate = LazyFactory.create(new DrawableEntrySupplier(20));
        // Last of the 39 assignments; a new field needs a matching assignment here, since a static
        // final left unassigned fails to compile.
        stringKey21$delegate = LazyFactory.create(new DrawableEntrySupplier(21));
    }
}
