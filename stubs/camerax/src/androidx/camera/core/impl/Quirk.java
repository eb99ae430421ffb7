// Stand-in for CameraX's androidx.camera.core.impl.Quirk (androidx.camera is not served here): the
// marker of a device workaround.
package androidx.camera.core.impl;

public interface Quirk {}
