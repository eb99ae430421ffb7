/*
 * The loaded ContactRepository's local collaborators: the contact table (ServiceDefinition kind 4), a
 * single like the other local data sources, bound as the ContactDataBase that ContactRepositoryImpl
 * reads, and the device contact reader (ModuleDefinitions kind 19) over the phone normalizer.
 */
package app.di

import app.chat.sync.ContactRepository2
import app.contacts2.ContactFetcher
import app.contacts2.PhoneNormalizer
import database.ContactDataBase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val ContactRepository2Module = module {
    single {
        ContactRepository2(
            dataBase = get(),
            ioDispatcher = get(DispatcherQualifiers.IO_DISPATCHER),
        )
    } bind ContactDataBase::class
    single { PhoneNormalizer(androidContext()) }
    single { ContactFetcher(get<PhoneNormalizer>()) }
}
