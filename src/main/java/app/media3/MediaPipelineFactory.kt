/*
 * Assembles a pipeline for the source's audio track only. It starts from a demux step over the
 * source, joined with a stage built from the track's input format. It then chains stages that use
 * the time interpolator, the stretcher and resampler with the given format, the codecs, and
 * finally the sink.
 */
package app.media3

import android.media.MediaFormat
import com.otaliastudios.transcoder.common.TrackType
import com.otaliastudios.transcoder.resample.AudioResampler
import com.otaliastudios.transcoder.sink.DataSink
import com.otaliastudios.transcoder.source.DataSource
import com.otaliastudios.transcoder.stretch.AudioStretcher
import com.otaliastudios.transcoder.time.TimeInterpolator
import L7.D_2
import app.ui.widget.h1_2

/** Builds the audio track pipeline from [source] to [sink]. */
class MediaPipelineFactory(
    private val source: DataSource,
    private val timing: TimeInterpolator,
    private val audioStretcher: AudioStretcher,
    private val audioResampler: AudioResampler,
    private val format: MediaFormat,
    private val codecs: h1_2,
    private val sink: DataSink
) : () -> Any {

    override fun invoke(): Any {
        val type = TrackType.AUDIO

        val demux = x3.b_2(source, type)
        // The !! throws NullPointerException if the source reports no audio track format.
        val inputFormat = source.getTrackFormat(type)!!

        return D_2.I(demux, w3.a_2(inputFormat))
            .a(w3.d_2(type, timing))
            .a(u3.b_2(audioStretcher, audioResampler, format))
            .a(w3.f_2(codecs, type))
            .a(x3.f_2(sink, type))
    }
}
