/*
 * Every GetTokenUseCase lookup returns a new Impl over the user repository.
 */
package app.di

import org.koin.dsl.module
import useCase.GetTokenUseCase
import useCase.GetTokenUseCaseImpl

val TokenModule = module{

    factory<GetTokenUseCase> {
        GetTokenUseCaseImpl(userRepository = get())
    }

}
