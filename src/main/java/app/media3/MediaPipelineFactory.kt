package app.media3

import android.media.MediaFormat
import B3.b_2
import B3.c_2
import io.sentry.hints.i_2
import L7.D_2
import app.ui.widget.h1_2
import t3.h_2

/** Builds the audio track pipeline from [source] to [sink]. */
class MediaPipelineFactory(
    private val source: b_2,
    private val timing: h_2,
    private val audioStretcher: U2.b_2,
    private val audioResampler: i_2,
    private val format: MediaFormat,
    private val codecs: h1_2,
    private val sink: c_2
) : () -> Any {

    /**
     * Builds a new chain on each call; stages run in the order they are appended, from demux to
     * the sink.
     */
    override fun invoke(): Any {
        val type = s3.c_2.AUDIO

        val demux = x3.b_2(source, type)
        // Throws NullPointerException if the source reports no audio format.
        val inputFormat = source.c(type)!!

        return D_2.I(demux, w3.a_2(inputFormat))
            .a(w3.d_2(type, timing))
            .a(u3.b_2(audioStretcher, audioResampler, format))
            .a(w3.f_2(codecs, type))
            .a(x3.f_2(sink, type))
    }
}
