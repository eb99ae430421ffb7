/*
 * The group devices and sender-key tables (the store CreateChatLockSecretCodeBodyContent kind 25 hands
 * the group devices repository), on the IO dispatcher.
 */
package app.di

import database.GroupDevicesDataBase
import org.koin.dsl.module

val GroupDevicesDataBaseModule = module {
    single { GroupDevicesDataBase(get(), get(DispatcherQualifiers.IO_DISPATCHER)) }
}
