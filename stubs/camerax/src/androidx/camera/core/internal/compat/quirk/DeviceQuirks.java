// Stand-in for CameraX's DeviceQuirks (androidx.camera is not served here): the workarounds this
// device needs. No device model is known to the stand-in, so none applies.
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;
import java.util.Collections;

public final class DeviceQuirks {
    private static final Quirks QUIRKS = new Quirks(Collections.<Quirk>emptyList());

    private DeviceQuirks() {}

    public static <T extends Quirk> T get(Class<T> type) {
        return QUIRKS.get(type);
    }
}
