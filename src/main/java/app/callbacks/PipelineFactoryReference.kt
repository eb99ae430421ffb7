/*
 * Builds the processing pipeline for one track of a bound PipelineFactoryOwner, which holds the
 * sources, codecs, audio helpers and logger. invoke casts its five arguments to track type, track
 * index, track count, codec settings and source format, and logs them. It then wraps the indexed
 * source in a MappedSource checked by SwitchLambda kind 0 and in a SourceWrapper checked by
 * IndexedLambda kind 0. The codec settings then choose an empty, pass-through, audio or video
 * pipeline.
 */
package app.callbacks

import android.media.MediaFormat
import inputs.PipelineItem
import kotlin.jvm.internal.FunctionReferenceImpl
import media.CodecSettings
import media.TrackType
import app.state.ActionLambda
import pipelines.ModuleLambda
import pipelines.PipelineBuilder
import app.state.StartLambda
import sources.MappedSource
import steps.StepFactory
import wrapping.SourceWrapper

class PipelineFactoryReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
    ): Any? {
        val type: TrackType = p1 as TrackType
        val trackIndex: Int = (p2 as Number).toInt()
        val totalTracks: Int = (p3 as Number).toInt()
        val codecSettings: CodecSettings = p4 as CodecSettings
        val sourceFormat: MediaFormat = p5 as MediaFormat
        // The bound receiver given to FunctionReferenceImpl must be a PipelineFactoryOwner, or
        // this cast throws.
        val owner: PipelineFactoryOwner = this.receiver as PipelineFactoryOwner
        val message: String =
            "createPipeline(" +
                    type +
                    ", " +
                    trackIndex +
                    ", " +
                    codecSettings +
                    "), format=" +
                    sourceFormat
        val logger = owner.logger

        logger.log(
            null,
            message,
            2,
        )

        val interpolator = owner.source.d(type, trackIndex)
        val sources = owner.sourceList.list(type)
        // A trackIndex outside the list throws IndexOutOfBoundsException before any pipeline is
        // chosen.
        val item = sources[trackIndex] as PipelineItem
        val mediaSource = MappedSource(
            item,
            SwitchLambda(
                0,
                owner,
                type,
            ),
        )
        // Lets the wrapper know whether this track is followed by another source of the same type.
        val notLastSource = IndexedLambda(
            trackIndex,
            sources,
            0,
        )
        val expression = owner.handle
        val sourceWrapper = SourceWrapper(
            expression,
            notLastSource,
        )

        // Ordinals 0 and 1 both give the Empty pipeline, 2 gives a pass-through named after the
        // track type, and 3 gives a transcoding pipeline; any other ordinal throws
        // NoWhenBranchMatchedException.
        when (codecSettings.ordinal) {
            0, 1 -> {
                return PipelineBuilder.build(
                    "Empty",
                    null,
                    StepFactory(13),
                )
            }

            2 -> {
                val id: String =
                    "PassThrough" + type
                return PipelineBuilder.build(
                    id,
                    null,
                    ActionLambda(
                        mediaSource,
                        type,
                        interpolator,
                        sourceWrapper,
                        0,
                    ),
                )
            }

            3 -> {
                var suffix: String? = null
                // Tracks are numbered from 1 only when there are several: index 1 of 3 gives
                // "2/3", while a single track leaves the suffix null.
                if (totalTracks > 1) {
                    suffix = (trackIndex + 1).toString() + "/" + totalTracks
                }
                val codecRegistry = owner.codecs
                val audioStretcher = owner.audioStretcher
                val audioResampler = owner.audioResampler

                // Only the first two TrackType ordinals are handled. Audio also receives the
                // stretcher and resampler, while video receives neither.
                when (type.ordinal) {
                    0 -> {
                        val plainName: String = "Audio"
                        return PipelineBuilder.build(
                            plainName,
                            suffix,
                            StartLambda(
                                mediaSource,
                                interpolator,
                                audioStretcher,
                                audioResampler,
                                sourceFormat,
                                codecRegistry,
                                sourceWrapper,
                                0,
                            ),
                        )
                    }

                    1 -> {
                        val plainName: String = "Video"
                        return PipelineBuilder.build(
                            plainName,
                            suffix,
                            ModuleLambda(
                                mediaSource,
                                interpolator,
                                sourceFormat,
                                codecRegistry,
                                sourceWrapper,
                                0,
                            ),
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
