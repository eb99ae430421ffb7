// Stand-in for CameraX's androidx.camera.video.Recording: an active recording. Stopping (or
// closing) it finalizes once: a camera is a device, so it writes a plain file (an MP4 header with
// no frames) at the output and Finalize carries ERROR_NONE, or ERROR_NO_VALID_DATA when the file
// can't be written.
package androidx.camera.video;

import android.net.Uri;
import androidx.core.util.Consumer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
        IOException cause = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        } catch (IOException e) {
            cause = e;
        }
        int error = cause == null ? VideoRecordEvent.ERROR_NONE : VideoRecordEvent.ERROR_NO_VALID_DATA;
        VideoRecordEvent event = new VideoRecordEvent.Finalize(Uri.fromFile(file), error, cause);
        executor.execute(() -> listener.accept(event));
    }

    @Override
    public void close() {
        stop();
    }
}
