/*
 * Adapts a few Android media and location calls for the rest of the app. toCapabilities copies an
 * EncoderProfiles snapshot into an ActionRequest, turning each audio profile into a
 * ContentWidthMode and each video profile into a CommonLambdaHolder; getProfiles fetches such a
 * snapshot through CamcorderProfile. The other two methods forward to Location and
 * AudioRecord.Builder, and every method is static with no shared state.
 */
package app.compat;

import app.tasks.ActionRequest;
import app.tasks.CommonLambdaHolder;
import app.tasks.ContentWidthMode;

import android.content.Context;
import android.location.Location;
import android.media.AudioRecord;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CamcorderUtils {
    /**
     * Both lists keep the platform's order, and a profile with no audio or video entries yields an
     * empty list rather than null, so ActionRequest.create always receives two lists.
     */
    public static ActionRequest toCapabilities(EncoderProfiles profile) {
        int durationSeconds = profile.getDefaultDurationSeconds();
        int recommendedFileFormat = profile.getRecommendedFileFormat();
        List<EncoderProfiles.AudioProfile> audioProfiles = profile.getAudioProfiles();
        Iterator<EncoderProfiles.AudioProfile> it = audioProfiles.iterator();
        List audio = new ArrayList();
        while (it.hasNext()) {
            EncoderProfiles.AudioProfile audioProfile = it.next();
            audio.add(new ContentWidthMode(audioProfile.getCodec(), audioProfile.getBitrate(), audioProfile.getSampleRate(), audioProfile.getChannels(), audioProfile.getProfile(), audioProfile.getMediaType()));
        }
        List<EncoderProfiles.VideoProfile> videoProfiles = profile.getVideoProfiles();
        Iterator<EncoderProfiles.VideoProfile> it2 = videoProfiles.iterator();
        List video = new ArrayList();
        while (it2.hasNext()) {
            EncoderProfiles.VideoProfile videoProfile = it2.next();
            // Every video entry gets the same trailing 8, 0, 0, whatever the source profile holds.
            video.add(new CommonLambdaHolder(videoProfile.getCodec(), videoProfile.getMediaType(), videoProfile.getBitrate(), videoProfile.getFrameRate(), videoProfile.getWidth(), videoProfile.getHeight(), videoProfile.getProfile(), 8, 0, 0));
        }
        return ActionRequest.create(durationSeconds, recommendedFileFormat, audio, video);
    }

    public static EncoderProfiles getProfiles(int cameraId, String str) {
        // The string goes to getAll as its first argument and the int as its second, the reverse
        // of this method's parameter order.
        return CamcorderProfile.getAll(str, cameraId);
    }

    public static boolean isMockLocation(Location location) {
        return location.isMock();
    }

    public static void attachContext(AudioRecord.Builder builder, Context context) {
        builder.setContext(context);
    }
}
