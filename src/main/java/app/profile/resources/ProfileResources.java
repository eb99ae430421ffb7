/*
 * Holds the profile module's resource descriptors as static holders, each made by passing a
 * Producer to ResourceRegistry.lazy. Four producer types supply them: ResourceFactory, CallGroup,
 * ChatLockEventBack and ResourceSupplier, and each picks its resource by the int given to its
 * constructor. All holders are built once, during class initialization, which runs on first access
 * to any field. Initialization follows source order: the rootResourceKeys initializer first, then
 * the static block from top to bottom.
 */
package app.profile.resources;

import kotlin.Lazy;
import app.home.resources.ResourceFactory;
import app.util.ResourceRegistry;

/**
 * Abstract, with only static members and no constructor shown, so it acts as a namespace; the
 * abstract modifier prevents direct instantiation.
 */
public abstract class ProfileResources {
    /**
     * Initialized in its declaration rather than in the static block, yet it still runs before
     * that block because Java runs static initializers in source order. It uses ResourceFactory id
     * 26, one of the four ResourceFactory ids (26 to 29) used in this class.
     */
    public static final Lazy rootResourceKeys = ResourceRegistry.lazy(new ResourceFactory(26));
    /**
     * The field names follow a pattern the static block bears out: resourceA<n> holds
     * CallGroup(n), resourceB<n> holds ChatLockEventBack(n) and resourceC29 holds
     * ResourceFactory(29). The number in a name is therefore the producer id, not a position.
     */
    public static final Lazy resourceA10;
    public static final Lazy resourceA22;
    public static final Lazy resourceB28;
    public static final Lazy resourceB29;
    public static final Lazy resourceA7;
    public static final Lazy resourceA29;
    public static final Lazy resourceB10;
    /**
     * The drawable fields wrap ResourceSupplier ids 0, 1 and 3, which resolve to faq_setting.xml,
     * features_setting.xml and font_size_setting.xml respectively.
     */
    public static final Lazy drawableFaqSetting;
    public static final Lazy drawableFeaturesSetting;
    public static final Lazy drawableFontSizeSetting;
    public static final Lazy resourceC29;
    public static final Lazy resourceA0;
    public static final Lazy resourceA1;
    public static final Lazy resourceA2;
    public static final Lazy resourceA3;
    public static final Lazy resourceA4;
    public static final Lazy resourceA5;
    public static final Lazy resourceA6;
    public static final Lazy resourceA9;
    public static final Lazy resourceA11;
    public static final Lazy resourceA13;
    public static final Lazy resourceA15;
    public static final Lazy resourceA17;
    public static final Lazy resourceA19;
    public static final Lazy resourceA21;
    public static final Lazy resourceA24;
    public static final Lazy resourceA27;
    public static final Lazy resourceB0;
    public static final Lazy resourceB1;
    public static final Lazy resourceB3;
    public static final Lazy resourceB7;
    public static final Lazy resourceB9;
    public static final Lazy resourceB11;
    public static final Lazy resourceB12;
    public static final Lazy resourceB14;
    public static final Lazy resourceB17;
    public static final Lazy resourceB19;
    public static final Lazy resourceB22;
    public static final Lazy resourceB24;
    public static final Lazy resourceB25;

