// Stand-in for CameraX's device workaround IncorrectJpegMetadataQuirk (androidx.camera is not served here). Its presence makes JPEG data be re-cut at the start of its segments.
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public final class IncorrectJpegMetadataQuirk implements Quirk {}
