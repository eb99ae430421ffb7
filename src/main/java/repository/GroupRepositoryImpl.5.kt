/*
 * Applies one group status action, identified by a group id, to the local chat, group info and
 * member stores, then publishes the resulting state on two shared flows for collectors. The group
 * info record and the chat row are read once, before any write, and every branch builds its
 * emitted update from that snapshot. Name, description and avatar changes write to the stores and
 * emit a content update. Settings changes are only emitted. Member actions are handed to the
 * member-specific methods.
 */
package repository

import co.touchlab.kermit.Logger
import dataModel.Chat
import dataModel.GroupContentUpdate
import dataModel.GroupInfo
import dataModel.GroupSettingsUpdate
import dataModel.GroupStatusAction
import database.ChatDataBase
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import kotlinx.coroutines.flow.MutableSharedFlow
import app.chat.status.ChatType

/**
 * The two flows are injected rather than created here, so collectors must hold these same
 * instances to see the updates.
 */
class GroupRepositoryImpl(
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val chatDataBase: ChatDataBase,
    private val settingsUpdated: MutableSharedFlow<GroupSettingsUpdate>,
    private val groupUpdated: MutableSharedFlow<GroupContentUpdate>
) : GroupRepository {

    /**
     * Each branch touches only the fields its action carries and fills the rest of an emitted
     * update from the snapshot, falling back to empty text or version 0 when nothing is stored
     * yet.
     */
    override suspend fun applyEncryptedGroupStatus(
        groupId: String,
        action: GroupStatusAction
    ) {
        // Trimming first means " g1 " and "g1" reach the same rows.
        val cleanGroupId = groupId.trim()
        // A blank id ends the call with no write, no emit and no log line.
        if (cleanGroupId.isBlank()) return
        // This snapshot is taken before the write below, so emits report prior values. For
        // example, a rename emits the description that was stored before the call.
        val existingGroup = groupInfoDataBase.getGroupInfo(cleanGroupId)
        val existingChat = chatDataBase.getChat(cleanGroupId)
        // One timestamp serves both a new chat's lastMessageAt and a new record's createdAt, so
        // the two match.
        val now = System.currentTimeMillis()

        when (action) {
            is GroupStatusAction.Created -> {
                // A blank name skips only the chat insert or rename; the group info write and both
                // emits still run, carrying that blank name.
                if (action.name.isNotBlank()) {
                    if (existingChat == null) {
                        chatDataBase.insertChat(
                            Chat(
                                chatId = cleanGroupId,
                                type = ChatType.GROUP,
                                title = action.name,
                                lastMessageAt = now,
                                unreadCount = 0L,
                                isPinned = false
                            )
                        )
                    } else {
                        // An existing chat keeps its type, unread count and pin state; only its
                        // title changes.
                        chatDataBase.renameChat(cleanGroupId, action.name)
                    }
                }

                // A null description keeps the stored one. For example, if the stored description
                // is "Team" and the action carries null, "Team" is kept.
                val description = action.description ?: existingGroup?.description
                // Every other field is copied from the snapshot. The member count is counted from
                // the member store only when no record exists yet.
                groupInfoDataBase.insertOrUpdate(
                    GroupInfo(
                        chatId = cleanGroupId,
                        description = description,
                        avatarUrl = existingGroup?.avatarUrl,
                        memberCount = existingGroup?.memberCount
                            ?: groupMemberDataBase.getMemberCount(cleanGroupId).toInt(),
                        createdBy = existingGroup?.createdBy,
                        createdAt = existingGroup?.createdAt ?: now,
                        version = existingGroup?.version ?: 0,
                        isDeleted = existingGroup?.isDeleted ?: false,
                        syncCursor = existingGroup?.syncCursor
                    )
                )
                // The version is passed through unchanged, not incremented. A null action
                // description is emitted as empty text, whatever was kept in storage.
                groupUpdated.emit(
                    GroupContentUpdate(
                        chatId = cleanGroupId,
                        version = existingGroup?.version ?: 0,
                        name = action.name,
                        description = action.description.orEmpty()
                    )
                )
                // Settings from a Created action are published here but not written to any store
                // in this method.
                settingsUpdated.emit(
                    GroupSettingsUpdate(
                        chatId = cleanGroupId,
                        version = existingGroup?.version ?: 0,
                        editGroupSettings = action.settings.editGroupSettings,
                        sendNewMessages = action.settings.sendNewMessages,
                        addOtherMembers = action.settings.addOtherMembers,
                        inviteViaLink = action.settings.inviteViaLink,
                        joinPolicy = action.settings.toDomainJoinPolicy()
                    )
                )
            }

            is GroupStatusAction.NameChanged -> {
                // Unlike Created, a blank name here means nothing is written and nothing is
                // emitted.
                if (action.name.isNotBlank()) {
                    chatDataBase.renameChat(cleanGroupId, action.name)
                    groupUpdated.emit(
                        GroupContentUpdate(
                            chatId = cleanGroupId,
                            version = existingGroup?.version ?: 0,
                            name = action.name,
                            description = existingGroup?.description.orEmpty()
                        )
                    )
                }
            }

            is GroupStatusAction.DescriptionChanged -> {
                // Known groups are updated in place; unknown ones get a fresh record.
                if (existingGroup != null) {
                    // Only the description column is changed, so the stored avatar and member
                    // count stay as they were.
                    groupInfoDataBase.updateDescription(cleanGroupId, action.description)
                } else {
                    // Arguments not given here take the GroupInfo constructor defaults.
                    groupInfoDataBase.insertOrUpdate(
                        GroupInfo(
                            chatId = cleanGroupId,
                            description = action.description,
                            avatarUrl = null,
                            memberCount = groupMemberDataBase.getMemberCount(cleanGroupId).toInt(),
                            createdBy = null,
                            createdAt = now
                        )
                    )
                }
                // The name comes from the chat snapshot and is empty when the group has no chat
                // row.
                groupUpdated.emit(
                    GroupContentUpdate(
                        chatId = cleanGroupId,
                        version = existingGroup?.version ?: 0,
                        name = existingChat?.title.orEmpty(),
                        description = action.description
                    )
                )
            }

            is GroupStatusAction.AvatarChanged -> {
                // A blank URL becomes null, so an empty avatar value clears the stored avatar.
                val avatarUrl = action.avatarUrl.ifBlank { null }
                if (existingGroup != null) {
                    // Only the avatar column is changed on a known group.
                    groupInfoDataBase.updateAvatarUrl(cleanGroupId, avatarUrl)
                } else {
                    groupInfoDataBase.insertOrUpdate(
                        GroupInfo(
                            chatId = cleanGroupId,
                            description = null,
                            avatarUrl = avatarUrl,
                            memberCount = groupMemberDataBase.getMemberCount(cleanGroupId).toInt(),
                            createdBy = null,
                            createdAt = now
                        )
                    )
                }
                // The avatarUpdated flag is set even when the URL is null, so collectors can tell
                // a cleared avatar from an update that left the avatar alone.
                groupUpdated.emit(
                    GroupContentUpdate(
                        chatId = cleanGroupId,
                        version = existingGroup?.version ?: 0,
                        name = existingChat?.title.orEmpty(),
                        description = existingGroup?.description.orEmpty(),
                        avatarUrl = avatarUrl,
                        avatarUpdated = true
                    )
                )
            }

            is GroupStatusAction.SettingsUpdated -> {
                // Settings are not persisted; the stored version, or 0 for an unknown group, is
                // attached to the emitted update.
                val version = existingGroup?.version ?: 0
                settingsUpdated.emit(
                    GroupSettingsUpdate(
                        chatId = cleanGroupId,
                        version = version,
                        editGroupSettings = action.settings.editGroupSettings,
                        sendNewMessages = action.settings.sendNewMessages,
                        addOtherMembers = action.settings.addOtherMembers,
                        inviteViaLink = action.settings.inviteViaLink,
                        joinPolicy = action.settings.toDomainJoinPolicy()
                    )
                )
            }

            is GroupStatusAction.MemberAdded ->
                applyRemoteMemberAdded(cleanGroupId, action.userIds)

            is GroupStatusAction.MemberRemoved ->
                applyRemoteMemberRemoved(cleanGroupId, action.userId)

            is GroupStatusAction.MemberLeft ->
                applyRemoteMemberRemoved(cleanGroupId, action.userId)

            is GroupStatusAction.MemberRoleChanged ->
                applyRemoteMemberRoleChanged(cleanGroupId, action.userId, action.role)

            is GroupStatusAction.OwnershipTransferred ->
                applyRemoteOwnershipTransferred(cleanGroupId, action.newOwnerId)
        }
        // This line is reached after every branch, including the delegated member branches. It is
        // skipped for blank ids and whenever an earlier step throws.
        Logger.i("GroupRepository: applied encrypted status action=${action.actionName} groupId=$cleanGroupId")
    }
}
