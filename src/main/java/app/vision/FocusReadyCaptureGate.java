/*
 * Passes camera analysis frames on to the base analyzer only when autofocus, auto-exposure and
 * auto-white-balance have all settled. requestIfFocused reads the capture result carried in the
 * frame's image info and checks the three states. It then either closes the frame or hands it to
 * the base class.
 */
package app.vision;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.internal.CameraCaptureResultImageInfo;

public final class FocusReadyCaptureGate extends BarcodeImageAnalyzer {
    @Override // app.vision.BarcodeImageAnalyzer
    public final void pushAndTrim(Object o) {
        throw null;
    }

    public final void requestIfFocused(ImageProxy imageProxy) {
        ImageInfo imageInfo = imageProxy.getImageInfo();
        CameraCaptureResultImageInfo camera2ImageInfo = imageInfo instanceof CameraCaptureResultImageInfo ? (CameraCaptureResultImageInfo) imageInfo : null;
        CameraCaptureResult cameraCaptureState = camera2ImageInfo.getCameraCaptureResult();
        // Focus counts as settled when it is either locked or passively focused, but exposure and
        // white balance must both be CONVERGED. A frame with focus locked while exposure is still
        // searching is therefore dropped.
        if ((cameraCaptureState.getAfState() != AfState.LOCKED_FOCUSED && cameraCaptureState.getAfState() != AfState.PASSIVE_FOCUSED) || cameraCaptureState.getAeState() != AeState.CONVERGED || cameraCaptureState.getAwbState() != AwbState.CONVERGED) {
            // Frames without settled focus, exposure and white balance are dropped
            ((io.sentry.android.core.a_2) removeCallback).getClass();
            // Closing returns the frame's buffer to CameraX so the next frame can be delivered.
            // The rejected frame must not be touched after this.
            imageProxy.close();
            return;
        }
        // The super call sends accepted frames to the base class's pushAndTrim, not to the
        // override declared in this class.
        super.pushAndTrim(imageProxy);
    }

    public FocusReadyCaptureGate(int i, io.sentry.android.core.a_2 callback) {
        super(i, callback);
    }
}
