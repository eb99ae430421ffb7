package app.di

import org.koin.dsl.bind
import org.koin.dsl.module
import repository.CallE2eeKeyManager
import repository.call.CallE2eeKeyManagerImpl

internal val ChatServiceModule = module {
    // Single: every consumer shares one key manager, created on first request; bound to the interface the call
    // repository and media manager take (KoinModuleInitializer's single<CallE2eeKeyManager>).
    single {
        CallE2eeKeyManagerImpl(
            signalManager = get(),
            signalRepository = get(),
        )
    } bind CallE2eeKeyManager::class

}
