/*
 * Holds the profile module's resource descriptors as static holders, each made by passing a
 * Function0 to LazyKt.lazy. Four producer types supply them: ResourceFactory, ProfileIconDrawables,
 * ProfileSettingDrawables and ResourceSupplier, and each picks its resource by the int given to its
 * constructor. All holders are built once, during class initialization, which runs on first access
 * to any field. Initialization follows source order: the rootResourceKeys initializer first, then
 * the static block from top to bottom.
 */
package app.profile.resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.DrawableResource;

import app.home.resources.ResourceFactory;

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
    public static final Lazy<DrawableResource> rootResourceKeys = LazyKt.lazy(new ResourceFactory(26));
    /**
     * The field names follow a pattern the static block bears out: resourceA<n> holds
     * ProfileIconDrawables(n), resourceB<n> holds ProfileSettingDrawables(n) and resourceC29 holds
     * ResourceFactory(29). The number in a name is therefore the producer id, not a position.
     */
    public static final Lazy<DrawableResource> resourceA10;
    public static final Lazy<DrawableResource> resourceA22;
    public static final Lazy<DrawableResource> resourceB28;
    public static final Lazy<DrawableResource> resourceB29;
    public static final Lazy<DrawableResource> resourceA7;
    public static final Lazy<DrawableResource> resourceA29;
    public static final Lazy<DrawableResource> resourceB10;
    /**
     * The drawable fields wrap ResourceSupplier ids 0, 1 and 3, which resolve to faq_setting.xml,
     * features_setting.xml and font_size_setting.xml respectively.
     */
    public static final Lazy<DrawableResource> drawableFaqSetting;
    public static final Lazy<DrawableResource> drawableFeaturesSetting;
    public static final Lazy<DrawableResource> drawableFontSizeSetting;
    public static final Lazy<DrawableResource> resourceC29;
    public static final Lazy<DrawableResource> resourceA0;
    public static final Lazy<DrawableResource> resourceA1;
    public static final Lazy<DrawableResource> resourceA2;
    public static final Lazy<DrawableResource> resourceA3;
    public static final Lazy<DrawableResource> resourceA4;
    public static final Lazy<DrawableResource> resourceA5;
    public static final Lazy<DrawableResource> resourceA6;
    public static final Lazy<DrawableResource> resourceA9;
    public static final Lazy<DrawableResource> resourceA11;
    public static final Lazy<DrawableResource> resourceA13;
    public static final Lazy<DrawableResource> resourceA15;
    public static final Lazy<DrawableResource> resourceA17;
    public static final Lazy<DrawableResource> resourceA19;
    public static final Lazy<DrawableResource> resourceA21;
    public static final Lazy<DrawableResource> resourceA24;
    public static final Lazy<DrawableResource> resourceA27;
    public static final Lazy<DrawableResource> resourceB0;
    public static final Lazy<DrawableResource> resourceB1;
    public static final Lazy<DrawableResource> resourceB3;
    public static final Lazy<DrawableResource> resourceB7;
    public static final Lazy<DrawableResource> resourceB9;
    public static final Lazy<DrawableResource> resourceB11;
    public static final Lazy<DrawableResource> resourceB12;
    public static final Lazy<DrawableResource> resourceB14;
    public static final Lazy<DrawableResource> resourceB17;
    public static final Lazy<DrawableResource> resourceB19;
    public static final Lazy<DrawableResource> resourceB22;
    public static final Lazy<DrawableResource> resourceB24;
    public static final Lazy<DrawableResource> resourceB25;

    static {
        // Only the producer objects are constructed here; when a producer's invoke actually runs
        // is decided by LazyKt.lazy and the Lazy it returns.
        LazyKt.lazy(new ResourceFactory(28));
        resourceA10 = LazyKt.lazy(new ProfileIconDrawables(10));
        resourceA22 = LazyKt.lazy(new ProfileIconDrawables(22));
        LazyKt.lazy(new ProfileSettingDrawables(4));
        LazyKt.lazy(new ProfileSettingDrawables(16));
        LazyKt.lazy(new ProfileSettingDrawables(26));
        LazyKt.lazy(new ProfileSettingDrawables(27));
        resourceB28 = LazyKt.lazy(new ProfileSettingDrawables(28));
        resourceB29 = LazyKt.lazy(new ProfileSettingDrawables(29));
        resourceA7 = LazyKt.lazy(new ProfileIconDrawables(7));
        LazyKt.lazy(new ProfileIconDrawables(18));
        resourceA29 = LazyKt.lazy(new ProfileIconDrawables(29));
        resourceB10 = LazyKt.lazy(new ProfileSettingDrawables(10));
        LazyKt.lazy(new ProfileSettingDrawables(21));
        drawableFaqSetting = LazyKt.lazy(new ResourceSupplier(0));
        drawableFeaturesSetting = LazyKt.lazy(new ResourceSupplier(1));
        LazyKt.lazy(new ResourceSupplier(2));
        // The int passed to ResourceSupplier decides the file: ResourceSupplier(3) yields the
        // font_size_setting descriptor, while ResourceSupplier(2) on the line above yields
        // font_size.
        drawableFontSizeSetting = LazyKt.lazy(new ResourceSupplier(3));
        LazyKt.lazy(new ResourceFactory(27));
        resourceC29 = LazyKt.lazy(new ResourceFactory(29));
        // ProfileIconDrawables ids 0 through 29 and ProfileSettingDrawables ids 0 through 29 each
        // appear exactly once across this block, so each producer id is wrapped by exactly one
        // LazyKt.lazy call.
        resourceA0 = LazyKt.lazy(new ProfileIconDrawables(0));
        resourceA1 = LazyKt.lazy(new ProfileIconDrawables(1));
        resourceA2 = LazyKt.lazy(new ProfileIconDrawables(2));
        resourceA3 = LazyKt.lazy(new ProfileIconDrawables(3));
        resourceA4 = LazyKt.lazy(new ProfileIconDrawables(4));
        resourceA5 = LazyKt.lazy(new ProfileIconDrawables(5));
        resourceA6 = LazyKt.lazy(new ProfileIconDrawables(6));
        LazyKt.lazy(new ProfileIconDrawables(8));
        resourceA9 = LazyKt.lazy(new ProfileIconDrawables(9));
        resourceA11 = LazyKt.lazy(new ProfileIconDrawables(11));
        LazyKt.lazy(new ProfileIconDrawables(12));
        resourceA13 = LazyKt.lazy(new ProfileIconDrawables(13));
        LazyKt.lazy(new ProfileIconDrawables(14));
        resourceA15 = LazyKt.lazy(new ProfileIconDrawables(15));
        LazyKt.lazy(new ProfileIconDrawables(16));
        resourceA17 = LazyKt.lazy(new ProfileIconDrawables(17));
        resourceA19 = LazyKt.lazy(new ProfileIconDrawables(19));
        LazyKt.lazy(new ProfileIconDrawables(20));
        resourceA21 = LazyKt.lazy(new ProfileIconDrawables(21));
        LazyKt.lazy(new ProfileIconDrawables(23));
        resourceA24 = LazyKt.lazy(new ProfileIconDrawables(24));
        LazyKt.lazy(new ProfileIconDrawables(25));
        LazyKt.lazy(new ProfileIconDrawables(26));
        resourceA27 = LazyKt.lazy(new ProfileIconDrawables(27));
        LazyKt.lazy(new ProfileIconDrawables(28));
        resourceB0 = LazyKt.lazy(new ProfileSettingDrawables(0));
        resourceB1 = LazyKt.lazy(new ProfileSettingDrawables(1));
        LazyKt.lazy(new ProfileSettingDrawables(2));
        resourceB3 = LazyKt.lazy(new ProfileSettingDrawables(3));
        LazyKt.lazy(new ProfileSettingDrawables(5));
        LazyKt.lazy(new ProfileSettingDrawables(6));
        resourceB7 = LazyKt.lazy(new ProfileSettingDrawables(7));
        LazyKt.lazy(new ProfileSettingDrawables(8));
        resourceB9 = LazyKt.lazy(new ProfileSettingDrawables(9));
        resourceB11 = LazyKt.lazy(new ProfileSettingDrawables(11));
        resourceB12 = LazyKt.lazy(new ProfileSettingDrawables(12));
        LazyKt.lazy(new ProfileSettingDrawables(13));
        resourceB14 = LazyKt.lazy(new ProfileSettingDrawables(14));
        LazyKt.lazy(new ProfileSettingDrawables(15));
        resourceB17 = LazyKt.lazy(new ProfileSettingDrawables(17));
        LazyKt.lazy(new ProfileSettingDrawables(18));
        resourceB19 = LazyKt.lazy(new ProfileSettingDrawables(19));
        LazyKt.lazy(new ProfileSettingDrawables(20));
        resourceB22 = LazyKt.lazy(new ProfileSettingDrawables(22));
        LazyKt.lazy(new ProfileSettingDrawables(23));
        resourceB24 = LazyKt.lazy(new ProfileSettingDrawables(24));
        // Last assignment of class initialization. As with any Java static initializer, code that
        // runs during this block and reads a field before its own assignment would see null.
        resourceB25 = LazyKt.lazy(new ProfileSettingDrawables(25));
    }
}
