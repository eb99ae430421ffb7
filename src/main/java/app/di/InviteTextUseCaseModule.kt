/*
 * The invite text use case the new-chat and new-contact pages read (AppKoinModules' factory; the
 * built holder KoinDefinitions' kind 7 over the contact repository).
 */
package app.di

import org.koin.core.definition.Definition
import org.koin.dsl.module
import useCase.GetInviteTextUseCase

@Suppress("UNCHECKED_CAST")
val InviteTextUseCaseModule = module {
    factory<GetInviteTextUseCase>(definition = KoinDefinitions(7) as Definition<GetInviteTextUseCase>)
}
