/*
 * Routes one stored argument to one of thirty screen or effect composables, chosen by the variant
 * number fixed at construction. Each branch casts the argument to the type its target expects and
 * calls the target with the Composer and flags built from the stored $$changed. A variant must
 * therefore be paired with an argument of the matching type, or the cast throws
 * ClassCastException. Numbers 0 to 28 select the listed targets, and every other value, negatives
 * included, opens the new-group page.
 */
package view.personalize;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.imageloader.CommonUtils;
import app.util.compat.CompatHelpers;

import app.chat2.ChatListHelper;
import app.chat2.ChatSearchPageKt;
import app.chat4.GroupChatPageKt;
import app.groupchat.GroupChatViewModel;
import app.chat.contacts.ForwardMessageViewModel;
import app.chat.contacts.ForwardMessageViews;
import app.contactcall.ContactsViewModel;
import app.contactcall.SelectContactComponents;
import app.camera2.CameraMlPageKt;
import app.camera2.StateHolder;
import app.model.chat.UserProfilePageKt;
import app.model.chat.UserProfileViewModel;
import app.model.newgroup.GroupInfoPageKt;
import app.model.newgroup.GroupSettingsViewModel;
import app.model.webview.WebViewPageKt;
import app.model.webview.WebViewViewModel;
import app.navhost.SnapshotStore;
import app.profile.ProfilePageKt;
import app.profile.ProfilePictureViewModel;
import app.qrcode.QRCodePageKt;
import app.qrcode.QRCodeState;
import app.qrcode.QRCodeViewModel;
import app.sessions.SessionsViewModel;
import app.sessions.UserSessionsPageKt;

import auth.verification.VerificationPage;
import auth.verification.VerificationViewModel;

import backstack.BackStackArgs;

import chat2.ChatPageKt;
import chat2.ChatPageViewModel;

import kotlin.Unit;

import sharedmedia.SharedMediaPageKt;
import sharedmedia.SharedMediaViewModel;

import ui.newgroup.NewGroupPageKt;
import ui.newgroup.NewGroupViewModel;

import view.AuthViewModel;
import view.CallsPageKt;
import view.CallsViewModel;
import view.FlowHost;
import view.HomePageKt;
import view.HomePageViewModel;
import view.LoginPageKt;
import view.SettingsPage;
import view.SettingsViewModel;
import view.StoryPage;
import view.archivedChats.ArchivedChatsPageKt;
import view.archivedChats.ArchivedChatsViewModel;
import view.privacy.PrivacyPage;
import view.privacy.PrivacyViewModel;
import view.profilesetup.ProfileSetupPageKt;
import view.profilesetup.ProfileSetupViewModel;
import view.sessions.sessionDetails.SessionDetailsPageKt;
import view.sessions.sessionDetails.SessionDetailsViewModel;
import view.storageManagement.StorageManagementPageKt;
import view.storageManagement.StorageManagementViewModel;

import kotlinx.coroutines.flow.SharedFlow;

public final class ComposeRouter implements kotlin.jvm.functions.Function2 {
    /**
     * Change flags captured at construction; every branch receives them with the lowest bit set,
     * after updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Kept as Object so one class can serve every route; its runtime type must match the branch
     * chosen by switching_field, and a null passes the cast and reaches the target as null.
     */
    public final Object argument;
    /**
     * Route number, fixed per instance; see the switch for which value opens which target.
     */
    public final int switching_field;

