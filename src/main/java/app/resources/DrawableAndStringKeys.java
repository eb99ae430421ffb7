/*
 * Holds shared resource handles built once in a static block, each by passing a provider to
 * LazyFactory.lazyOf.
 */
package app.resources;

import app.lazy.LazyFactory;

import app.startup.DefaultValueProvider;

public abstract class DrawableAndStringKeys {
    public static final app.annotations.Lazy RESOURCE_24;
    public static final app.annotations.Lazy RESOURCE_25;
    public static final app.annotations.Lazy RESOURCE_26;
    public static final app.annotations.Lazy RESOURCE_27;
    public static final app.annotations.Lazy RESOURCE_28;
    public static final app.annotations.Lazy RESOURCE_29;
    public static final app.annotations.Lazy ICON_STORY;
    public static final app.annotations.Lazy ICON_STORY_SELECTED;

    static {
        // The numbers given to DefaultValueProvider are that class's own arguments, not
        // ProviderFactory indexes.
        RESOURCE_24 = LazyFactory.lazyOf(new DefaultValueProvider(24));
        RESOURCE_25 = LazyFactory.lazyOf(new DefaultValueProvider(25));
        RESOURCE_26 = LazyFactory.lazyOf(new DefaultValueProvider(26));
        RESOURCE_27 = LazyFactory.lazyOf(new DefaultValueProvider(27));
        RESOURCE_28 = LazyFactory.lazyOf(new DefaultValueProvider(28));
        RESOURCE_29 = LazyFactory.lazyOf(new DefaultValueProvider(29));
        // ProviderFactory index 0 builds the ic_story drawable and index 1 the ic_story_selected
        // drawable.
        ICON_STORY = LazyFactory.lazyOf(new ProviderFactory(0));
        ICON_STORY_SELECTED = LazyFactory.lazyOf(new ProviderFactory(1));
    }
}
