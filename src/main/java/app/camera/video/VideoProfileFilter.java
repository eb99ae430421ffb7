/*
 * Wraps another video profile source and narrows what it reports. A profile id counts as supported
 * only if the base source supports it and no device quirk marks its video quality as problematic.
 * A quirk that can be worked around by surface processing does not exclude a quality. getProfile
 * goes through isQualitySupported, so the two methods always agree.
 */
package app.camera.video;

import camera.CameraInfo;
import androidx.camera.core.impl.Quirks;
import camera.VideoProfile;
import camera.VideoProfileSource;

import app.task.VideoQuality;

import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk;
import androidx.camera.video.internal.compat.quirk.VideoQualityQuirk;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Decorator of {@link VideoProfileSource} to filter qualities based on quirks.
 *
 * @see VideoQualityQuirk
 */
public final class VideoProfileFilter implements VideoProfileSource {

    /**
     * Ids that are not in this map skip the quirk check entirely and depend only on the base
     * source.
     */
    public static final HashMap qualityMap = new HashMap();

    // Maps profile quality ids to their video quality.
    static {
        qualityMap.put(1, VideoQuality.HIGHEST);
        qualityMap.put(8, VideoQuality.UHD);
        qualityMap.put(6, VideoQuality.FHD);
        qualityMap.put(5, VideoQuality.HD);
        qualityMap.put(4, VideoQuality.SD);
        qualityMap.put(0, VideoQuality.LOWEST);
    }

    public final CameraInfo cameraInfo;
    public final VideoProfileSource baseProvider;
    public final Quirks quirks;

    public VideoProfileFilter(CameraInfo cameraInfo,
                       VideoProfileSource baseProvider,
                       Quirks quirks) {
        this.baseProvider = baseProvider;
        this.cameraInfo = cameraInfo;
        this.quirks = quirks;
    }

    @Override
    public final VideoProfile getProfile(int aCameraProfile) {
        // Returns null for any id the filter rejects, even if the base source could produce a
        // profile for it.
        return isQualitySupported(aCameraProfile)
                ? baseProvider.getProfile(aCameraProfile)
                : null;
    }

    @Override
    public final boolean isQualitySupported(int aCameraProfile) {
        // If the base source rejects the id, the method returns here and never consults the
        // quirks.
        if (!baseProvider.isQualitySupported(aCameraProfile)) {
            return false;
        }

        // Example: id 6 maps to FHD and goes through the quirk check. Id 3 has no entry, so it
        // returns true whenever the base source supports it.
        VideoQuality quality = (VideoQuality) qualityMap.get(aCameraProfile);
        // If the corresponding VideoQuality of the profile is found, filter the VideoQuality
        // by checking if the VideoQuality is not excluded by any VideoQualityQuirk quirk.
        if (quality != null) {
            Collection<VideoQualityQuirk> videoQualityQuirks =
                    quirks.getAll(VideoQualityQuirk.class);

            Iterator<VideoQualityQuirk> iterator = videoQualityQuirks.iterator();
            while (iterator.hasNext()) {
                VideoQualityQuirk quirk = (VideoQualityQuirk) iterator.next();
                // Null entries are skipped. A single quirk that flags the quality is enough to
                // reject it.
                if (quirk != null && quirk.isProblematicQuality(cameraInfo, quality)) {
                    // A quirk that surface processing can work around does not reject the quality,
                    // but the loop still checks the remaining quirks.
                    if (quirk instanceof SurfaceProcessingQuirk
                            && (((SurfaceProcessingQuirk) quirk).workaroundBySurfaceProcessing())) {
                        continue;
                    }

                    return false;
                }
            }
        }

        return true;
    }
}
