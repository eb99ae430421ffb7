/*
 * The attachment table (KoinModuleInitializer module 8's AttachmentDao single, LocalDefinitions 17:
 * the database and the IO dispatcher), the DAO AttachmentRepositoryImpl takes.
 */
package app.di

import database.AttachmentDataBase
import org.koin.dsl.module

val AttachmentDataBaseModule = module {
    single { AttachmentDataBase(dataBase = get(), ioDispatcher = get(DispatcherQualifiers.IO_DISPATCHER)) }
}
