package app.di

import org.koin.dsl.module
import repository.call.CallE2eeKeyManagerImpl

internal val ChatServiceModule = module {
    // Single: every consumer shares one key manager, created on first request.
    single {
        CallE2eeKeyManagerImpl(
            signalManager = get(),
            signalRepository = get(),
        )
    }

}
