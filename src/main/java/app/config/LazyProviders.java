/*
 * Holds static kotlin.Lazy fields, each built by LazyFactory.lazy around a supplier with a fixed
 * index. IndexedSupplier covers indices 0 to 4, and StringResourceFactory2 covers 20 to 29.
 */
package app.config;

import app.lazy.LazyFactory;

import kotlin.Lazy;
import app.chat.resources.StringResourceFactory2;

public abstract class LazyProviders {

    public static final Lazy lazyProvider20 = LazyFactory.lazy(new StringResourceFactory2(20));
    public static final Lazy lazyProvider1 = LazyFactory.lazy(new IndexedSupplier(1));
    public static final Lazy lazyProvider2 = LazyFactory.lazy(new IndexedSupplier(2));
    public static final Lazy lazyProvider3 = LazyFactory.lazy(new IndexedSupplier(3));
    public static final Lazy lazyProvider4 = LazyFactory.lazy(new IndexedSupplier(4));
    public static final Lazy lazyProvider21 = LazyFactory.lazy(new StringResourceFactory2(21));
    public static final Lazy lazyProvider22 = LazyFactory.lazy(new StringResourceFactory2(22));

    static {
        // Index 23 is wrapped, but the result is stored nowhere, so no field exposes it.
        LazyFactory.lazy(new StringResourceFactory2(23));
    }

    public static final Lazy lazyProvider24 = LazyFactory.lazy(new StringResourceFactory2(24));
    public static final Lazy lazyProvider25 = LazyFactory.lazy(new StringResourceFactory2(25));
    public static final Lazy lazyProvider26 = LazyFactory.lazy(new StringResourceFactory2(26));
    public static final Lazy lazyProvider27 = LazyFactory.lazy(new StringResourceFactory2(27));
    public static final Lazy lazyProvider28 = LazyFactory.lazy(new StringResourceFactory2(28));
    public static final Lazy lazyProvider29 = LazyFactory.lazy(new StringResourceFactory2(29));
    /**
     * Declared last, so it is initialized after the static block; its supplier yields the save
     * StringResource from IndexedSupplier case 0.
     */
    public static final Lazy lazyProvider0 = LazyFactory.lazy(new IndexedSupplier(0));
}
