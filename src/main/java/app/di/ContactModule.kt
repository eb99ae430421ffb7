/*
 * Defines a single contact-publishing use case and a token use case that is bound to its
 * interface.
 */
package app.di

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

import repository.UserRepository

import useCase.GetTokenUseCase
import useCase.GetTokenUseCaseImpl
import useCase.PublishQuantumContactsUseCase

object ContactModule { val module = module {
    single {
        PublishQuantumContactsUseCase(
            settingsRepository = get(),
            contactRepository = get(),
            authRepository = get(),
            cryptoEngine = get(),
            criticalIo = get(named(CriticalIoQualifier.PQ_SNAPSHOT))
        )
    }
    // factory builds a new GetTokenUseCaseImpl on every resolution, unlike the single above.
    factory { GetTokenUseCaseImpl(get<UserRepository>()) } bind GetTokenUseCase::class
} }
