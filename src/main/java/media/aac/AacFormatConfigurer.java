/*
 * Derives one AAC encoder output format from a list of input MediaFormats. It takes the largest
 * channel count, the smallest sample rate, and either the sole input's bitrate or an estimate. It
 * writes these with the AAC mime type and profile into the given MediaFormat and always reports
 * COMPRESSING.
 */
package media.aac;

import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.Iterator;

import status.OutputStatus;

public final class AacFormatConfigurer implements FormatConfigurer {
    @Override
    public OutputStatus configure(ArrayList arrayList, MediaFormat mediaFormat) {
        // Highest channel count of all inputs
        int channelCount = 0;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // getInteger throws if an input lacks the key, so every input must carry a channel
            // count and a sample rate.
            channelCount = Math.max(channelCount, ((MediaFormat) it.next()).getInteger("channel-count"));
        }
        // Lowest sample rate of all inputs
        int sampleRate = Integer.MAX_VALUE;
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            sampleRate = Math.min(sampleRate, ((MediaFormat) it2.next()).getInteger("sample-rate"));
        }
        // A single input keeps its own bitrate, otherwise it is estimated from 16-bit samples
        long bitrate;
        if (arrayList.size() == 1 && ((MediaFormat) arrayList.get(0)).containsKey("bitrate")) {
            bitrate = (long) ((MediaFormat) arrayList.get(0)).getInteger("bitrate");
        } else {
            // Example: 44100 Hz stereo gives 16 × 44100 × 2 × 0.75 = 1,058,400 bits per second. An
            // empty list leaves channelCount 0 and sampleRate Integer.MAX_VALUE, so bitrate
            // becomes 0.
            bitrate = (long) (16L * sampleRate * channelCount * 0.75d);
        }
        mediaFormat.setString("mime", "audio/mp4a-latm");
        mediaFormat.setInteger("sample-rate", sampleRate);
        mediaFormat.setInteger("channel-count", channelCount);
        mediaFormat.setInteger("bitrate", (int) bitrate);
        mediaFormat.setInteger("aac-profile", 2);
        return OutputStatus.COMPRESSING;
    }
}
