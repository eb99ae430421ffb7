/*
 * Declares two calls: handleEvent takes a logout session plus a handler registrar, and setActive
 * takes a flag and a continuation.
 */
package app.messaging;

import app.startup2.HandlerRegistrar;
import app.startup2.LogoutSession;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface CallStepHandler {
    Object handleEvent(LogoutSession logoutSession, HandlerRegistrar registrar);

    Object setActive(boolean active, ContinuationImpl continuationImpl);
}
