/*
 * The group fence repository (DefinitionFactory kind 19) over its table.
 */
package app.di

import org.koin.dsl.module
import repository.GroupFenceRepository
import repository.GroupFenceRepositoryImpl

val GroupFenceRepositoryModule = module {
    single<GroupFenceRepository> { GroupFenceRepositoryImpl(get()) }
}
