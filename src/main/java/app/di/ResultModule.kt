/*
 * ResultUseCase is a single, so every injector shares one parameterless Impl instance.
 */
package app.di

import org.koin.dsl.module
import useCase.ResultUseCase
import useCase.ResultUseCaseImpl

val ResultModule = module {
    single<ResultUseCase> {
        ResultUseCaseImpl()
    }
}
