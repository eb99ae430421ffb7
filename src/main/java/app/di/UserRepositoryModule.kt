/*
 * The user repository and its three remote sources:
 * UserRepositoryImpl as DefinitionFactory kind 10; the profile store is UserRemoteDataSourceImpl
 * (DefinitionRegistry kind 16's place; its push-token client is PushTokenApi from PushTokenApiModule); the account and blocked-user gRPC sources as ModuleDefinitions
 * kinds 2 and 1 (channel and signed-in id read through ScopeLookup); the channel and the token refresh
 * handler they share as ServiceDefinition kinds 28 and else, the refresh's AuthUseCase as
 * DefinitionDispatcher2 kind 10.
 */
package app.di

import app.blockeduser.ChatListObserver
import app.coroutine.UserAccountGrpc
import auth.GrpcChannelProvider
import auth.GrpcTokenRefreshHandler
import dataModel.RemoteAddress
import datasource.ProfileRemoteStore
import datasource.UserAccountGrpcDataSource
import datasource.UserCache
import org.koin.dsl.module
import repository.UserRepository
import repository.UserRepositoryImpl
import service.UserRemoteDataSourceImpl
import useCase.AuthUseCase
import useCase.AuthUseCaseImpl

val UserRepositoryModule = module {
    single<UserRepository> {
        UserRepositoryImpl(
            userLocalDataSource = get(),
            userRemoteDataSource = get(),
            blockedGrpcDataSource = get(),
            userAccountGrpcDataSource = get(),
        )
    }
    factory<ProfileRemoteStore> {
        // No gRPC address set (RemoteAddress.grpcUrl blank, as in tests): no push-token client.
        UserRemoteDataSourceImpl(baseRemoteImpl = get(), userLocalDataSource = get(),
            userDeviceServiceClient = if (RemoteAddress.grpcUrl.isBlank()) null else getOrNull())
    }
    single<UserAccountGrpcDataSource> {
        UserAccountGrpc(ScopeLookup(this, 1), ScopeLookup(this, 2), get(DispatcherQualifiers.IO_DISPATCHER), get())
    }
    single<UserCache> {
        ChatListObserver(ScopeLookup(this, 3), ScopeLookup(this, 4), get(DispatcherQualifiers.IO_DISPATCHER), get())
    }
    single { GrpcChannelProvider(userLocalDataSource = get()) }
    single { GrpcTokenRefreshHandler(authUseCase = get()) }
    single<AuthUseCase> { AuthUseCaseImpl(get()) }
}
