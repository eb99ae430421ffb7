/*
 * The chat pages' use cases. Archive, delete chat, clear chat and delete messages are the built holder
 * KoinDefinitions' kinds 12, 11, 16 and 8 (factories, as AppKoinModules has them); the block use case as
 * DefinitionDispatcher2 builds it; the location send (KoinModuleInitializer's AppDefinitions(20), a single)
 * over the system clock and the message id generator; the file opener as DefinitionFactory2 kind 1.
 */
package app.di

import app.upload.OpenFileMessageUseCase
import core.IdGenerator
import org.koin.core.definition.Definition
import org.koin.dsl.module
import useCase.ArchiveChatUseCase
import useCase.BlockUserUseCase
import useCase.BlockUserUseCaseImpl
import useCase.ClearChatUseCase
import useCase.DeleteChatUseCase
import useCase.DeleteMessagesUseCase
import useCase.SendLocationUseCase
import useCase.SendLocationUseCaseImpl

@Suppress("UNCHECKED_CAST")
val ChatUseCasesModule = module {
    factory<ArchiveChatUseCase>(definition = KoinDefinitions(12) as Definition<ArchiveChatUseCase>)
    factory<DeleteChatUseCase>(definition = KoinDefinitions(11) as Definition<DeleteChatUseCase>)
    factory<ClearChatUseCase>(definition = KoinDefinitions(16) as Definition<ClearChatUseCase>)
    factory<DeleteMessagesUseCase>(definition = KoinDefinitions(8) as Definition<DeleteMessagesUseCase>)
    single<BlockUserUseCase> { BlockUserUseCaseImpl(get(), get()) }
    // SystemClock2's mode 1 reads the system clock (mode 0 answers a fixed 1000 ms).
    single<SendLocationUseCase> { SendLocationUseCaseImpl(get(), get(), SystemClock2(1), IdGenerator()) }
    factory { OpenFileMessageUseCase(get(), get()) }
}
