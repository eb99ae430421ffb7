/*
 * Adapts a ktor ProgressListener to a callback that takes the transferred fraction as a Float.
 * Nothing is reported when the total length is unknown.
 */
package utils.mediaDownload;

import io.ktor.client.content.ProgressListener;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ProgressReporter implements ProgressListener {

    public final Function1 callback;

    public ProgressReporter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public Object onProgress(
            long bytesSent, Long contentLength, Continuation continuation) {

        // A null or zero length is skipped, which also avoids dividing by zero. For example, 512
        // of 2048 bytes gives 0.25.
        if (contentLength != null && contentLength > 0) {
            float fraction = (float) bytesSent / contentLength.longValue();
            Float fraction0 = new Float(fraction);
            callback.invoke(fraction0);
        }
        // Returns without suspending, whether or not the callback ran.
        return Unit.INSTANCE;
    }
}
