/*
 * Eight shared lazy values, each produced on first read by a DefaultValueProvider whose selector
 * runs from 14 for resourceEntry0 to 21 for resourceEntry7.
 */
package app.resources4;

import util.ResourceRegistry;

import kotlin.Lazy;

import app.providers2.DefaultValueProvider;

public abstract class ResourceHolder {
    /**
     * The Lazy wrappers are created when the class loads, but no provider runs until its value is
     * first requested.
     */
    public static final Lazy resourceEntry0 = ResourceRegistry.lazy(new DefaultValueProvider(14));
    public static final Lazy resourceEntry1 = ResourceRegistry.lazy(new DefaultValueProvider(15));
    public static final Lazy resourceEntry2 = ResourceRegistry.lazy(new DefaultValueProvider(16));
    public static final Lazy resourceEntry3 = ResourceRegistry.lazy(new DefaultValueProvider(17));
    public static final Lazy resourceEntry4 = ResourceRegistry.lazy(new DefaultValueProvider(18));
    public static final Lazy resourceEntry5 = ResourceRegistry.lazy(new DefaultValueProvider(19));
    public static final Lazy resourceEntry6 = ResourceRegistry.lazy(new DefaultValueProvider(20));
    public static final Lazy resourceEntry7 = ResourceRegistry.lazy(new DefaultValueProvider(21));
}
