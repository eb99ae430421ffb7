// Stand-in for CameraX's androidx.camera.core.Camera: what binding use cases returns.
package androidx.camera.core;

public interface Camera {}
