// Stand-in for CameraX's device workaround ExtraCroppingQuirk (androidx.camera is not served here). Its presence marks a camera that crops its output more than asked.
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public final class ExtraCroppingQuirk implements Quirk {}
