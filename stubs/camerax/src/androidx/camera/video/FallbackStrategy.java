// Stand-in for CameraX's androidx.camera.video.FallbackStrategy: the quality to fall back to.
package androidx.camera.video;

public final class FallbackStrategy {
    private final Quality quality;

    FallbackStrategy(Quality quality) {
        this.quality = quality;
    }

    public static FallbackStrategy lowerQualityOrHigherThan(Quality quality) {
        return new FallbackStrategy(quality);
    }

    public Quality getFallbackQuality() {
        return quality;
    }
}
