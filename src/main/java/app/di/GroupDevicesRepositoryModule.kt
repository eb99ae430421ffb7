/*
 * The group devices repository (CreateChatLockSecretCodeBodyContent kind 25) over its tables.
 */
package app.di

import org.koin.dsl.module
import repository.GroupDevicesRepository
import repository.GroupDevicesRepositoryImpl

val GroupDevicesRepositoryModule = module {
    single<GroupDevicesRepository> { GroupDevicesRepositoryImpl(get()) }
}
