/*
 * The chat socket and its repository:
 * ChatSocketDataSourceImpl as DefinitionRegistry kind 21 (over the built constructor's eighteen
 * collaborators), SocketRepositoryImpl over it as kind 12, and the socket's identify handler as the
 * AuthenticationHandler the settings page takes (the one the socket's event handler runs, not a
 * second instance). SettingsViewModel (KoinModuleInitializer's AppDefinitions 25, a factory) over
 * them. The call signalling service (DefinitionRegistry kind 22) is CallSocketDataSource over the
 * same socket source's current socket (ChatSocketSessionAction kind 17 falls to the socket case).
 */
package app.di

import app.socket.AuthenticationHandler
import app.socket.CallSocketDataSource
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import org.koin.dsl.module
import repository.SocketRepository
import repository.SocketRepositoryImpl
import repository.TorleRoService
import view.SettingsViewModel

val SocketRepositoryModule = module {
    single<ChatSocketDataSource> {
        ChatSocketDataSourceImpl(
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
    single<SocketRepository> { SocketRepositoryImpl(get()) }
    single<TorleRoService> {
        val chatSocket = get<ChatSocketDataSource>() as ChatSocketDataSourceImpl
        CallSocketDataSource { chatSocket.lifecycleManager.socket }
    }
    factory<AuthenticationHandler> { (get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler.identifyHandler }
    factory { SettingsViewModel(get(), get(), get(), get(), get(), get()) }
}
