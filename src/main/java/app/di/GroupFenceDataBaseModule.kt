/*
 * The group fence table (the GroupFenceDataBase DefinitionFactory kind 19 reads), on the IO dispatcher.
 */
package app.di

import app.chat.sync.GroupFenceDataBase
import org.koin.dsl.module

val GroupFenceDataBaseModule = module {
    single { GroupFenceDataBase(get(), get(DispatcherQualifiers.IO_DISPATCHER)) }
}
