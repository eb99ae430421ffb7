/*
 * A factory, like AppKoinModules' repositoryModule line; body as DefinitionRegistry kind 25.
 */
package app.di

import org.koin.dsl.module
import repository.AttachmentRepository
import repository.AttachmentRepositoryImpl

val AttachmentRepositoryModule = module {
    factory<AttachmentRepository> { AttachmentRepositoryImpl(attachmentDataBase = get()) }
}
