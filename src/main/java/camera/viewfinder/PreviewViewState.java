/*
 * Point mapper that keeps a preview transform and a crop rect, which stays null until it is
 * assigned.
 */
package camera.viewfinder;

import android.graphics.PointF;
import android.graphics.Rect;

import util.PointMapper;

public final class PreviewViewState extends PointMapper {
    public Rect cropRect = null;
    public final PreviewTransform transform;

    static {
        new PointF(2.0f, 2.0f);
    }

    public PreviewViewState(PreviewTransform previewTransform) {
        this.transform = previewTransform;
    }
}
