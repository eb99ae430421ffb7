// Stand-in for CameraX's device workaround LargeJpegImageQuirk (androidx.camera is not served here). Devices whose JPEG buffers carry data past the end-of-image marker; the stand-in camera is no such device, so the lists are empty.
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;
import java.util.Collections;
import java.util.Set;

public final class LargeJpegImageQuirk implements Quirk {
    /** Samsung models (upper case) whose JPEGs need trimming. */
    public static final Set<String> SAMSUNG_DEVICE_MODELS = Collections.emptySet();

    /** Whether this device, outside the Samsung list, writes oversized JPEGs. */
    public static boolean isOtherProblematicDevice() {
        return false;
    }
}
