// Stand-in for CameraX's androidx.camera.video.QualitySelector: the wanted qualities in order.
package androidx.camera.video;

import java.util.ArrayList;
import java.util.List;

public final class QualitySelector {
    private final List<Quality> qualities;
    private final FallbackStrategy fallbackStrategy;

    QualitySelector(List<Quality> qualities, FallbackStrategy fallbackStrategy) {
        this.qualities = new ArrayList<>(qualities);
        this.fallbackStrategy = fallbackStrategy;
    }

    /**
     * An empty list is accepted here, whereas CameraX throws IllegalArgumentException.
     */
    public static QualitySelector fromOrderedList(List<Quality> qualities, FallbackStrategy fallbackStrategy) {
        return new QualitySelector(qualities, fallbackStrategy);
    }

    public List<Quality> getPreferredQualityList() {
        return qualities;
    }
}
