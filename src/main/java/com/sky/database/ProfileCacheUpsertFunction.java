package com.sky.database;

// Builds a profile picture cache or signal identity row from four column values; the kind selects the row type.
public final class ProfileCacheUpsertFunction implements kotlin.jvm.functions.Function4 {
    public final int kind;

    public ProfileCacheUpsertFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return ProfilePictureCacheTableQueries.newAllCachedEntry((String) p1, (String) p2, (Long) p3, (Long) p4);
            case 1:
                return ProfilePictureCacheTableQueries.newCachedUrlEntry((String) p1, (String) p2, (Long) p3, (Long) p4);
            default:
                return SignalTableQueries.createSignalIdentity((Long) p1, (Long) p2, (byte[]) p3, (byte[]) p4);
        }
    }
}
