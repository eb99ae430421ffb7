/*
 * Suspend-style contract to refresh chats or insert an update; each call takes the caller's
 * completion and returns Object.
 */
package app.socket;

import app.content.ChatSocketSetupCoroutine;
import app.content.LogoutSuspendLambda;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ChatDataSource {
    Object refreshChats(boolean fresh, ContinuationImpl completion);

    Object insertUpdate(LogoutSuspendLambda update, ChatSocketSetupCoroutine completion);
}
