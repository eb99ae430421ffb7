package com.sky.database;

// Builds a link preview cache row from its seven column values.
public final class LinkPreviewCacheInsertFunction implements kotlin.jvm.functions.Function7 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        return LinkPreviewCacheTableQueries.newLinkPreviewCache((String) p1, (String) p2, (String) p3, (String) p4, (String) p5, (String) p6, (String) p7);
    }
}
