/*
 * Builds the processing pipeline for one source of one track type. It reads timing, sources,
 * output, codecs and audio helpers from the PipelineEngine held as the function reference's
 * receiver. The chosen TrackSource is wrapped in a GatedSource gated by ActionRunner kind 0, and
 * the engine output is wrapped in a GatedTarget gated by SourceCheck kind 0. The TrackMode ordinal
 * decides the shape: 0 and 1 give an empty pipeline, 2 gives a pass-through, and 3 gives an audio
 * or video pipeline chosen by the key ordinal.
 */
package app.dispatch

import android.media.MediaFormat
import app.call.events.PassThroughStep
import view.ActionLambda
import app.fallback.EmptyStep
import app.media3.MediaPipelineFactory
import app.pipeline.GatedSource
import app.pipeline.GatedTarget
import app.source.TrackSource
import app.steps.PipelineBuilder
import app.track.ItemKey
import app.track.TrackMode
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver given at construction must be a PipelineEngine, since invoke casts it unchecked.
 */
class PipelineFactory(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (ItemKey, Int, Int, TrackMode, MediaFormat) -> Any? {
    override fun invoke(
        mediaKey: ItemKey,
        sampleTimestamp: Int,
        absolutePositionTimestamp: Int,
        pipelineGroup: TrackMode,
        trackIndex: MediaFormat
    ): Any? {
        val receiver = receiver as PipelineEngine
        val message = "createPipeline($mediaKey, $sampleTimestamp, $pipelineGroup), format=" + trackIndex
        receiver.logger.log(null, message, 2)
        val srcType = receiver.timer.timingFor(mediaKey, sampleTimestamp)
        val sources = receiver.sources.forType(mediaKey)
        // sampleTimestamp serves as the index into this type's source list, so it must be below
        // the list's size.
        val rawFrameSource = sources.get(sampleTimestamp) as TrackSource
        val releaseFrameRaw = ActionRunner(0, receiver, mediaKey)
        val outputSource = GatedSource(rawFrameSource, releaseFrameRaw)
        // The target gate is true for every source except the last. With 3 sources, indices 0 and
        // 1 pass and index 2 does not.
        val releaseFrameCheck = SourceCheck(sampleTimestamp, sources)
        val prerollGate = receiver.output
        val filteredSource = GatedTarget(prerollGate, releaseFrameCheck)
        when (pipelineGroup.ordinal) {
            0 -> return PipelineBuilder.build("Empty", null, EmptyStep(19))
            1 -> return PipelineBuilder.build("Empty", null, EmptyStep(19))
            2 -> return PipelineBuilder.build(
                "PassThrough" + mediaKey,
                null,
                PassThroughStep(outputSource, mediaKey, srcType, filteredSource, 6)
            )
            3 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
        // Numbered label such as "2/3" when the track type has several sources.
        val pipelineId = if (absolutePositionTimestamp > 1) "${sampleTimestamp + 1}/$absolutePositionTimestamp" else null
        val codecs = receiver.codecs
        val audioStretcher = receiver.audioStretcher
        val audioResampler = receiver.audioResampler
        // Key ordinal 0 builds audio with the engine's stretcher and resampler, ordinal 1 builds
        // video, and any other ordinal throws.
        return when (mediaKey.ordinal) {
            0 -> {
                val audioPipeline = MediaPipelineFactory(
                    outputSource,
                    srcType,
                    audioStretcher,
                    audioResampler,
                    trackIndex,
                    codecs,
                    filteredSource
                )
                PipelineBuilder.build("Audio", pipelineId, audioPipeline)
            }
            1 -> {
                val videoPipeline = ActionLambda(
                    outputSource,
                    srcType,
                    trackIndex,
                    codecs,
                    filteredSource,
                    3
                )
                PipelineBuilder.build("Video", pipelineId, videoPipeline)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
