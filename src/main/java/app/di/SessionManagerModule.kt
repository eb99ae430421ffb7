/*
 * The active-sessions store (DefinitionFactory kind 26); a single, so the sessions list it keeps is
 * the one every screen reads.
 */
package app.di

import app.account.ActiveSessionsUseCase
import app.account.SessionManager
import org.koin.dsl.module

val SessionManagerModule = module {
    single<SessionManager> { ActiveSessionsUseCase(sessionsRepository = get()) }
}
