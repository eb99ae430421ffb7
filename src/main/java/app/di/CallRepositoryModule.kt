/*
 * The call repository single (AppKoinModules' repositoryModule; arguments as DefinitionFactory
 * kind 17): thirteen collaborators, all resolved before the constructor runs.
 */
package app.di

import org.koin.dsl.module
import repository.ActiveCallProcessGuard
import repository.CallRepository
import repository.CallRepositoryImpl

/**
 * Registers the call repository as one shared instance, built the first time anything asks Koin
 * for CallRepository. Every plain get here throws when no definition of that type exists, so that
 * first request fails unless each collaborator is defined in a loaded module.
 */
val CallRepositoryModule = module {
    single<CallRepository> {
        // The process guard alone is optional: getOrNull yields null when no
        // ActiveCallProcessGuard is defined, and NO_OP is then passed, so the repository always
        // receives a guard.
        CallRepositoryImpl(
            callDataBase = get(),
            signalingService = get(),
            callMediaManager = get(),
            userRepository = get(),
            contactRepository = get(),
            chatRepository = get(),
            callE2eeKeyManager = get(),
            peerDevicesDirectory = get(),
            socketRepository = get(),
            incomingCallNotificationHandler = get(),
            directChatRepository = get(),
            dataManager = get(),
            activeCallProcessGuard = getOrNull<ActiveCallProcessGuard>() ?: ActiveCallProcessGuard.NO_OP
        )
    }
}
