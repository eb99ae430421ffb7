/*
 * The invite text the new-contact page sends to a number not on the app (AppKoinModules' useCaseModule
 * line, a factory; the built holder KoinDefinitions' kind 7).
 */
package app.di

import org.koin.core.definition.Definition
import org.koin.dsl.module
import useCase.GetInviteTextUseCase

@Suppress("UNCHECKED_CAST")
val GetInviteTextUseCaseModule = module {
    factory<GetInviteTextUseCase>(definition = KoinDefinitions(7) as Definition<GetInviteTextUseCase>)
}
