// Stand-in for CameraX's androidx.camera.core.UseCase (androidx.camera is not served here): the base
// of what a camera provider binds (preview, photo capture, video capture).
package androidx.camera.core;

public abstract class UseCase {
    protected UseCase() {}
}
