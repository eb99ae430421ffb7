/*
 * Adapts the seven-argument PhotoNavCallback shape to createLinkPreviewCache by casting each
 * argument to String in order; a non-String argument throws ClassCastException, while a null
 * passes the cast.
 */
package com.sky.database;

import kotlin.jvm.functions.Function7;

public final class LinkPreviewInsertInvoker implements Function7 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        return LinkPreviewCacheTableQueries.createLinkPreviewCache(
                (String) p1,
                (String) p2,
                (String) p3,
                (String) p4,
                (String) p5,
                (String) p6,
                (String) p7);
    }
}
