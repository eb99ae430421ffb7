/*
 * Adapts many single-argument callbacks to one function type: each instance fixes an index at
 * construction, and each invoke casts its argument to the type that index expects and forwards it
 * to a SignalTableQueries member, or computes a value itself. Callers must pair the index with a
 * matching argument.
 */
package com.sky.database

import app.cash.sqldelight.db.SqlCursor

// Runs one of several single-argument function bodies, chosen by index.
class DispatchFunction(val index: Int) : (Any?) -> Any? {

    /**
     * A mismatched argument throws ClassCastException; for Function1 casts only Function1 itself
     * is checked, since generic type arguments are erased at runtime.
     */
    override fun invoke(p0: Any?): Any? = when (index) {
        0 -> SignalTableQueries.notifySessionInsert(p0 as Function1<String, Unit>)
        // The nullable cast lets null through, as for index 14.
        1 -> SignalTableQueries.createMaxSignedPreKeyId(p0 as Long?)
        2 -> SignalTableQueries.mapPreKey(p0 as SqlCursor)
        3 -> SignalTableQueries.notifyAllIdentitiesDelete(p0 as Function1<String, Unit>)
        4 -> SignalTableQueries.notifySignedPreKeyDelete(p0 as Function1<String, Unit>)
        5 -> SignalTableQueries.mapTrustedIdentity(p0 as SqlCursor)
        6 -> SignalTableQueries.mapSignedPreKey(p0 as SqlCursor)
        7 -> SignalTableQueries.notifyAllPreKeysDelete(p0 as Function1<String, Unit>)
        8 -> SignalTableQueries.notifyPreKeyDelete(p0 as Function1<String, Unit>)
        9 -> SignalTableQueries.notifyAllTrustedIdentitiesDelete(
                p0 as Function1<String, Unit>
            )
        10 -> SignalTableQueries.notifySignedPreKeyInsert(p0 as Function1<String, Unit>)
        11 -> SignalTableQueries.notifyIdentityInsert(p0 as Function1<String, Unit>)
        12 -> SignalTableQueries.notifyPreKeyInsert(p0 as Function1<String, Unit>)
        13 -> SignalTableQueries.notifyAllSignedPreKeysDelete(p0 as Function1<String, Unit>)
        14 -> SignalTableQueries.createMaxPreKeyId(p0 as Long?)
        15 -> SignalTableQueries.mapSession(p0 as SqlCursor)
        16 -> SignalTableQueries.notifySessionDelete(p0 as Function1<String, Unit>)
        17 -> SignalTableQueries.notifyTrustedIdentityInsert(p0 as Function1<String, Unit>)
        // Keeps capture group 1 and masks its value: a match whose group 1 is "token" yields
        // "token=[redacted]"; the regex needs at least one group, or groupValues[1] throws.
        18 -> (p0 as MatchResult).groupValues[1] + "=[redacted]"
        // The empty default request blocks of ktor's get/post/... builders (BuildersJvmKt): nothing to set.
        19 -> Unit
        20 -> Unit
        21 -> Unit
        22 -> Unit
        23 -> Unit
        24 -> Unit
        25 -> Unit
        26 -> Unit
        27 -> Unit
        28 -> Unit
        else -> Unit
    }
}
