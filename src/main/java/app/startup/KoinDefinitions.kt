// CombinedContext is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.startup

import android.os.Bundle
import app.core.AppUtils
import app.core.DeepLinkHandler
import app.core.DeviceUtils
import app.core.FileUtils
import app.database.DatabaseManager
import app.messaging.CallStepHandler
import app.messaging.ChatSocketDataSource2
import app.sentry.SentryLogger
import app.startup2.AppReadinessCoordinator
import app.startup2.AppViewModel
import app.messaging.CatchUpAction
import app.update.AccountStore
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
import kotlinx.coroutines.flow.internal.SafeCollector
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
 * The index picks which definition runs. Scope and params are cast per case, so a value of the
 * wrong type throws ClassCastException.
 */
class KoinDefinitions(
    val index: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, params: Any?): Any? {
        return when (index) {
            0 -> ActiveCallProcessGuardImpl((scope as Scope).androidContext())
            1 -> SentryLogger
            2 -> FirebasePushTokenProvider()
            // Cases 3, 5 and 25 return the id of the passed value; case 4 returns the string
            // itself.
            3 -> (params as Category).id
            4 -> params as String
            5 -> (params as Attachment).id
            6 -> CheckUpdateUseCase((scope as Scope).get<UserRepository>(null, null))
            7 -> {
                val aScope = scope as Scope
                // With no PushTokenProvider defined, getOrNull yields null and NO_OP is used, so
                // this builds without one; a missing UserRepository still throws.
                NotificationUseCaseImpl(
                    aScope.get<UserRepository>(null, null),
                    aScope.getOrNull<PushTokenProvider>() ?: PushTokenProvider.NO_OP,
                )
            }
            8 -> AuthUseCaseImpl((scope as Scope).get<AuthRepository>(null, null))
            9 -> GetCallerInfoUseCase((scope as Scope).get<ContactRepository>(null, null))
            10 -> {
                val aScope = scope as Scope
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
                // Needs an AppReadinessCoordinator definition in this scope, as built by case 13;
                // without one the get throws.
                AppViewModel(
                    aScope.get<DatabaseManager>(null, null),
                    aScope.get<NotificationUseCase>(null, null),
                    aScope.get<CallStepHandler>(null, null),
                    aScope.get<ChatSocketDataSource2>(null, null),
                    aScope.get<AppUtils>(null, null),
                    aScope.get<ContactRepository>(null, null),
                    aScope.get<AccountStore>(null, null),
                    aScope.get<AppReadinessCoordinator>(null, null)
                )
            }
            15 -> HttpRequestRetryConfig.g(scope as HttpRetryModifyRequestContext, params as HttpRequestBuilder)
            16 -> BuildersKt.o(scope as URLBuilder, params as URLBuilder)
            17 -> BuildersKt.p(scope as URLBuilder, params as URLBuilder)
            18 -> Unit
            19 -> CoroutineContextKt.c(scope as Boolean, params as CoroutineContext.Element)
            20 -> CoroutineContextKt.b(scope as CoroutineContext, params as CoroutineContext.Element)
            21 -> ConcurrentWeakMap.a(scope, params)
            22 -> ConcurrentWeakMap.b(scope, params)
            23 -> SafeCollector.b(scope as Int, params as CoroutineContext.Element)
            24 -> {
                // Saves the navigation controller's state into a bundle
                val navController = params as app.navigation2.C_2
                val controllerImpl = navController.b
                // Stays null unless a section below has something to save, so an empty controller
                // yields null rather than an empty bundle.
                var bundle: Bundle? = null
                val navigatorNames = ArrayList<String>()
                val navigatorState = androidx.core.os.bundleOf()
                // Navigators add no saved state here, so the name list stays empty
                for (navigator in k5.I_2.a0(controllerImpl.t.a).values) {
                }
                if (!navigatorNames.isEmpty()) {
                    bundle = androidx.core.os.bundleOf()
                    navigatorState.putStringArrayList("android-support-nav:controller:navigatorState:names", navigatorNames)
                    bundle.putBundle("android-support-nav:controller:navigatorState", navigatorState)
                }
                val backQueue = controllerImpl.f
                if (!backQueue.isEmpty()) {
                    // Each section creates the bundle only on first need, so sections can be
                    // reordered without losing keys written earlier.
                    if (bundle == null) {
                        bundle = androidx.core.os.bundleOf()
                    }
                    val backStack = ArrayList<Bundle>()
                    for (entry in backQueue as Iterable<l1.k>) {
                        val destinationId = entry.w.w.b
                        val entryImpl = entry.U
                        var args = entryImpl.a()
                        val savedState = androidx.core.os.bundleOf()
                        entryImpl.h.b(savedState)
                        val entryState = androidx.core.os.bundleOf()
                        entryState.putString("nav-entry-state:id", entry.S)
                        entryState.putInt("nav-entry-state:destination-id", destinationId)
                        // Entries without arguments still get an args bundle, so every back-queue
                        // entry carries all four entry-state keys.
                        if (args == null) {
                            args = androidx.core.os.bundleOf()
                        }
                        entryState.putBundle("nav-entry-state:args", args)
                        entryState.putBundle("nav-entry-state:saved-state", savedState)
                        backStack.add(entryState)
                    }
                    bundle.putParcelableArrayList("android-support-nav:controller:backStack", backStack)
                }
                val backStackMap = controllerImpl.m
                if (!backStackMap.isEmpty()) {
                    if (bundle == null) {
                        bundle = androidx.core.os.bundleOf()
                    }
                    // Both arrays fill in one pass, so position i in the int array matches
                    // position i in the string list; entries {3→"a", 7→"b"} give [3, 7] and ["a",
                    // "b"].
                    val destinationIds = IntArray(backStackMap.size)
                    val backStackIds = ArrayList<String>()
                    var position = 0
                    for (entry in backStackMap.entries) {
                        destinationIds[position++] = (entry.key as Number).toInt()
                        // A null id is kept as an entry rather than dropped, which would put the
                        // two lists out of step.
                        backStackIds.add((entry.value as String?) ?: "")
                    }
                    bundle.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds)
                    bundle.putStringArrayList("android-support-nav:controller:backStackIds", backStackIds)
                }
                val backStackStates = controllerImpl.n
                if (!backStackStates.isEmpty()) {
                    if (bundle == null) {
                        bundle = androidx.core.os.bundleOf()
                    }
                    val stateIds = ArrayList<String>()
                    for (entry in backStackStates.entries) {
                        val id = entry.key as String
                        val states = entry.value as k5.q_2
                        stateIds.add(id)
                        val stateBundles = ArrayList<Bundle>()
                        for (state in states as Iterable<l1.l>) {
                            val stateImpl = state.a
                            val stateBundle = androidx.core.os.bundleOf()
                            stateBundle.putString("nav-entry-state:id", stateImpl.x as String?)
                            stateBundle.putInt("nav-entry-state:destination-id", stateImpl.e)
                            var args = stateImpl.w as Bundle?
                            if (args == null) {
                                args = androidx.core.os.bundleOf()
                            }
                            stateBundle.putBundle("nav-entry-state:args", args)
                            // Unlike the back-queue entries, saved-state here is passed through as
                            // is and may be null.
                            stateBundle.putBundle("nav-entry-state:saved-state", stateImpl.y as Bundle?)
                            stateBundles.add(stateBundle)
                        }
                        // Each id gets its own key with the id appended; the id list written below
                        // is what lets a reader rebuild those key names.
                        bundle.putParcelableArrayList("android-support-nav:controller:backStackStates:$id", stateBundles)
                    }
                    bundle.putStringArrayList("android-support-nav:controller:backStackStates", stateIds)
                }
                if (navController.e) {
                    if (bundle == null) {
                        bundle = androidx.core.os.bundleOf()
                    }
                    // Written only when true, so a missing key means the flag was not set.
                    bundle.putBoolean("android-support-nav:controller:deepLinkHandled", navController.e)
                }
                bundle
            }
            25 -> (params as Contact).id
            26 -> CallRtpStatsProbe.sumCounters(scope as Long, params as Long)
            27 -> {
                // Folds elements into a comma-separated string: from "", element A gives "A", then
                // B gives "A, B"; only the first has no separator.
                val acc = scope as String
                val element = params as CoroutineContext.Element
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            28 -> {
                // Adds an element to a context, keeping the interceptor last
                val acc = scope as CoroutineContext
                val element = params as CoroutineContext.Element
                // Removing the key first makes the element replace any existing one with that key
                // instead of appearing twice.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // CombinedContext checks its right-hand element first, so the interceptor on
                    // the right is found at the first step.
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            // For acc = Job + Dispatcher and element = Name, left is Job, giving
                            // ((Job, Name), Dispatcher).
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            else -> {
                // Every index not matched above, negative ones included, builds
                // MediaDownloaderImpl.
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
