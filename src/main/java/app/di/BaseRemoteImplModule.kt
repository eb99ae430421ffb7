/*
 * A factory, like AppKoinModules' remoteModule line; arguments as CreateChatLockSecretCodeBodyContent
 * index 11 (its dispatcher is the IO one the parameter names).
 */
package app.di

import org.koin.dsl.module
import service.BaseRemoteImpl

val BaseRemoteImplModule = module {
    factory {
        BaseRemoteImpl(
            ioDispatcher = get(DispatcherQualifiers.IO_DISPATCHER),
            httpClient = get(),
        )
    }
}
