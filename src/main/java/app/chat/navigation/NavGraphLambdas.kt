package app.chat.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import app.util.checkedIntValue
import app.screen.ScreenHost
import app.profile.ProfilePage
import app.call.CallPage
import app.contactcall.SelectContactForCallPage
import app.camera2.CameraMlPage
import app.group.info.NewGroupInfoPage
import sharedmedia.sharedMediaPage
import app.model.chat.UserProfilePage
import app.chat.contacts.forwardMessagePage
import ui.newgroup.NewGroupPage
import app.model.newgroup.groupInfoPage
import app.chat2.ChatSearchPage
import app.groupsettings.GroupSettingsRoute
import view.archivedChats.ArchivedChatsPage
import view.newChat.NewChatPage
import view.profilesetup.ProfileSetupPage
import app.util2.LinkDevicePage
import view.LoginPage
import auth.verification.verificationPage
import view.privacy.PrivacyRoute
import view.sessions.sessionDetails.SessionDetailsPage
import app.sessions.userSessionsPage
import view.appUpdate.AppUpdatePage
import view.storageManagement.StorageManagementPage
import app.qrcode.QRCodePage
import app.notifications.settings.NotificationPage
import view.personalize.PersonalizePage

// Destination contents of the navigation graphs, selected by index.
class NavGraphLambdas(val index: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The argument order is fixed: p1 is the animation scope, p2 the back stack entry, p3 the
     * Composer and p4 an Int-valued Number. Each branch casts all four first, so a null or wrongly
     * typed argument throws before any tracing or composition starts. Every branch yields Unit.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (index) {
            0 -> {
                // Branches 0, 14 and the else arm require AnimatedContentScope, the narrower type.
                // The page branches accept any AnimatedVisibilityScope. A host constant given a
                // plain visibility scope throws a ClassCastException, while a page constant works
                // under either scope.
                val p1 = p1 as AnimatedContentScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                // The hosts convert p4 with toInt(), which accepts any Number and narrows it if it
                // is not already an Int. The page branches pass it through checkedIntValue
                // instead, together with the scope, the entry and their labels.
                val p4 = (p4 as Number).toInt()
                // Start and end are each guarded by the same check, so with tracing off no trace
                // call runs and only the body is composed. p4 fills traceEventStart's first flags
                // argument and -1 fills the second. The label string is read only by the tracer.
                if (isTraceInProgress()) {
                    traceEventStart(-2078135007, p4, -1, "view.navigation.ComposableSingletons\$CallsNavGraphKt.lambda\$-2078135007.<anonymous> (CallsNavGraph.kt:19)")
                }
                // The first argument picks which graph's content this host shows. Index 14 and the
                // else arm repeat this shape with HomeGraphContent and SettingsGraphContent, each
                // passing the same trailing 6.
                ScreenHost(CallsGraphContent, p3, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // Unit is the value of this branch and so the result of invoke for this index.
                Unit
            }
            1 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-856116529, p4, -1, "view.navigation.ComposableSingletons\$CallsNavGraphKt.lambda\$-856116529.<anonymous> (CallsNavGraph.kt:23)")
                }
                // Argument lists differ per page: this call has three leading nulls and a trailing
                // 7, while most others take one null and end with 0. When copying a branch, match
                // the callee's own parameter list rather than the neighbouring branch.
                CallPage(null, null, null, p3, 0, 7)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            2 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(1616780039, p4, -1, "view.navigation.ComposableSingletons\$CallsNavGraphKt.lambda\$1616780039.<anonymous> (CallsNavGraph.kt:36)")
                }
                // p3 is the Composer the caller is composing with, and each page receives it
                // directly. Passing any other Composer would compose the page outside the caller's
                // slot.
                SelectContactForCallPage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            3 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                // Index 3 is the only page that passes the horizontal receiver label; every other
                // page passes the vertical one.
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$horizontalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-291344011, p4, -1, "view.navigation.ComposableSingletons\$CameraNavGraphKt.lambda\$-291344011.<anonymous> (CameraNavGraph.kt:14)")
                }
                CameraMlPage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            4 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-1044843823, p4, -1, "view.navigation.ComposableSingletons\$ChatNavGraphKt.lambda\$-1044843823.<anonymous> (ChatNavGraph.kt:472)")
                }
                NewGroupInfoPage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            5 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-1533066789, p4, -1, "view.navigation.ComposableSingletons\$ChatNavGraphKt.lambda\$-1533066789.<anonymous> (ChatNavGraph.kt:492)")
                }
                sharedMediaPage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            6 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-2027837200, p4, -1, "view.navigation.ComposableSingletons\$ChatNavGraphKt.lambda\$-2027837200.<anonymous> (ChatNavGraph.kt:476)")
                }
                UserProfilePage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            7 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-550073412, p4, -1, "view.navigation.ComposableSingletons\$ChatNavGraphKt.lambda\$-550073412.<anonymous> (ChatNavGraph.kt:488)")
                }
                forwardMessagePage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            8 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-61850446, p4, -1, "view.navigation.ComposableSingletons\$ChatNavGraphKt.lambda\$-61850446.<anonymous> (ChatNavGraph.kt:468)")
                }
                NewGroupPage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            9 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(1415913342, p4, -1, "view.navigation.ComposableSingletons\$ChatNavGraphKt.lambda\$1415913342.<anonymous> (ChatNavGraph.kt:480)")
                }
                groupInfoPage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            10 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(1778907130, p4, -1, "view.navigation.ComposableSingletons\$ChatNavGraphKt.lambda\$1778907130.<anonymous> (ChatNavGraph.kt:496)")
                }
                ChatSearchPage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            11 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(432919965, p4, -1, "view.navigation.ComposableSingletons\$ChatNavGraphKt.lambda\$432919965.<anonymous> (ChatNavGraph.kt:484)")
                }
                GroupSettingsRoute(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            12 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(795913753, p4, -1, "view.navigation.ComposableSingletons\$ChatNavGraphKt.lambda\$795913753.<anonymous> (ChatNavGraph.kt:500)")
                }
                ArchivedChatsPage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            13 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(921142931, p4, -1, "view.navigation.ComposableSingletons\$ChatNavGraphKt.lambda\$921142931.<anonymous> (ChatNavGraph.kt:464)")
                }
                NewChatPage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            14 -> {
                val p1 = p1 as AnimatedContentScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(1196750501, p4, -1, "view.navigation.ComposableSingletons\$HomeNavGraphKt.lambda\$1196750501.<anonymous> (HomeNavGraph.kt:19)")
                }
                ScreenHost(HomeGraphContent, p3, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            15 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-1070630172, p4, -1, "view.navigation.ComposableSingletons\$LoginNavGraphKt.lambda\$-1070630172.<anonymous> (LoginNavGraph.kt:31)")
                }
                ProfileSetupPage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            16 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(155699847, p4, -1, "view.navigation.ComposableSingletons\$LoginNavGraphKt.lambda\$155699847.<anonymous> (LoginNavGraph.kt:24)")
                }
                LinkDevicePage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            17 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(1977770575, p4, -1, "view.navigation.ComposableSingletons\$LoginNavGraphKt.lambda\$1977770575.<anonymous> (LoginNavGraph.kt:16)")
                }
                LoginPage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            18 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(2089906246, p4, -1, "view.navigation.ComposableSingletons\$LoginNavGraphKt.lambda\$2089906246.<anonymous> (LoginNavGraph.kt:20)")
                }
                verificationPage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            19 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-1029699451, p4, -1, "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-1029699451.<anonymous> (SettingsNavGraph.kt:44)")
                }
                PrivacyRoute(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            20 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-1222630652, p4, -1, "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-1222630652.<anonymous> (SettingsNavGraph.kt:40)")
                }
                ProfilePage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            21 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-1415561853, p4, -1, "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-1415561853.<anonymous> (SettingsNavGraph.kt:36)")
                }
                SessionDetailsPage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            22 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-1608493054, p4, -1, "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-1608493054.<anonymous> (SettingsNavGraph.kt:32)")
                }
                userSessionsPage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            23 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-257974647, p4, -1, "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-257974647.<anonymous> (SettingsNavGraph.kt:60)")
                }
                // AppUpdatePage takes one more null after the modifier than the other pages.
                AppUpdatePage(modifier = null, null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            24 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-450905848, p4, -1, "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-450905848.<anonymous> (SettingsNavGraph.kt:56)")
                }
                StorageManagementPage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            25 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-578035893, p4, -1, "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-578035893.<anonymous> (SettingsNavGraph.kt:28)")
                }
                QRCodePage(null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            26 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-643837049, p4, -1, "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-643837049.<anonymous> (SettingsNavGraph.kt:52)")
                }
                NotificationPage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            27 -> {
                val p1 = p1 as AnimatedVisibilityScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).checkedIntValue(p1, "\$this\$verticalAnimatedComposable", p2, "it")
                if (isTraceInProgress()) {
                    traceEventStart(-836768250, p4, -1, "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-836768250.<anonymous> (SettingsNavGraph.kt:48)")
                }
                PersonalizePage(modifier = null, p3, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            else -> {
                // Every index without a branch of its own lands here. That includes
                // settingsEntry's 28 and any out-of-range or negative index, and all of them
                // render the settings graph host instead of failing. A new page needs a new
                // numbered branch before this arm, not a reused 28.
                val p1 = p1 as AnimatedContentScope
                val p2 = p2 as NavBackStackEntry
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(2079380509, p4, -1, "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$2079380509.<anonymous> (SettingsNavGraph.kt:24)")
                }
                ScreenHost(SettingsGraphContent, p3, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
        }
    }

    /**
     * Each constant is one shared instance fixed to a single index. These names are the only link
     * between a destination and its numbered branch in invoke, so this list and the when branches
     * must be edited together.
     */
    companion object {
        /**
         * callsEntry (0) is a host branch, so it needs AnimatedContentScope rather than just
         * AnimatedVisibilityScope.
         */
        val callsEntry = NavGraphLambdas(0)
        /**
         * callsHeader renders CallPage and callsFooter renders SelectContactForCallPage. Both are
         * ordinary page branches with the same casts and tracing as the rest.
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
         * AnimatedContentScope and converts p4 with toInt().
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
         * 28 has no branch of its own and reaches the else arm of invoke. Renumbering any constant
         * in this block changes which page it shows, because the index alone selects the body.
         */
        val settingsEntry = NavGraphLambdas(28)
    }
}
