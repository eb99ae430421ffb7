// Stand-in for CameraX's device workaround CameraUseInconsistentTimebaseQuirk (androidx.camera is not served here). Its presence makes the recorder correct the frame timebase.
package androidx.camera.video.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public final class CameraUseInconsistentTimebaseQuirk implements Quirk {}