    public ComposeRouter(Object argument, int changed, int variant) {
        this.switching_field = variant;
        this.argument = argument;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Assigned Unit.INSTANCE in every branch, so invoke returns Unit whatever the route.
        Unit unit;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: stored flags of 4 become 5 here, and the adjusted value is what the chosen page
        // receives; the int passed to invoke is unboxed and dropped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        switch (this.switching_field) {
            case 0:
                PersonalizeViewModel personalizeViewModel = (PersonalizeViewModel) this.argument;
                // Variant 0 opens the personalize page from a PersonalizeViewModel.
                PersonalizePage.PersonalizePage(personalizeViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 1:
                PrivacyViewModel privacyViewModel = (PrivacyViewModel) this.argument;
                // Variant 1 opens the privacy route from a PrivacyViewModel.
                PrivacyPage.PrivacyRoute(privacyViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 2:
                ProfilePictureViewModel profilePictureViewModel = (ProfilePictureViewModel) this.argument;
                ProfilePageKt.ProfilePage(profilePictureViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 3:
                // Variant 3 renders no page: it hands a SharedFlow to CommonUtils.UseEffect, so
                // the argument must be a SharedFlow rather than a view model.
                CommonUtils.UseEffect((SharedFlow) this.argument, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 4:
                ProfileSetupViewModel profileSetupViewModel = (ProfileSetupViewModel) this.argument;
                ProfileSetupPageKt.ProfileSetupPage(profileSetupViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 5:
                QRCodeViewModel qRCodeViewModel = (QRCodeViewModel) this.argument;
                // Variant 5 renders the full QR code page from its view model.
                QRCodePageKt.QRCodePage(qRCodeViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 6:
                QRCodeState qRCodeState = (QRCodeState) this.argument;
                // Variant 6 renders only the QR screen content, from a QRCodeState instead of the
                // view model used by variant 5.
                QRCodePageKt.QRCodeScreenContent(qRCodeState, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 7:
                ChatListHelper chatListHelper = (ChatListHelper) this.argument;
                // Variant 7 opens chat search from a ChatListHelper, not a view model.
                ChatSearchPageKt.ChatSearchPage(chatListHelper, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 8:
                ContactsViewModel contactsViewModel = (ContactsViewModel) this.argument;
                // Variant 8 opens contact selection for a call from a ContactsViewModel.
                SelectContactComponents.SelectContactForCallPage(contactsViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 9:
                SessionsViewModel sessionsViewModel = (SessionsViewModel) this.argument;
                // Variant 9 lists sessions from a SessionsViewModel; variant 10 below opens the
                // details of one session from its own view model.
                UserSessionsPageKt.userSessionsPage(sessionsViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 10:
                SessionDetailsViewModel sessionDetailsViewModel = (SessionDetailsViewModel) this.argument;
                SessionDetailsPageKt.SessionDetailsPage(sessionDetailsViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 11:
                SharedMediaViewModel sharedMediaViewModel = (SharedMediaViewModel) this.argument;
                // Variant 11 shows shared media; variant 12 below shows storage management.
                SharedMediaPageKt.sharedMediaPage(sharedMediaViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 12:
                StorageManagementViewModel storageManagementViewModel = (StorageManagementViewModel) this.argument;
                StorageManagementPageKt.StorageManagementPage(storageManagementViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 13:
                UserProfileViewModel userProfileViewModel = (UserProfileViewModel) this.argument;
                UserProfilePageKt.UserProfilePage(userProfileViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 14:
                VerificationViewModel verificationViewModel = (VerificationViewModel) this.argument;
                // Variant 14 opens verification from a VerificationViewModel.
                VerificationPage.verificationPage(verificationViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 15:
                WebViewViewModel webViewViewModel = (WebViewViewModel) this.argument;
                WebViewPageKt.WebViewPage(webViewViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 16:
                CallsViewModel callsViewModel = (CallsViewModel) this.argument;
                CallsPageKt.CallsPage(callsViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 17:
                HomePageViewModel homePageViewModel = (HomePageViewModel) this.argument;
                // Variant 17 opens the home page; variant 18 below opens login from an
                // AuthViewModel.
                HomePageKt.HomePage(homePageViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 18:
                AuthViewModel authViewModel = (AuthViewModel) this.argument;
                LoginPageKt.LoginPage(authViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 19:
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.argument;
                // Variant 19 opens settings from a SettingsViewModel.
                SettingsPage.SettingsPage(settingsViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 20:
                FlowHost flowHost = (FlowHost) this.argument;
                // Variant 20 takes a FlowHost rather than a view model and opens the story route.
                StoryPage.StoryPageRoute(flowHost, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 21:
                ArchivedChatsViewModel archivedChatsViewModel = (ArchivedChatsViewModel) this.argument;
                ArchivedChatsPageKt.ArchivedChatsPage(archivedChatsViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 22:
                StateHolder stateHolder = (StateHolder) this.argument;
                // Variant 22 needs the camera StateHolder; any other type fails the cast.
                CameraMlPageKt.CameraMlPage(stateHolder, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 23:
                ChatPageViewModel chatPageViewModel = (ChatPageViewModel) this.argument;
                // Variant 23 runs the chat lifecycle handler rather than a page, driven by a
                // ChatPageViewModel.
                ChatPageKt.chatLifecycleHandler(chatPageViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 24:
                SnapshotStore snapshotStore = (SnapshotStore) this.argument;
                // Variant 24 hosts a back stack from a SnapshotStore.
                BackStackArgs.BackStackHost(snapshotStore, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 25:
                ForwardMessageViewModel forwardMessageViewModel = (ForwardMessageViewModel) this.argument;
                // Variant 25 opens the forward-message page from a ForwardMessageViewModel.
                ForwardMessageViews.forwardMessagePage(forwardMessageViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 26:
                GroupChatViewModel groupChatViewModel = (GroupChatViewModel) this.argument;
                // Variant 26 runs the group chat lifecycle handler, in the same way as variant 23
                // does for single chats.
                GroupChatPageKt.GroupChatLifecycleHandler(groupChatViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 27:
                GroupSettingsViewModel groupSettingsViewModel = (GroupSettingsViewModel) this.argument;
                // Variant 27 shows group info from a GroupSettingsViewModel.
                GroupInfoPageKt.groupInfoPage(groupSettingsViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            case 28:
                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) this.argument;
                // Variant 28 expects a two-argument function and passes it to
                // CompatHelpers.onLifecycleEventChanged.
                CompatHelpers.onLifecycleEventChanged(function2, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
            default:
                // Any number outside 0 to 28 lands here, so an unexpected variant opens the
                // new-group page, and the cast throws unless the argument is a NewGroupViewModel.
                NewGroupViewModel newGroupViewModel = (NewGroupViewModel) this.argument;
                NewGroupPageKt.NewGroupPage(newGroupViewModel, composer, updateChangedFlags);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
