// Stand-in for CameraX's androidx.camera.core.ImageInfo (androidx.camera is not served here):
// what is known about one captured frame.
package androidx.camera.core;

public interface ImageInfo {
    long getTimestamp();

    int getRotationDegrees();
}
