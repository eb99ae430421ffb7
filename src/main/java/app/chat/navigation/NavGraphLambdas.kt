/*
 * Turns an integer index into the content of one navigation destination, as a composable function
 * object that takes an animation scope and a back stack entry. Each instance keeps a fixed index,
 * and invoke dispatches on it through a single when. Indices 0 and 14, plus any value without its
 * own branch, wrap a tab page in ScreenHost and need the scope to be an AnimatedContentScope.
 * Every other index calls one page composable directly. The companion builds one named instance
 * for each index from 0 to 28, so a renumbered branch must be matched by its companion entry.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.BottomNavTabContentWrapper as ScreenHost
import app.profile.ProfilePage
import view.call.CallPage
import app.selectcontact.SelectContactForCallPage
import app.camera2.CameraMlPage
import chat.newgroup.NewGroupInfoPage
import sharedmedia.SharedMediaPage
import app.model.chat.UserProfilePage
import app.chat.contacts.ForwardMessagePage
import ui.newgroup.NewGroupPage
import app.model.newgroup.GroupInfoPage
import app.chat2.ChatSearchPage
import app.groupsettings.GroupSettingsPage
import view.archivedChats.ArchivedChatsPage
import view.newChat.NewChatPage
import view.profilesetup.ProfileSetupPage
import app.util2.LinkDevicePage
import view.LoginPage
import auth.verification.VerificationPage
import app.di2.PrivacyPage
import sessiondetails.SessionDetailsPage
import app.sessions.UserSessionsPage
import view.appUpdate.AppUpdatePage
import view.storageManagement.StorageManagementPage
import app.qrcode.QRCodePage
import app.notifications.settings.NotificationPage
import view.personalize.PersonalizePage
import view.CallsPage
import view.HomePage
import view.SettingsPage

// Destination contents of the navigation graphs, selected by index.
class NavGraphLambdas(val index: Int) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    /**
     * scope is the animation scope and entry the back stack entry; the Composer and the change flags are
     * the Compose compiler's, as are the trace sections around each page. Every branch yields Unit.
     */
    @Composable
    override operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Because index is a constructor val, an instance always renders the same destination.
        // Recomposition can change what the chosen page shows, but never which page is chosen.
        when (index) {
            0 -> {
                // This cast is a precondition for host branches. If a caller passes an
                // AnimatedVisibilityScope that is not an AnimatedContentScope, it throws
                // ClassCastException before anything is drawn. After the cast, scope is smart-cast
                // for the rest of the branch.
                scope as AnimatedContentScope
                // The content picks which tab this host shows: the calls tab's page, as
                // NavGraphPreviewLambda.CALLS (CallsLambdaHolder.lambda1) draws it. Index 14 and the
                // else arm repeat this shape with the home and settings tabs' pages.
                ScreenHost { CallsPage() }
                Unit
            }
            1 -> {
                // Page branches take no arguments from scope, so any AnimatedVisibilityScope is
                // accepted here and the cast rule for host branches does not apply.
                CallPage()
                Unit
            }
            2 -> {
                SelectContactForCallPage()
                Unit
            }
            3 -> {
                CameraMlPage()
                Unit
            }
            4 -> {
                NewGroupInfoPage()
                Unit
            }
            5 -> {
                SharedMediaPage()
                Unit
            }
            6 -> {
                UserProfilePage()
                Unit
            }
            7 -> {
                ForwardMessagePage()
                Unit
            }
            8 -> {
                NewGroupPage()
                Unit
            }
            9 -> {
                GroupInfoPage()
                Unit
            }
            10 -> {
                ChatSearchPage()
                Unit
            }
            11 -> {
                GroupSettingsPage()
                Unit
            }
            12 -> {
                ArchivedChatsPage()
                Unit
            }
            13 -> {
                NewChatPage()
                Unit
            }
            14 -> {
                // This host branch sits between page branches 13 and 15, so a reader scanning for
                // casts should not assume that only the first and last branches need one.
                scope as AnimatedContentScope
                ScreenHost { HomePage() }
                Unit
            }
            15 -> {
                ProfileSetupPage()
                Unit
            }
            16 -> {
                LinkDevicePage()
                Unit
            }
            17 -> {
                LoginPage()
                Unit
            }
            18 -> {
                VerificationPage()
                Unit
            }
            19 -> {
                PrivacyPage()
                Unit
            }
            20 -> {
                ProfilePage()
                Unit
            }
            21 -> {
                SessionDetailsPage()
                Unit
            }
            22 -> {
                UserSessionsPage()
                Unit
            }
            23 -> {
                AppUpdatePage()
                Unit
            }
            24 -> {
                StorageManagementPage()
                Unit
            }
            25 -> {
                QRCodePage()
                Unit
            }
            26 -> {
                NotificationPage()
                Unit
            }
            27 -> {
                PersonalizePage()
                Unit
            }
            else -> {
                // There is no range check. Index 28, which settingsEntry uses, lands here, and so
                // do -1, 29 or any other value without a branch. For example, NavGraphLambdas(99)
                // draws the settings host instead of failing.
                scope as AnimatedContentScope
                ScreenHost { SettingsPage() }
                Unit
            }
        }
    }

    /**
     * Each value is created once, when the companion is first touched. Every caller then shares
     * the same instance for a destination, and because index is its only state, sharing it is
     * harmless.
     */
    companion object {
        /**
         * Index 0 is a host branch, so the destination that uses callsEntry must supply an
         * AnimatedContentScope.
         */
        val callsEntry = NavGraphLambdas(0)
        /**
         * callsHeader renders CallPage and callsFooter renders SelectContactForCallPage. Both are
         * ordinary page branches like the rest.
         */
        val callsHeader = NavGraphLambdas(1)
        val callsFooter = NavGraphLambdas(2)
        val cameraEntry = NavGraphLambdas(3)
        val newGroupInfoEntry = NavGraphLambdas(4)
        val sharedMediaEntry = NavGraphLambdas(5)
        val userProfileEntry = NavGraphLambdas(6)
        val forwardMessageEntry = NavGraphLambdas(7)
        val newGroupEntry = NavGraphLambdas(8)
        val groupInfoEntry = NavGraphLambdas(9)
        val chatSearchEntry = NavGraphLambdas(10)
        val groupSettingsEntry = NavGraphLambdas(11)
        val archivedChatsEntry = NavGraphLambdas(12)
        val newChatEntry = NavGraphLambdas(13)
        /**
         * homeEntry (14) sits among page indices but is a host branch. It needs
         * AnimatedContentScope.
         */
        val homeEntry = NavGraphLambdas(14)
        val profileSetupEntry = NavGraphLambdas(15)
        val linkDeviceEntry = NavGraphLambdas(16)
        val loginEntry = NavGraphLambdas(17)
        val verificationEntry = NavGraphLambdas(18)
        val privacyEntry = NavGraphLambdas(19)
        val profileEntry = NavGraphLambdas(20)
        val sessionDetailsEntry = NavGraphLambdas(21)
        val userSessionsEntry = NavGraphLambdas(22)
        val appUpdateEntry = NavGraphLambdas(23)
        val storageManagementEntry = NavGraphLambdas(24)
        val qrCodeEntry = NavGraphLambdas(25)
        val notificationEntry = NavGraphLambdas(26)
        val personalizeEntry = NavGraphLambdas(27)
        /**
         * Index 28 has no branch of its own and reaches the else arm. Adding a real branch for 28
         * would take settings away from this entry, and settings would then be reached only
         * through values that have no branch.
         */
        val settingsEntry = NavGraphLambdas(28)
    }
}
