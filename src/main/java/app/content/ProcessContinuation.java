/*
 * Resume point for SettingsCollector.handleResult. downloadReady keeps a DownloadReady across the
 * suspension. invokeSuspend stores the delivered value, sets the sign bit of resultState and
 * re-enters handleResult with null and itself.
 */
package app.content;

import app.apkdownload.DownloadReady;

// Continuation of SettingsCollector.handleResult.
public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DownloadReady downloadReady;
    public Object result;
    public int resultState;
    public final SettingsCollector owner;

    public ProcessContinuation(SettingsCollector instance, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.handleResult(null, this);
    }
}
