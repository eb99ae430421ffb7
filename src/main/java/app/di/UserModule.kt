/*
 * Registers user-level singletons: an API client, credential storage, connectivity, an event bus
 * and call state, each also bound to the interface named by bind.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

object UserModule { val module = module {
    single { SocialSecureApi(createEdgeEngine(androidContext())) }
    single { RoomCredentialStorage(androidContext(), get(), get()) } bind CredentialStorage::class
    singleOf(::ConnectivityMonitor) bind NetworkReachability::class
    single { AppEventBus } bind EventBus::class
    single<CallStateHolder> { MutableCallStateHolder() } bind ReadOnlyCallStateHolder::class
    // binds exposes the one SocketStarter instance as both ServiceInitializer and
    // ReadinessBarrier.
    singleOf(::SocketStarter) binds arrayOf(ServiceInitializer::class, ReadinessBarrier::class)
} }
