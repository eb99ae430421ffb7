// Stand-in for CameraX's device workaround SurfaceProcessingQuirk (androidx.camera is not served here). A quirk that surface processing can work around unless it says otherwise.
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public interface SurfaceProcessingQuirk extends Quirk {
    default boolean workaroundBySurfaceProcessing() {
        return true;
    }
}
