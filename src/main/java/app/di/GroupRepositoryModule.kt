/*
 * The group repository the chat pages and the chat deletion take (KoinModuleInitializer's
 * RepositoryDefinitions(14), a single; built as DefinitionFactory's GroupRepositoryImpl kind does), with
 * its group stores: the group info table (ServiceDefinition kind 12), the member table and the gRPC group
 * service (ModuleDefinitions kind 0). The group status send (the holder's SendGroupMessagesJob(scope, null, 1))
 * is its plain code: the socket repository's sendGroupStatusMessages, looked up when a status goes out.
 */
package app.di

import app.chat.sync.GroupInfoRepository
import app.group.GroupServiceRepository
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import org.koin.dsl.module
import remote.GroupGrpcDataSource
import repository.GroupRepository
import repository.GroupRepositoryImpl
import repository.SocketRepository

val GroupRepositoryModule = module {
    single<GroupInfoDataBase> { GroupInfoRepository(get(), get(DispatcherQualifiers.IO_DISPATCHER)) }
    single { GroupMemberDataBase(get(), get(DispatcherQualifiers.IO_DISPATCHER)) }
    single<GroupGrpcDataSource> { GroupServiceRepository(get(), get(DispatcherQualifiers.IO_DISPATCHER), get()) }
    single<GroupRepository> {
        GroupRepositoryImpl(
            groupRemoteDataSource = get(),
            groupGrpcDataSource = get(),
            groupInfoDataBase = get(),
            groupMemberDataBase = get(),
            chatDataBase = get(),
            chatRepository = get(),
            attachmentRepository = get(),
            userLocalDataSource = get(),
            sendGroupStatus = { groupId, actions, recipientUserIds ->
                get<SocketRepository>().sendGroupStatusMessages(groupId, actions, recipientUserIds)
            },
        )
    }
}
