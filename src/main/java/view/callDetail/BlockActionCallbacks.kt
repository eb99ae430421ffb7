/*
 * Bundles unrelated one-argument callbacks behind a single Function1: invoke casts its argument to
 * the type the chosen case expects and returns that case's result. Cases 0–5 return a copy of
 * CallDetailState with one flag changed. Case 6 registers Koin singletons, cases 8–10 configure a
 * Ktor client, cases 13, 16 and 17 return item keys, case 14 returns a grid span, and cases 18 and
 * 26 build content transitions. Many other indices only return Unit.
 */
package view.callDetail

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import co.touchlab.kermit.Logger
import coil3.compose.AsyncImagePainter
import com.sky.database.AttachmentTableQueries
import app.di.ClientLogger
import app.media5.MediaAlbum
import app.media5.RecentMediaItem
import monitor.Analytics
import repository.ActiveCallProcessGuard
import repository.PushTokenProvider
import view.component.AnimatedOffsetLambda
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.HttpHeaders
import org.koin.core.module.Module
import org.koin.android.ext.koin.androidContext
import app.sentry.SentryLogger
import callguard.ActiveCallProcessGuardImpl
import service.FirebasePushTokenProvider

// Several small callbacks in one class; caseIndex selects the one that runs.
internal class BlockActionCallbacks(private val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each cast is unchecked, so an argument of the wrong type for the given caseIndex throws
     * ClassCastException instead of returning null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Cases 0 and 1 give the same result; copy keeps every other field and sets only
            // isBlocked.
            0 -> (p1 as CallDetailState).copy(isBlocked = true)
            1 -> (p1 as CallDetailState).copy(isBlocked = true)
            2 -> (p1 as CallDetailState).copy(isBlocked = false)
            3 -> (p1 as CallDetailState).copy(showBlockConfirmationDialog = false)
            4 -> (p1 as CallDetailState).copy(isCheckoutSheetVisible = false)
            5 -> (p1 as CallDetailState).copy(isCheckoutSheetVisible = false)
            6 -> {
                val module = p1 as Module
                // Each definition is a singleton created on first use; the call guard gets the
                // Android context registered by androidContext.
                module.single<ActiveCallProcessGuard> { ActiveCallProcessGuardImpl(androidContext()) }
                module.single<Analytics> { SentryLogger }
                module.single<PushTokenProvider> { FirebasePushTokenProvider() }
                Unit
            }
            7 -> Unit
            8 -> {
                val config = p1 as HttpClientConfig<*>
                // Fresh instances with indices 9 and 10 fill in the Logging and response-validator
                // blocks, so the nested setup runs through this same dispatch.
                config.install(Logging) { BlockActionCallbacks(9).invoke(this) }
                config.HttpResponseValidator { BlockActionCallbacks(10).invoke(this) }
                Unit
            }
            9 -> {
                val config = p1 as LoggingConfig
                // HEADERS logs request and response lines with their headers but not bodies.
                config.level = LogLevel.HEADERS
                config.logger = ClientLogger(1)
                // Keep credentials out of the logged headers
                config.sanitizeHeader { header -> header == HttpHeaders.Authorization }
                Unit
            }
            10 -> {
                val config = p1 as HttpCallValidatorConfig
                // The handler only logs the cause, using an empty string when its message is null.
                config.handleResponseExceptionWithRequest { cause, _ ->
                    Logger.e(cause) { cause.message.orEmpty() }
                }
                Unit
            }
            11 -> Unit
            12 -> Unit
            13 -> (p1 as RecentMediaItem).mediaId
            // maxLineSpan makes the item fill its whole row; with 3 columns the span is 3.
            14 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            15 -> Unit
            16 -> (p1 as MediaAlbum).id
            17 -> (p1 as MediaAlbum).id
            18 -> {
                // Incoming content fades and slides in over 260 ms while outgoing content fades
                // and slides out over 220 ms. AnimatedOffsetLambda with indices 0 and 1 supplies
                // the slide offsets.
                val scope = p1 as AnimatedContentTransitionScope<*>
                (fadeIn(tween(260, easing = FastOutSlowInEasing)) +
                    slideInVertically(tween(260, easing = FastOutSlowInEasing), AnimatedOffsetLambda(scope, 0))) togetherWith
                    (fadeOut(tween(220, easing = FastOutSlowInEasing)) +
                        slideOutVertically(tween(220, easing = FastOutSlowInEasing), AnimatedOffsetLambda(scope, 1)))
            }
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> Unit
            24 -> Unit
            25 -> Unit
            26 -> {
                // Same timings as case 18, but the slide offsets come from AnimatedOffsetLambda
                // with indices 2 and 3.
                val scope = p1 as AnimatedContentTransitionScope<*>
                (fadeIn(tween(260, easing = FastOutSlowInEasing)) +
                    slideInVertically(tween(260, easing = FastOutSlowInEasing), AnimatedOffsetLambda(scope, 2))) togetherWith
                    (fadeOut(tween(220, easing = FastOutSlowInEasing)) +
                        slideOutVertically(tween(220, easing = FastOutSlowInEasing), AnimatedOffsetLambda(scope, 3)))
            }
            27 -> Unit
            // Any index not matched above, including negatives, reaches else, which casts p1 to a
            // function and passes it to withMapper.
            28 -> AsyncImagePainter.DefaultTransform(p1 as AsyncImagePainter.State)
            else -> AttachmentTableQueries.withMapper(p1 as Function1<*, *>)
        }
    }
}
