/*
 * Each SessionUseCase request builds a new SessionUseCaseImpl around the injected user repository.
 */
package app.di

import org.koin.dsl.module
import useCase.SessionUseCase
import useCase.SessionUseCaseImpl

val SessionModule = module {
    factory<SessionUseCase> {
        SessionUseCaseImpl(
            userRepository = get()
        )
    }
}
