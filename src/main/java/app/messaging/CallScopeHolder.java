package app.messaging;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;

/**
 * Both fields start null; assign scope and job before use.
 */
public final class CallScopeHolder {
    public CoroutineScope scope;
    public CompletableJob job;
}
