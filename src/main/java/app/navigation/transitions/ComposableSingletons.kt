/*
 * Holds one prebuilt composable lambda per navigation destination. Each lambda ignores its
 * NavBackStackEntry and renders a single page with no arguments. Because the lambdas are
 * properties of an object, each is built once, when the object is first accessed. The same
 * instance is then handed over every time the navigation graph is assembled, so a rebuilt graph
 * gets identical references rather than fresh closures. Most destinations take an
 * AnimatedVisibilityScope receiver. The two bottom-navigation tabs instead take
 * AnimatedContentScope and both render BottomNavTabContent, differing only in the arrangement
 * constant and in the home tab's explicit unread-count flag.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.BottomNavTabContent
import app.selectcontact.SelectContactForCallPage
import view.call.CallPage
import view.cameraMl.CameraScreen
import view.shareMedia.ShareMediaPage
import view.group.info.groupInfoPage
import view.group.newGroup.NewGroupPage
import view.lockedChats.LockedChatsPage
import ui.messageinfo.MessageInfoPage
import userprofile.UserProfilePage
import contacts.ForwardMessagePage
import chat.search.hashtagSearchPage
import view.newChat.NewChatPage
import view.archivedChats.archivedChatsPage
import sharedmedia.ChatReactions
import view.lockedChats.ChatLockSettingsRoute
import chat.newgroup.newGroupInfoPage
import group.ChatMediaPreview
import chat.search.ChatStatus
import view.lockedChats.CreateChatLockSecretCodePage
import app.group.members.ListMembersGroupPage
import ui.chatlists.manageChatListsPage
import ui.chatlists.EditChatListMembersPage
import app.startup.LinkDevicePage
import verification.LoginButton
import view.LoginPage
import login.LoginHint
import app.di2.PrivacyPage
import app.dispatch.ProfileRoute

// Screen content for the destinations of the calls, camera, chat, home, login and settings graphs.
object ComposableSingletons {

  /**
   * The receiver scope and the back-stack entry are in reach inside the lambda but never read, so
   * no route arguments reach this page from here. The same holds for every page-only destination
   * below.
   */
  val selectContactForCallDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    SelectContactForCallPage();
  }

  /**
   * Declared with the narrower AnimatedContentScope receiver, unlike the page destinations, so it
   * can only be registered where that scope is supplied. forceShowUnreadChatCount is left at
   * BottomNavTabContent's default here, while the home tab sets it to false explicitly.
   */
  val callsTabDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    BottomNavTabContent(
      verticalArrangement = CallsTabArrangement,
    );
  }

  val callDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    CallPage();
  }

  val cameraDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    CameraScreen();
  }

  val shareMediaDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    ShareMediaPage();
  }

  val groupInfoDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    groupInfoPage();
  }

  val newGroupDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    NewGroupPage();
  }

  val lockedChatsDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    LockedChatsPage();
  }

  val messageInfoDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    MessageInfoPage();
  }

  val userProfileDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    UserProfilePage();
  }

  val forwardMessageDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    ForwardMessagePage();
  }

  val hashtagSearchDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    hashtagSearchPage();
  }

  val newChatDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    NewChatPage();
  }

  val archivedChatsDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    archivedChatsPage();
  }

  val chatReactionsDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    ChatReactions();
  }

  val chatLockSettingsDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    ChatLockSettingsRoute();
  }

  val newGroupInfoDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    newGroupInfoPage();
  }

  val chatMediaPreviewDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    ChatMediaPreview();
  }

  val chatStatusDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    ChatStatus();
  }

  val createChatLockSecretCodeDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    CreateChatLockSecretCodePage();
  }

  val listMembersGroupDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    ListMembersGroupPage();
  }

  /**
   * Uses the same tab content as the calls tab, told apart only by HomeTabArrangement and by
   * forcing forceShowUnreadChatCount to false. Changing either argument affects only this tab.
   */
  val homeTabDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    BottomNavTabContent(
      forceShowUnreadChatCount = false,
      verticalArrangement = HomeTabArrangement,
    );
  }

  val manageChatListsDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    manageChatListsPage();
  }

  val editChatListMembersDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    EditChatListMembersPage();
  }

  val linkDeviceDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    LinkDevicePage();
  }

  /**
   * The login button, login page and login hint are three separate destinations, and no state is
   * passed between them from here.
   */
  val loginButtonDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    LoginButton();
  }

  val loginDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    LoginPage();
  }

  val loginHintDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    LoginHint();
  }

  val privacyDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    PrivacyPage();
  }

  /**
   * ProfileRoute is called like the pages above, with no arguments. A new destination needs
   * another property of this same function type, so that it too is created once with the object
   * and reused.
   */
  val profileDestination: @Composable (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) = {
    ProfileRoute();
  }
}
