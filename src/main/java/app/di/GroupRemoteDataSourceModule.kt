/*
 * A factory, like AppKoinModules' remoteModule line; body as DefinitionRegistry kind 17.
 */
package app.di

import org.koin.dsl.module
import remote.GroupRemoteDataSource
import service.GroupRemoteDataSourceImpl

val GroupRemoteDataSourceModule = module {
    factory<GroupRemoteDataSource> { GroupRemoteDataSourceImpl(baseRemoteImpl = get()) }
}
