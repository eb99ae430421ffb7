/*
 * Approves a QR pairing by token and ends a session by id, both suspend-shaped.
 */
package app.api;

import kotlin.coroutines.Continuation;

/**
 * QR pairing session management.
 */
public interface SessionApi {

    Object approveQrPairing(
            String token,
            Continuation continuation);

    Object terminateSession(
            String sessionId,
            Continuation continuation);
}
