/*
 * Defaults c and i return their first argument unchanged and ignore the hint; implementers must
 * supply g.
 */
package io.sentry;

public interface A_2 {
    default q2 c(q2 event, F_2 hint) { return event; }
    default io.sentry.protocol.A_2 i(final io.sentry.protocol.A_2 transaction, final F_2 hint) { return transaction; }
    O1_2 g(O1_2 event, F_2 hint);
}
