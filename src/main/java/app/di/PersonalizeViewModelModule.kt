/*
 * A factory, so each personalize page gets a fresh view model (AppKoinModules' viewModelModule;
 * arguments as DefinitionFactory kind 21).
 */
package app.di

import org.koin.dsl.module
import view.personalize.PersonalizeViewModel

val PersonalizeViewModelModule = module {
    factory {
        PersonalizeViewModel(
            userRepository = get()
        )
    }
}
