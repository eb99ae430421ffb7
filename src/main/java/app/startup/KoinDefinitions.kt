// CombinedContext is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.startup

import android.os.Bundle
import app.core.AppUtils
import app.core.DeepLinkHandler
import app.core.DeviceUtils
import app.core.FileUtils
import app.socket.ChatSocketDataSource as ChatSocketDataSource2
import app.sentry.SentryLogger
import app.startup2.AppReadinessCoordinator
import app.content.AppViewModel
import app.messaging.CatchUpAction
import callguard.ActiveCallProcessGuardImpl
import categories.Category
import dataModel.Attachment
import dataModel.Contact
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import zendanex.CallRtpStatsProbe
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import repository.AuthRepository
import repository.ContactRepository
import repository.PushTokenProvider
import repository.SystemContactDirectory
import repository.UserRepository
import service.FirebasePushTokenProvider
import useCase.AuthUseCase
import useCase.AuthUseCaseImpl
import useCase.CheckAutoDownloadPolicyUseCase
import useCase.CheckUpdateUseCase
import useCase.GetChatsUseCase
import useCase.NotificationUseCase
import useCase.NotificationUseCaseImpl
import useCase.PublishQuantumContactsUseCase
import useCase.PublishQuantumContactsUseCaseImpl
import useCase.ResolveQuantumContactChatUseCaseImpl
import useCase.call.GetCallerInfoUseCase
import utils.mediaDownload.MediaDownloaderImpl

/**
 * Packs many small factories and helpers into one function type. Invoke switches on the index
 * fixed at construction and casts its two untyped arguments to whatever that case needs, so a
 * wrong type for a case throws at the cast. Cases that look up dependencies read scope as a Koin
 * Scope, the key cases read only params, and the rest treat both arguments as operands.
 */
class KoinDefinitions(
    val index: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, params: Any?): Any? {
        return when (index) {
            // Builds the guard from the Android context registered with the Koin application
            // behind this scope.
            0 -> ActiveCallProcessGuardImpl((scope as Scope).androidContext())
            // Returns the SentryLogger object itself, so every call yields the same reference.
            1 -> SentryLogger
            2 -> FirebasePushTokenProvider()
            // Key extractor: a Category whose id is 7 yields 7, and scope is ignored.
            3 -> (params as Category).id
            4 -> params as String
            5 -> (params as Attachment).id
            // Null qualifier and null parameters ask Koin for the default UserRepository
            // definition, and get throws if none is registered.
            6 -> CheckUpdateUseCase((scope as Scope).get<UserRepository>(null, null))
            7 -> {
                val aScope = scope as Scope
                // UserRepository is required, but a missing PushTokenProvider binding falls back
                // to PushTokenProvider.NO_OP instead of failing.
                NotificationUseCaseImpl(
                    aScope.get<UserRepository>(null, null),
                    aScope.getOrNull<PushTokenProvider>() ?: PushTokenProvider.NO_OP,
                )
            }
            8 -> AuthUseCaseImpl((scope as Scope).get<AuthRepository>(null, null))
            9 -> GetCallerInfoUseCase((scope as Scope).get<ContactRepository>(null, null))
            10 -> {
                val aScope = scope as Scope
                // All three dependencies come from the same scope in constructor order, and any
                // unregistered one makes get throw before the use case is built.
                PublishQuantumContactsUseCaseImpl(
                    aScope.get<ContactRepository>(null, null),
                    aScope.get<SystemContactDirectory>(null, null),
                    aScope.get<UserRepository>(null, null),
                )
            }
            11 -> ResolveQuantumContactChatUseCaseImpl((scope as Scope).get<ContactRepository>(null, null))
            12 -> DeepLinkHandler
            13 -> {
                val aScope = scope as Scope
                // The seven lookups run in sequence, so a missing later dependency fails only
                // after the earlier lookups have run.
                AppReadinessCoordinator(
                    aScope.get<CatchUpAction>(null, null),
                    aScope.get<UserRepository>(null, null),
                    aScope.get<CheckUpdateUseCase>(null, null),
                    aScope.get<AuthUseCase>(null, null),
                    aScope.get<DeviceUtils>(null, null),
                    aScope.get<GetChatsUseCase>(null, null),
                    aScope.get<PublishQuantumContactsUseCase>(null, null),
                )
            }
            14 -> {
                val aScope = scope as Scope
                // The untyped get calls take their type from AppViewModel's constructor parameters
                // at those positions, so reordering the arguments changes what is looked up.
                AppViewModel(
                    aScope.get(null, null),
                    aScope.get<NotificationUseCase>(null, null),
                    aScope.get(null, null),
                    aScope.get<ChatSocketDataSource2>(null, null),
                    aScope.get<AppUtils>(null, null),
                    aScope.get<ContactRepository>(null, null),
                    aScope.get(null, null),
                    aScope.get<AppReadinessCoordinator>(null, null)
                )
            }
            // ktor HttpRequestRetry's default modifyRequest, which changes nothing.
            15 -> Unit
            // Cases 16 and 17 differ only in the BuildersKt member called, and both need two
            // URLBuilder arguments, scope first.
            16 -> BuildersKt.o(scope as URLBuilder, params as URLBuilder)
            17 -> BuildersKt.p(scope as URLBuilder, params as URLBuilder)
            18 -> Unit
            // Here scope must be a boxed Boolean rather than a context, and params a context
            // element.
            19 -> CoroutineContextKt.c(scope as Boolean, params as CoroutineContext.Element)
            20 -> CoroutineContextKt.b(scope as CoroutineContext, params as CoroutineContext.Element)
            // Both arguments are forwarded uncast, so no type check happens in this class.
            21 -> ConcurrentWeakMap.a(scope, params)
            22 -> ConcurrentWeakMap.b(scope, params)
            // Counter step: a boxed Int scope of 4 returns 5, params is ignored, and Int.MAX_VALUE
            // wraps to Int.MIN_VALUE.
            23 -> (scope as Int) + 1
            // Saves the navigation controller's state into a bundle (null when there is nothing to save).
            24 -> (params as androidx.navigation.NavHostController).saveState()
            25 -> (params as Contact).id
            // Both operands must be boxed Long values, or the cast fails before sumCounters runs.
            26 -> CallRtpStatsProbe.sumCounters(scope as Long, params as Long)
            // Folding step for rendering a context. An empty accumulator yields only the element's
            // text, and otherwise ", " joins them, so "" then A then B gives "A", then "A, B".
            27 -> {
                val acc = scope as String
                val element = params as CoroutineContext.Element
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            28 -> {
                // Adds an element to a context, keeping the interceptor last
                val acc = scope as CoroutineContext
                val element = params as CoroutineContext.Element
                // Dropping any element with the same key first means the new element replaces it
                // rather than appearing twice.
                val removed = acc.minusKey(element.key)
                // If nothing else remains, the element alone is the result.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // When the element is itself the interceptor, the old one was just removed, so
                    // this lookup is null and the new one is appended last.
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        // The interceptor is taken out and re-appended after the element. For acc
                        // of Job plus a dispatcher and a new Name element, left is Job and the
                        // result is ((Job, Name), dispatcher).
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            else -> {
                val aScope = scope as Scope
                MediaDownloaderImpl(
                    aScope.get<HttpClientEngine>(null, null),
                    aScope.get<CheckAutoDownloadPolicyUseCase>(null, null),
                    aScope.get<FileUtils>(null, null),
                )
            }
        }
    }
}
