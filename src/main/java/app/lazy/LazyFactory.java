package app.lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Values made on first use: the initializer runs once, on the first read, and every later read
 * gets the same value (synchronized, so two threads never both run it).
 */
public final class LazyFactory {

    private LazyFactory() {
    }

    public static <T> Lazy<T> create(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return create(initializer);
    }

    public static <T> Lazy<T> lazyOf(Function0<? extends T> initializer) {
        return create(initializer);
    }

    public static <T> Lazy<T> createLazy(Function0<? extends T> initializer) {
        return create(initializer);
    }
}
