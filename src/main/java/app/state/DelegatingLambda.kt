/*
 * Packs one of three actions into a no-argument function object, chosen by kind, with seven
 * untyped arguments. Kind 0 builds an audio track transcoding chain that runs from a media source
 * through format, channel, filter and codec steps to an output. Kind 1 and every other kind cast
 * the seven arguments to fixed types and pass them to koin's resolveViewModel. Each argument is cast
 * only when invoke runs, so a wrong type fails at call time, not at construction.
 */
package app.state

import app.media.MediaSourceInfo
import app.media.TrackFormatStep
import app.media.TrackChannelStep
import app.media.TrackSource
import app.media.TrackOutputStep
import app.media.AudioFilterStep
import app.media.CodecStep
import app.media.TranscodeOptions
import app.media.CodecSet
import app.media.DensityHolder
import app.media.Checker
import app.core.AppUtils
import app.util.CameraPipelineState
import android.media.MediaFormat
import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.viewmodel.resolveViewModel
import org.koin.viewmodel.toExtras
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.media.Codec

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DelegatingLambda(
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val arg6: Any?,
    private val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        var temporary: Any?
        when (kind) {
            // The track is fixed to Codec.AUDIO, so arg0 to arg6 must be the source, options,
            // Checker, DensityHolder, output format, codec set and destination, in that order.
            0 -> {
                run some@ {
                    run some@ {
                        val mediaSourceInfo: MediaSourceInfo = arg0 as MediaSourceInfo
                        val options: TranscodeOptions = arg1 as TranscodeOptions
                        val audioStretcher: Checker = arg2 as Checker
                        val audioResampler: DensityHolder = arg3 as DensityHolder
                        val format: MediaFormat = arg4 as MediaFormat
                        val codecs: CodecSet = arg5 as CodecSet
                        val destinationPipeline: CameraPipelineState = arg6 as CameraPipelineState
                        val track: Codec = Codec.AUDIO
                        // The source's audio track format must exist: a null from getTrackFormat
                        // throws at the !! before any step is added. The further steps are
                        // appended with plus in this order: channel, filter, codec, output.
                        temporary = AppUtils.createTranscriptionConfig(
                            TrackSource(mediaSourceInfo, track),
                            TrackFormatStep(mediaSourceInfo.getTrackFormat(track)!!)
                        ).plus(TrackChannelStep(track, options))
                            .plus(AudioFilterStep(audioStretcher, audioResampler, format))
                            .plus(CodecStep(codecs, track))
                            .plus(TrackOutputStep(destinationPipeline, track))
                    }
                }
            }
            1 -> {
                run some@ {
                    // The arguments keep their positions and go straight to c; the nullable casts
                    // accept null for the String, the Qualifier and the last function.
                    // koin's fragment viewModel lazy: the owner's store, extras from the Bundle
                    // producer (CreationExtras.Empty without one) and the fragment's Koin scope.
                    val owner = (arg0 as Function0<Any?>)() as ViewModelStoreOwner
                    val extras = ((arg1 as Function0<Any?>?)?.invoke() as Bundle?)?.toExtras(owner) ?: CreationExtras.Empty
                    temporary = resolveViewModel(arg3 as KClass<ViewModel>, owner.viewModelStore, arg4 as String?, extras, arg5 as Qualifier?,
                        (arg2 as ComponentCallbacks).getKoinScope(), arg6 as Function0<ParametersHolder>?
                    )
                }
            }
            else -> {
                run some@ {
                    run some@ {
                        // Any kind other than 0 and 1 lands here. The argument order differs from
                        // kind 1: the view model class comes first and a non-null Scope is required in
                        // sixth position.
                        temporary = resolveViewModel(arg0 as KClass<ViewModel>, (arg1 as Function0<ViewModelStore>)(), arg2 as String?,
                            (arg3 as Function0<CreationExtras>)(), arg4 as Qualifier?, arg5 as Scope, arg6 as Function0<ParametersHolder>?
                        )
                    }
                }
            }
        }
        // Every branch assigns temporary, so it is always set by the time it is returned.
        return temporary
    }
}
