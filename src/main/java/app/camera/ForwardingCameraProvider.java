/*
 * Adapts a CameraCaptureState to the CaptureResult interface: snapshot, timestamp and request
 * population go straight to the wrapped state, while rotation is a fixed value rather than read
 * from it.
 */
package app.camera;

import capture.CaptureRequest;
import app.tasks.CameraCaptureState;
import tasks.CaptureSnapshot;
import app.util.CaptureResult;

/**
 * Forwards snapshot, timestamp and request queries to a wrapped CameraCaptureState.
 */
public final class ForwardingCameraProvider implements CaptureResult {
    /**
     * Wrapped state that receives every forwarded call; the constructor stores it without a null
     * check.
     */
    public final CameraCaptureState selfProvider;

    public ForwardingCameraProvider(CameraCaptureState camera2CameraProvider) {
        this.selfProvider = camera2CameraProvider;
    }

    @Override
    public final CaptureSnapshot getSnapshot() {
        return this.selfProvider.getSnapshot();
    }

    // Not forwarded; always 0.
    @Override
    public final int getRotation() {
        return 0;
    }

    @Override
    public final long getTimestamp() {
        return this.selfProvider.getTimestamp();
    }

    @Override
    public final void populate(CaptureRequest imageCaptureSession) {
        this.selfProvider.populate(imageCaptureSession);
    }
}
