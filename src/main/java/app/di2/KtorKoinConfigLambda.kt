/*
 * Acts as one of many one-argument lambdas, chosen by a fixed variant number: navigation option
 * blocks, a fade transition, AppState reducers, a message predicate, Koin module declarations and
 * ktor client config blocks. A caller builds it once with its variant and passes it wherever a (T)
 * -> R is expected. Each branch casts the input to the type it needs, so the same instance must
 * always receive that one type. Variants 23 and 24 fill Koin modules with definitions that
 * KoinDefinitions instances supply, each picked by its own number.
 */
package app.di2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import chat2.ChatEvent
import app.core.DeepLinkHandler
import dataModel.Message
import app.di.ApplicationContextModule
import app.di3.GetChatsUseCaseFactory
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.defaultTransformers
import app.chat.status.MessageStatus
import navigation.destinations.HomeGraphDestinations
import androidx.navigation.NavOptionsBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import app.startup.KoinDefinitions
import app.startup2.AppReadinessCoordinator
import app.content.AppState
import app.content.AppViewModel
import app.startup2.InstallStatus
import ui.ListDimens
import ui.RowDimens
import useCase.AuthUseCase
import useCase.CheckUpdateUseCase
import useCase.GetChatsUseCase
import useCase.NotificationUseCase
import useCase.PublishQuantumContactsUseCase
import useCase.ResolveQuantumContactChatUseCase
import useCase.call.GetCallerInfoUseCase

// Several one-argument lambda bodies share this class; variant picks the body
@Suppress("UNCHECKED_CAST")
class KtorKoinConfigLambda(val variant: Int) : (Any?) -> Any? {

    /**
     * A mismatched input type throws ClassCastException rather than returning null; any variant
     * above 28 takes the else branch and returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        return when (variant) {
            // The empty default request and url blocks of ktor's builders (BuildersJvmKt, HttpRequestKt): nothing to set.
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            // ktor's HttpAuthHeader unescaping: the escaped character without its backslash.
            7 -> (input as MatchResult).value.takeLast(1)
            // Single-top means navigating to the destination already on top reuses it instead of
            // stacking a second copy.
            8 -> {
                val builder = input as NavOptionsBuilder
                builder.launchSingleTop = true
                Unit
            }
            9 -> {
                input as AnimatedContentTransitionScope<*>
                // Both halves use the same 180 ms tween, so the old content fades out while the
                // new one fades in over the same span.
                fadeIn(tween(180)) togetherWith fadeOut(tween(180))
            }
            10 -> {
                val builder = input as NavOptionsBuilder
                // Pop back to the home destination, keeping its saved state
                builder.popUpTo(HomeGraphDestinations.HomeDestination) { saveState = true }
                // restoreState pairs with saveState in popUpTo, so returning to a destination
                // brings back the back stack saved when it was popped.
                builder.launchSingleTop = true
                builder.restoreState = true
                Unit
            }
            // Same options as variant 8.
            11 -> {
                val builder = input as NavOptionsBuilder
                builder.launchSingleTop = true
                Unit
            }
            12 -> {
                val builder = input as NavOptionsBuilder
                builder.launchSingleTop = true
                Unit
            }
            // copy changes only the named fields, so this resets the download to progress 0 and
            // Idle and leaves every other AppState field as it was.
            13 -> (input as AppState).copy(downloadProgress = 0, downloadState = InstallStatus.Idle)
            14 -> (input as AppState).copy(isInstalling = false)
            15 -> (input as AppState).copy(isInstalling = false)
            16 -> (input as AppState).copy(downloadState = InstallStatus.Verifying)
            // Returns a Boolean rather than Unit: true for any message whose status is not
            // DELETED, so as a filter it drops deleted messages.
            17 -> (input as Message).status != MessageStatus.DELETED
            18 -> {
                input as ChatEvent
                Unit
            }
            19 -> {
                input as String
                null
            }
            20 -> {
                input as ChatEvent
                Unit
            }
            21 -> {
                input as Long
                val itemSpacing = ListDimens.itemSpacing
                Unit
            }
            22 -> {
                input as Boolean
                val iconSize = RowDimens.iconSize
                Unit
            }
            23 -> {
                val module = input as Module
                // Each use case is a single, so one instance per Koin container is built on first
                // request; KoinDefinitions 6 to 11 supply the instances, while GetChatsUseCase has
                // its own factory class.
                module.single<CheckUpdateUseCase>(definition = KoinDefinitions(6) as Definition<CheckUpdateUseCase>)
                module.single<NotificationUseCase>(definition = KoinDefinitions(7) as Definition<NotificationUseCase>)
                module.single<AuthUseCase>(definition = KoinDefinitions(8) as Definition<AuthUseCase>)
                module.single<GetCallerInfoUseCase>(definition = KoinDefinitions(9) as Definition<GetCallerInfoUseCase>)
                module.single<PublishQuantumContactsUseCase>(definition = KoinDefinitions(10) as Definition<PublishQuantumContactsUseCase>)
                module.single<ResolveQuantumContactChatUseCase>(definition = KoinDefinitions(11) as Definition<ResolveQuantumContactChatUseCase>)
                module.single<GetChatsUseCase>(definition = GetChatsUseCaseFactory()).onOptions(null)
                Unit
            }
            24 -> {
                val module = input as Module
                // Pulls ApplicationContextModule's definitions into this module so the definitions
                // below can resolve them.
                module.includes(ApplicationContextModule.module)
                module.single<DeepLinkHandler>(definition = KoinDefinitions(12) as Definition<DeepLinkHandler>)
                module.single<AppReadinessCoordinator>(definition = KoinDefinitions(13) as Definition<AppReadinessCoordinator>)
                // A factory, unlike the singles above: every request for AppViewModel builds a new
                // instance.
                module.factory<AppViewModel>(definition = KoinDefinitions(14) as Definition<AppViewModel>)
                Unit
            }
            // HttpClient's install("DefaultTransformers") block (the minified HttpClient.g).
            25 -> (input as HttpClient).defaultTransformers()
            // ktor's empty default blocks (install {}, engineConfig {}).
            26 -> Unit
            27 -> Unit
            // 28 and up: ktor HttpClient()'s empty default config blocks.
            28 -> Unit
            else -> Unit
        }
    }
}
