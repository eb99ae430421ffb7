/*
 * The contact service (AppKoinModules' remoteModule ContactRemoteDataSource factory; body as
 * DefinitionRegistry 14), the ContactLocalDao the contact repository takes.
 */
package app.di

import datasource.ContactLocalDao
import org.koin.dsl.module
import service.ContactRemoteDataSourceImpl

val ContactLocalDaoModule = module {
    factory<ContactLocalDao> {
        ContactRemoteDataSourceImpl(baseRemoteImpl = get())
    }
}