    static {
        // Only the producer objects are constructed here; when a producer's invoke actually runs
        // is decided by ResourceRegistry.lazy and the Lazy it returns.
        ResourceRegistry.lazy(new ResourceFactory(28));
        resourceA10 = ResourceRegistry.lazy(new CallGroup(10));
        resourceA22 = ResourceRegistry.lazy(new CallGroup(22));
        ResourceRegistry.lazy(new ChatLockEventBack(4));
        ResourceRegistry.lazy(new ChatLockEventBack(16));
        ResourceRegistry.lazy(new ChatLockEventBack(26));
        ResourceRegistry.lazy(new ChatLockEventBack(27));
        resourceB28 = ResourceRegistry.lazy(new ChatLockEventBack(28));
        resourceB29 = ResourceRegistry.lazy(new ChatLockEventBack(29));
        resourceA7 = ResourceRegistry.lazy(new CallGroup(7));
        ResourceRegistry.lazy(new CallGroup(18));
        resourceA29 = ResourceRegistry.lazy(new CallGroup(29));
        resourceB10 = ResourceRegistry.lazy(new ChatLockEventBack(10));
        ResourceRegistry.lazy(new ChatLockEventBack(21));
        drawableFaqSetting = ResourceRegistry.lazy(new ResourceSupplier(0));
        drawableFeaturesSetting = ResourceRegistry.lazy(new ResourceSupplier(1));
        ResourceRegistry.lazy(new ResourceSupplier(2));
        // The int passed to ResourceSupplier decides the file: ResourceSupplier(3) yields the
        // font_size_setting descriptor, while ResourceSupplier(2) on the line above yields
        // font_size.
        drawableFontSizeSetting = ResourceRegistry.lazy(new ResourceSupplier(3));
        ResourceRegistry.lazy(new ResourceFactory(27));
        resourceC29 = ResourceRegistry.lazy(new ResourceFactory(29));
        // CallGroup ids 0 through 29 and ChatLockEventBack ids 0 through 29 each appear exactly
        // once across this block, so each producer id is wrapped by exactly one
        // ResourceRegistry.lazy call.
        resourceA0 = ResourceRegistry.lazy(new CallGroup(0));
        resourceA1 = ResourceRegistry.lazy(new CallGroup(1));
        resourceA2 = ResourceRegistry.lazy(new CallGroup(2));
        resourceA3 = ResourceRegistry.lazy(new CallGroup(3));
        resourceA4 = ResourceRegistry.lazy(new CallGroup(4));
        resourceA5 = ResourceRegistry.lazy(new CallGroup(5));
        resourceA6 = ResourceRegistry.lazy(new CallGroup(6));
        ResourceRegistry.lazy(new CallGroup(8));
        resourceA9 = ResourceRegistry.lazy(new CallGroup(9));
        resourceA11 = ResourceRegistry.lazy(new CallGroup(11));
        ResourceRegistry.lazy(new CallGroup(12));
        resourceA13 = ResourceRegistry.lazy(new CallGroup(13));
        ResourceRegistry.lazy(new CallGroup(14));
        resourceA15 = ResourceRegistry.lazy(new CallGroup(15));
        ResourceRegistry.lazy(new CallGroup(16));
        resourceA17 = ResourceRegistry.lazy(new CallGroup(17));
        resourceA19 = ResourceRegistry.lazy(new CallGroup(19));
        ResourceRegistry.lazy(new CallGroup(20));
        resourceA21 = ResourceRegistry.lazy(new CallGroup(21));
        ResourceRegistry.lazy(new CallGroup(23));
        resourceA24 = ResourceRegistry.lazy(new CallGroup(24));
        ResourceRegistry.lazy(new CallGroup(25));
        ResourceRegistry.lazy(new CallGroup(26));
        resourceA27 = ResourceRegistry.lazy(new CallGroup(27));
        ResourceRegistry.lazy(new CallGroup(28));
        resourceB0 = ResourceRegistry.lazy(new ChatLockEventBack(0));
        resourceB1 = ResourceRegistry.lazy(new ChatLockEventBack(1));
        ResourceRegistry.lazy(new ChatLockEventBack(2));
        resourceB3 = ResourceRegistry.lazy(new ChatLockEventBack(3));
        ResourceRegistry.lazy(new ChatLockEventBack(5));
        ResourceRegistry.lazy(new ChatLockEventBack(6));
        resourceB7 = ResourceRegistry.lazy(new ChatLockEventBack(7));
        ResourceRegistry.lazy(new ChatLockEventBack(8));
        resourceB9 = ResourceRegistry.lazy(new ChatLockEventBack(9));
        resourceB11 = ResourceRegistry.lazy(new ChatLockEventBack(11));
        resourceB12 = ResourceRegistry.lazy(new ChatLockEventBack(12));
        ResourceRegistry.lazy(new ChatLockEventBack(13));
        resourceB14 = ResourceRegistry.lazy(new ChatLockEventBack(14));
        ResourceRegistry.lazy(new ChatLockEventBack(15));
        resourceB17 = ResourceRegistry.lazy(new ChatLockEventBack(17));
        ResourceRegistry.lazy(new ChatLockEventBack(18));
        resourceB19 = ResourceRegistry.lazy(new ChatLockEventBack(19));
        ResourceRegistry.lazy(new ChatLockEventBack(20));
        resourceB22 = ResourceRegistry.lazy(new ChatLockEventBack(22));
        ResourceRegistry.lazy(new ChatLockEventBack(23));
        resourceB24 = ResourceRegistry.lazy(new ChatLockEventBack(24));
        // Last assignment of class initialization. As with any Java static initializer, code that
        // runs during this block and reads a field before its own assignment would see null.
        resourceB25 = ResourceRegistry.lazy(new ChatLockEventBack(25));
    }
}
