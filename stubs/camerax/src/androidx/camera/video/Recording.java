// Stand-in for CameraX's androidx.camera.video.Recording: an active recording. Stopping (or
// closing) it finalizes once; with no camera device nothing was written, so Finalize carries
// ERROR_NO_VALID_DATA.
package androidx.camera.video;

import android.net.Uri;
import androidx.core.util.Consumer;
import java.io.File;
import java.util.concurrent.Executor;

public final class Recording implements AutoCloseable {
    private final File file;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private boolean finalized;

    Recording(File file, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.file = file;
        this.executor = executor;
        this.listener = listener;
    }

    public void stop() {
        if (finalized) return;
        finalized = true;
        VideoRecordEvent event = new VideoRecordEvent.Finalize(Uri.fromFile(file), VideoRecordEvent.ERROR_NO_VALID_DATA, null);
        executor.execute(() -> listener.accept(event));
    }

    @Override
    public void close() {
        stop();
    }
}
