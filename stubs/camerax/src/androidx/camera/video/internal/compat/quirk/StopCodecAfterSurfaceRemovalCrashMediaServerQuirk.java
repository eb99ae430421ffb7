// Stand-in for CameraX's device workaround StopCodecAfterSurfaceRemovalCrashMediaServerQuirk (androidx.camera is not served here). Its presence keeps the codec from being stopped after its surface is removed.
package androidx.camera.video.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public final class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk implements Quirk {}
