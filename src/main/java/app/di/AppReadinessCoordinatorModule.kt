/*
 * The app start sequence (KtorKoinConfigLambda's KoinDefinitions(13), a single) that MainActivity and
 * the call activities start, and the contacts publish it runs once signed in (KoinDefinitions(10)).
 */
package app.di

import app.startup2.AppReadinessCoordinator
import org.koin.dsl.module
import useCase.PublishQuantumContactsUseCase
import useCase.PublishQuantumContactsUseCaseImpl

val AppReadinessCoordinatorModule = module {
    single<PublishQuantumContactsUseCase> { PublishQuantumContactsUseCaseImpl(get(), get(), get()) }
    single { AppReadinessCoordinator(get(), get(), get(), get(), get(), get(), get()) }
}
