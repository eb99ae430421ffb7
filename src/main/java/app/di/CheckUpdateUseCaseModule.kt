/*
 * The update check use case (AppKoinModules' useCaseModule factory), over the user repository.
 */
package app.di

import org.koin.dsl.module
import useCase.CheckUpdateUseCase

val CheckUpdateUseCaseModule = module {
    factory { CheckUpdateUseCase(get()) }
}
