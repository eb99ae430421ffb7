// Stand-in for CameraX's androidx.camera.video.PendingRecording: a recording set up but not started.
package androidx.camera.video;

import androidx.core.util.Consumer;
import java.io.File;
import java.util.concurrent.Executor;

public final class PendingRecording {
    private final File file;
    private boolean audioEnabled;

    PendingRecording(File file) {
        this.file = file;
    }

    /**
     * This sets the flag only, whereas CameraX throws SecurityException without the audio
     * permission.
     */
    public PendingRecording withAudioEnabled() {
        audioEnabled = true;
        return this;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
        return new Recording(file, executor, listener);
    }
}
