// Stand-in for CameraX's androidx.camera.video.Recorder: the video output that prepares recordings.
package androidx.camera.video;

import android.content.Context;

public final class Recorder implements VideoOutput {
    private final QualitySelector qualitySelector;

    Recorder(QualitySelector qualitySelector) {
        this.qualitySelector = qualitySelector;
    }

    public QualitySelector getQualitySelector() {
        return qualitySelector;
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions outputOptions) {
        return new PendingRecording(outputOptions.getFile());
    }

    public static final class Builder {
        private QualitySelector qualitySelector;

        public Builder setQualitySelector(QualitySelector qualitySelector) {
            this.qualitySelector = qualitySelector;
            return this;
        }

        /**
         * Without setQualitySelector the selector stays null here, whereas CameraX uses a default.
         */
        public Recorder build() {
            return new Recorder(qualitySelector);
        }
    }
}
