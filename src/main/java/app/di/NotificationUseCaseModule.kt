/*
 * The push token use case (AppKoinModules' single, DefinitionDispatcher2 kind 9) that the FCM service hands
 * refreshed tokens to: over the user repository and the push token provider, the no-op one when none is
 * registered.
 */
package app.di

import org.koin.dsl.module
import repository.PushTokenProvider
import useCase.NotificationUseCase
import useCase.NotificationUseCaseImpl

val NotificationUseCaseModule = module {
    single<NotificationUseCase> { NotificationUseCaseImpl(get(), getOrNull<PushTokenProvider>() ?: PushTokenProvider.NO_OP) }
}
