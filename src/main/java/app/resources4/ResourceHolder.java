/*
 * Eight shared lazy values, each produced on first read by a DefaultValueProvider whose selector
 * runs from 14 for resourceEntry0 to 21 for resourceEntry7.
 */
package app.resources4;

import kotlin.LazyKt;

import kotlin.Lazy;

import app.providers2.DefaultValueProvider;

public abstract class ResourceHolder {
    /**
     * The Lazy wrappers are created when the class loads, but no provider runs until its value is
     * first requested.
     */
    public static final Lazy resourceEntry0 = LazyKt.lazy(new DefaultValueProvider(14));
    public static final Lazy resourceEntry1 = LazyKt.lazy(new DefaultValueProvider(15));
    public static final Lazy resourceEntry2 = LazyKt.lazy(new DefaultValueProvider(16));
    public static final Lazy resourceEntry3 = LazyKt.lazy(new DefaultValueProvider(17));
    public static final Lazy resourceEntry4 = LazyKt.lazy(new DefaultValueProvider(18));
    public static final Lazy resourceEntry5 = LazyKt.lazy(new DefaultValueProvider(19));
    public static final Lazy resourceEntry6 = LazyKt.lazy(new DefaultValueProvider(20));
    public static final Lazy resourceEntry7 = LazyKt.lazy(new DefaultValueProvider(21));
}
