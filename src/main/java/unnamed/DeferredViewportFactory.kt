/*
 * Builds a value on demand from one stored argument, with kind choosing which of ten branches runs
 * when invoke() is called. Every branch casts value to the type it expects, so pairing a kind with
 * the wrong argument fails with a ClassCastException at invocation, not at construction. The
 * branches cover: creating a MapViewportState and passing it to a configuring lambda, making a
 * zeroed byte array, splitting a path into normalized segments, building end-of-input messages,
 * running a wrapped function, building a video encoder MediaFormat, setting texture parameters,
 * and creating a database helper.
 */
package unnamed

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.opengl.GLES20
import buffers.StringArrayBuilder
import app.di.ModuleConfigurer
import app.misc.ImmutableStringList
import app.misc.PolyVector
import app.misc.CodecUtils
import messaging.ChatSnapshot
import app.validation.ContentNode
import app.validation.LiteralNode
import app.validation.ShaderSource
import app.db.framework.FrameworkOpenHelper
import framework.DatabaseOpenHelper
import framework.DefaultErrorHandler
import gl.GlUtil
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.video.MuxerConfig
import java.io.File

/**
 * Holds only the argument and the branch selector; no work is done until invoke() runs.
 */
class DeferredViewportFactory(
    val value: Any,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val w = value
        when (kind) {
            0 -> {
                // The state is created here, passed to the lambda for setup, and then returned, so
                // the caller receives the configured instance.
                val viewportState = MapViewportState()
                (w as ViewportCameraLambda).invoke(viewportState)
                return viewportState
            }

            1 -> {
                val viewportState = MapViewportState()
                (w as ModuleConfigurer).invoke(viewportState)
                return viewportState
            }

            2 -> {
                // The array length is the PolyVector's count, so a count of 0 gives an empty array
                // and a negative count throws NegativeArraySizeException.
                val size = (w as PolyVector).count
                val bytes = ByteArray(size)
                for (i1 in 0..<size) {
                    bytes[i1] = 0
                }
                return bytes
            }

            3 -> {
                // EMPTY is returned for a null input string, and also when the builder exposes no
                // items array.
                var result: ImmutableStringList = ImmutableStringList.EMPTY
                val str = w as String?
                if (str != null) {
                    val builder = StringArrayBuilder(2, 0.toByte())
                    var i = 0
                    // Split on '/' and skip empty segments
                    while (true) {
                        val indexOf = str.indexOf('/', i)
                        if (indexOf <= -1) {
                            break
                        }
                        // Runs of slashes produce no segment. For "/a//b/" the loop adds "a" from
                        // indices 1..2, skips the empty gap between the two slashes, and adds "b".
                        // It ends with i at 6, equal to the length.
                        if (i < indexOf) {
                            val substring = str.substring(i, indexOf)
                            builder.add(CodecUtils.normalize(substring))
                        }
                        i = indexOf + 1
                    }
                    // Adds the segment after the last slash, so "a/bc" yields "bc" here; without
                    // this step, a path that does not end in '/' would lose its last segment.
                    if (i < str.length) {
                        builder.add(CodecUtils.normalize(str.substring(i)))
                    }
                    @Suppress("UNCHECKED_CAST")
                    val strArray = builder.items as Array<String>?
                    if (strArray != null) {
                        result = ImmutableStringList(strArray, builder.size)
                    }
                    return result
                }
                return result
            }

            // Message for input that ended before this node was parsed; the literal variant below
            // wraps its text in single quotes.
            4 -> return "Unexpected end of input: yet to parse " + (w as ContentNode).describe()
            5 -> return "Unexpected end of input: yet to parse '" + (w as LiteralNode).text + '\''

            // Forwards to the wrapped no-argument function and returns whatever it returns.
            6 -> return (w as () -> Any?).invoke()
            7 -> {
                // The snapshot carries the SentryOptions in first, the MuxerConfig in second and
                // the MediaCodec in fourth.
                val chatSnapshot = w as ChatSnapshot
                val config = (chatSnapshot.second as MuxerConfig)
                val logger = (chatSnapshot.first as SentryOptions)
                val mimeType = config.mimeType
                var bitRate = config.bitRate
                try {
                    val videoCapabilities = (chatSnapshot.fourth as MediaCodec).getCodecInfo()
                        .getCapabilitiesForType(mimeType).videoCapabilities
                    // A bit rate outside the encoder's supported range is clamped to the nearest
                    // bound; for example, a range of 1000..5000 with 8000 requested gives 5000.
                    if (!videoCapabilities.bitrateRange.contains(bitRate)) {
                        logger.logger.log(
                            SentryLevel.DEBUG,
                            "Encoder doesn't support the provided bitRate: $bitRate, the value will be clamped to the closest one"
                        )
                        bitRate = videoCapabilities.bitrateRange.clamp(bitRate)
                    }
                } catch (e: Throwable) {
                    // Any failure while querying codec capabilities is only logged, and the
                    // unclamped bit rate from the config is used.
                    logger.logger.log(SentryLevel.DEBUG, "Could not retrieve MediaCodec info", e)
                }
                // The recording width and height are passed as the format's size.
                val format =
                    MediaFormat.createVideoFormat(mimeType, config.recordingWidth, config.recordingHeight)
                // Surface color format means the encoder is fed frames through an input Surface
                // rather than through byte buffers.
                format.setInteger(
                    "color-format",
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                )
                format.setInteger("bitrate", bitRate)
                format.setFloat("frame-rate", config.frameRate.toFloat())
                // The i-frame-interval key is measured in seconds, so a key frame is requested
                // every 6 seconds.
                format.setInteger(
                    "i-frame-interval",
                    6
                )
                return format
            }

            8 -> {
                (w as ShaderSource).javaClass
                // These calls act on whichever texture is currently bound, so a texture must be
                // bound on a thread with a current GL context before this branch runs.
                GLES20.glTexParameterf(36197, 10241, 9728.0f)
                GLES20.glTexParameterf(36197, 10240, 9729.0f)
                GLES20.glTexParameteri(36197, 10242, 33071)
                GLES20.glTexParameteri(36197, 10243, 33071)
                // One error check covers all four parameter calls.
                GlUtil.checkGlError("glTexParameter")
                return Unit
            }

            else -> {
                val configuration =
                    (w as FrameworkOpenHelper)
                val name = configuration.name
                val callback = configuration.callback
                val context = configuration.context
                // The plain name is used when it is null or when the no-backup directory is not
                // requested. Otherwise it becomes an absolute path inside the context's no-backup
                // files directory; for example, "app.db" becomes that directory plus "/app.db".
                return (if (name == null || !configuration.useNoBackupDirectory) {
                    DatabaseOpenHelper(
                        context,
                        name,
                        DefaultErrorHandler(),
                        callback
                    )
                } else {
                    DatabaseOpenHelper(
                        context,
                        File(
                            context.getNoBackupFilesDir(),
                            name
                        ).absolutePath,
                        DefaultErrorHandler(),
                        callback
                    )
                }).apply {
                    // Write-ahead logging is turned off on whichever helper was built.
                    setWriteAheadLoggingEnabled(false)
                }
            }
        }
    }
}
