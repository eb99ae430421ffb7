/*
 * The signed-in user's profile store, one for the app: it keeps the last profile loaded, which the QR code and
 * settings view models read as AuthStore and DefinitionFactory's kinds 27/28 get as ProfileUseCase
 * (DefinitionFactory kind 23's place; the account/AccountRepositoryImpl version it names fits no caller).
 */
package app.di

import app.account.AuthStore
import app.account.ProfileUseCase
import org.koin.dsl.bind
import org.koin.dsl.module

val ProfileUseCaseModule = module {
    single { ProfileUseCase(userRepository = get()) } bind AuthStore::class
}
