// Stand-in for CameraX's androidx.camera.core.SurfaceRequest: a preview's request for a surface.
package androidx.camera.core;

public final class SurfaceRequest {
    SurfaceRequest() {}
}
