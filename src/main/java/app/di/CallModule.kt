/*
 * Registers one MutableCallStateHolder singleton, resolvable as CallStateHolder or
 * ReadOnlyCallStateHolder.
 */
package app.di

import org.koin.dsl.bind
import org.koin.dsl.module

object CallModule { val module = module {
    single<CallStateHolder> { MutableCallStateHolder() } bind ReadOnlyCallStateHolder::class
} }
