/*
 * Refreshes a camera preview view when the display showing it changes; added and removed displays
 * are ignored.
 */
package camera.viewfinder;

import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final CameraPreviewView previewView;

    public DisplayChangeListener(CameraPreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        CameraPreviewView previewView = this.previewView;
        Display display = previewView.getDisplay();
        // A detached view has no display, and changes on other displays are skipped by comparing
        // ids.
        if (display == null || display.getDisplayId() != displayId) {
            return;
        }
        previewView.refresh();
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }
}
