/*
 * Supplies MigratePendingFolderContactsUseCase as a factory whose Impl needs four repositories
 * (chat list, contact, direct chat and socket), and each must be resolvable in Koin or resolution
 * throws.
 */
package app.di

import org.koin.dsl.module
import useCase.MigratePendingFolderContactsUseCase
import useCase.MigratePendingFolderContactsUseCaseImpl

/**
 * Migrates the pending folder contacts.
 */
val ContactMigrationModule = module {
    factory<MigratePendingFolderContactsUseCase> {
        MigratePendingFolderContactsUseCaseImpl(
            repository = get(),
            contactRepository = get(),
            directChatRepository = get(),
            socketRepository = get()
        )
    }
}
