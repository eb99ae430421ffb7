// Stand-in for CameraX's androidx.camera.core.impl.CameraCaptureResult (androidx.camera is not
// served here): the capture metadata of one frame.
package androidx.camera.core.impl;

public interface CameraCaptureResult {
    CameraCaptureMetaData.AfState getAfState();

    CameraCaptureMetaData.AeState getAeState();

    CameraCaptureMetaData.AwbState getAwbState();

    long getTimestamp();
}
