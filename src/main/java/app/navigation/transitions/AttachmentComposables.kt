/*
 * Screen content of the chat graph's routes that take nothing from the graph: each shows its page,
 * whose view model reads the destination's arguments from the current back stack entry. The pages
 * the merged NavGraphLambdas already holds are its shared instances, called through their class type
 * (called through the function type they would miss the bridge the Compose compiler does not emit).
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.chat.navigation.NavGraphLambdas
import app.group.members.ListMembersGroupPage
import chat.search.HashtagSearchPage
import ui.messageinfo.MessageInfoPage
import view.lockedChats.ChatLockSettingsPage
import view.lockedChats.CreateChatLockSecretCodePage
import view.lockedChats.LockedChatsPage
import view.shareMedia.ShareMediaPage

object AttachmentComposables {
    val newChatContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NavGraphLambdas.newChatEntry(this, it) }
    val newGroupContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NavGraphLambdas.newGroupEntry(this, it) }
    // The group info page is NewGroupInfoPage (GroupInfoViewModel).
    val groupInfoContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NavGraphLambdas.newGroupInfoEntry(this, it) }
    val userProfileContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NavGraphLambdas.userProfileEntry(this, it) }
    // GroupInfoPage runs on GroupSettingsViewModel, GroupSettingsPage on EditGroupViewModel.
    val groupSettingsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NavGraphLambdas.groupInfoEntry(this, it) }
    val editGroupContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NavGraphLambdas.groupSettingsEntry(this, it) }
    val groupMembersContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ListMembersGroupPage() }
    val forwardMessageContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NavGraphLambdas.forwardMessageEntry(this, it) }
    val shareMediaContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ShareMediaPage() }
    val messageInfoContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MessageInfoPage() }
    val sharedMediaContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NavGraphLambdas.sharedMediaEntry(this, it) }
    val chatSearchContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NavGraphLambdas.chatSearchEntry(this, it) }
    val hashtagSearchContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { HashtagSearchPage() }
    val archivedChatsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NavGraphLambdas.archivedChatsEntry(this, it) }
    val lockedChatsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { LockedChatsPage() }
    val chatLockSettingsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ChatLockSettingsPage() }
    val createChatLockSecretCodeContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CreateChatLockSecretCodePage() }
}
