/*
 * The device-sessions repository the sessions pages and the session manager take (AppKoinModules'
 * repositoryModule line, a single; built as DefinitionFactory kind 16 does).
 */
package app.di

import org.koin.dsl.module
import repository.SessionsRepository
import repository.SessionsRepositoryImpl

val SessionsRepositoryModule = module {
    single<SessionsRepository> {
        SessionsRepositoryImpl(sessionsRemoteDataSource = get(), socketRepository = get())
    }
}
