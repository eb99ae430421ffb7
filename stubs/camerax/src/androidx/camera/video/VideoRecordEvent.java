// Stand-in for CameraX's androidx.camera.video.VideoRecordEvent (androidx.camera is not served
// here): the events a recording reports to its listener. Start opens a recording; Finalize closes
// it, with an error code (ERROR_NONE when the output file was written) and the output Uri.
package androidx.camera.video;

import android.net.Uri;

public abstract class VideoRecordEvent {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_UNKNOWN = 1;
    public static final int ERROR_FILE_SIZE_LIMIT_REACHED = 2;
    public static final int ERROR_INSUFFICIENT_STORAGE = 3;
    public static final int ERROR_SOURCE_INACTIVE = 4;
    public static final int ERROR_INVALID_OUTPUT_OPTIONS = 5;
    public static final int ERROR_ENCODING_FAILED = 6;
    public static final int ERROR_RECORDER_ERROR = 7;
    public static final int ERROR_NO_VALID_DATA = 8;
    public static final int ERROR_DURATION_LIMIT_REACHED = 9;
    public static final int ERROR_RECORDING_GARBAGE_COLLECTED = 10;

    VideoRecordEvent() {}

    public static final class Start extends VideoRecordEvent {
        public Start() {}
    }

    public static final class Finalize extends VideoRecordEvent {
        private final Uri outputUri;
        private final int error;
        private final Throwable cause;

        public Finalize(Uri outputUri, int error, Throwable cause) {
            this.outputUri = outputUri;
            this.error = error;
            this.cause = cause;
        }

        public Uri getOutputUri() {
            return outputUri;
        }

        public boolean hasError() {
            return error != ERROR_NONE;
        }

        public int getError() {
            return error;
        }

        public Throwable getCause() {
            return cause;
        }
    }
}
