// Stand-in for CameraX's device workaround VideoQualityQuirk (androidx.camera is not served here). A quirk that rules out video qualities a camera records badly; the camera info and quality are the app's own types.
package androidx.camera.video.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public interface VideoQualityQuirk extends Quirk {
    boolean isProblematicQuality(Object cameraInfo, Object quality);
}
