/*
 * A factory, so each story page gets a fresh view model (DefinitionDispatcher kind 5, which takes
 * nothing from the scope).
 */
package app.di

import org.koin.dsl.module
import view.ChatsViewModel

val StoryViewModelModule = module {
    factory {
        ChatsViewModel()
    }
}
