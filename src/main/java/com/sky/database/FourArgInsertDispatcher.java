/*
 * Routes four arguments by tag to one of three helpers: tags 0 and 1 expect two Strings and then
 * two Longs for the ProfilePictureCacheTableQueries builders, and any other tag expects two Longs
 * and then two byte arrays for createSignalIdentity.
 */
package com.sky.database;

import callbacks.FourArgFunction;

public final class FourArgInsertDispatcher implements FourArgFunction {
    public final int tag;


    public FourArgInsertDispatcher(int i) {
        this.tag = i;
    }

    @Override
    public final Object invoke(Object x0, Object x1, Object x2, Object x3) {
        switch (this.tag) {
            case 0:
                return ProfilePictureCacheTableQueries.buildAllCachedPicture((String) x0, (String) x1, (Long) x2, (Long) x3);
            case 1:
                return ProfilePictureCacheTableQueries.buildCachedUrlPicture((String) x0, (String) x1, (Long) x2, (Long) x3);
            default:
                return SignalTableQueries.createSignalIdentity((Long) x0, (Long) x1, (byte[]) x2, (byte[]) x3);
        }
    }
}
