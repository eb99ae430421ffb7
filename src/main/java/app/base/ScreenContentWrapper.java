/*
 * Restarts one of thirty composables when its recompose scope is invalidated, each taking one
 * stored argument plus the composer and flags. The variant selects both the target function and
 * the type the argument is cast to. The changed flags captured at the first call are replayed with
 * the force bit set. A variant whose argument lacks the expected type fails with
 * ClassCastException at the cast.
 */
package app.base;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import app.core.AppUtils;

import app.ui.awake.ScreenAwakeEffects;

import kotlinx.coroutines.flow.SharedFlow;

import app.chat.status.TypingMessageType;

import view.component.messageViews.TypingIndicatorKt;

import java.util.List;

import contacts.ForwardMessagePageKt;
import contacts.ForwardMessageViewModel;

import view.group.info.GroupInfoPageKt;
import view.group.info.GroupInfoViewModel;

import view.group.newGroup.NewGroupPageKt;
import view.group.newGroup.NewGroupViewModel;

import app.group.members.ListMembersGroupPageKt;
import app.group.members.GroupMembersViewModel;

import chat.newgroup.NewGroupInfoPageKt;
import chat.newgroup.NewGroupInfoViewModel;

import group.ChatMediaPreview;
import group.GroupSettingsViewModel;

import app.media.MediaHelper;

import devices.LoggerBean;

import view.lockedChats.ChatLockSettingsPage;
import view.lockedChats.ChatLockSettingsViewModel;
import view.lockedChats.CreateChatLockSecretCodePageKt;
import view.lockedChats.ChatLockSecretCodeViewModel;
import view.lockedChats.LockedChatsComponents;
import view.lockedChats.LockedChatsViewModel;

import ui.messageinfo.MessageInfoPage;
import ui.messageinfo.MessageInfoViewModel;
import ui.messageinfo.MessageInfo;
import ui.messageinfo.MessageInfoReceiptRow;

import app.notify.AutoHideStateHolder;

import view.newChat.NewChatComposables;
import view.newChat.NewChatViewModel;

import app.contact.NewContactPage;
import app.contact.NewContactPageViewModel;

import app.notification.ThemeScreen;
import app.notification.NotificationSettingsViewModel;

import app.callback.LicenseScreen;
import app.callback.PersonalizeViewModel;

import app.di2.PrivacyPage;
import app.di2.ChatInfoMapper;

import app.dispatch.ProfilePage;
import app.dispatch.ProfilePictureViewModel;

import login.LoginHint;
import login.DeviceBean;

import common.ResourceRegistry;
import common.ResultKt;

import m1.o_2;

import qrcode.AboutScreen;
import qrcode.MediaBean;
import qrcode.QrCodeState;

import chat.search.ChatStatus;
import chat.search.ChatSearchViewModel;
import chat.search.HashtagSearchPageKt;
import chat.search.HashtagSearchViewModel;

public final class ScreenContentWrapper implements Function2 {
    /**
     * The only value passed to the target; its runtime type must match what the chosen variant
     * casts to, such as a SharedFlow for 0 or a List for 2.
     */
    public final Object argument;
    public final int changed;
    public final int variant;

    /**
     * Parameter order is (argument, changed flags, variant).
     */
    public ScreenContentWrapper(Object obj, int i, int i1) {
        this.variant = i1;
        this.argument = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The Integer's value is never passed on; each branch only dereferences it through
        // intValue() or getClass(), so a null here throws NullPointerException before the target
        // runs.
        Integer num = (Integer) obj2;
        switch (i) {
            // Variants 0 to 3 restart shared helpers: an effect collector over a SharedFlow, two
            // typing indicator parts and a resource provider around composable content.
            case 0:
                num.intValue();
                // Setting bit 0 forces the restarted call to recompose even when its argument is
                // unchanged; every branch below derives its flags the same way.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The final argument field means every restart hands over the same SharedFlow
                // instance the first call received.
                AppUtils.collectEffectFlow((SharedFlow) this.argument, composer, iUpdateChangedFlags);
                break;
            case 1:
                num.intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TypingIndicatorKt.TypingActivityContent((TypingMessageType) this.argument, composer, iUpdateChangedFlags2);
                break;
            case 2:
                num.intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The cast checks only that the argument is a List; because of erasure a wrong
                // element type surfaces only inside TypingAvatarStack.
                TypingIndicatorKt.TypingAvatarStack((List) this.argument, composer, iUpdateChangedFlags3);
                break;
            case 3:
                num.intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here the argument is itself composable content, so ProvideResources receives a
                // Function2 rather than a view model.
                ResourceRegistry.ProvideResources((Function2) this.argument, composer, iUpdateChangedFlags4);
                break;
            // From variant 4 on, most branches null-check the Integer with getClass() instead of
            // unboxing it; the outcome is the same because the value is unused.
            case 4:
                num.getClass();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ForwardMessagePageKt.ForwardMessagePage((ForwardMessageViewModel) this.argument, composer, iUpdateChangedFlags5);
                break;
            case 5:
                num.getClass();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // groupInfoPage takes the flags first and the view model second, unlike its
                // neighbours, so this argument order must be kept when editing the branch.
                GroupInfoPageKt.groupInfoPage(iUpdateChangedFlags6, (GroupInfoViewModel) this.argument, composer);
                break;
            case 6:
                num.getClass();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NewGroupPageKt.NewGroupPage((NewGroupViewModel) this.argument, composer, iUpdateChangedFlags7);
                break;
            case 7:
                num.getClass();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ListMembersGroupPageKt.ListMembersGroupPage((GroupMembersViewModel) this.argument, composer, iUpdateChangedFlags8);
                break;
            case 8:
                num.getClass();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NewGroupInfoPageKt.newGroupInfoPage((NewGroupInfoViewModel) this.argument, composer, iUpdateChangedFlags9);
                break;
            case 9:
                num.getClass();
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatMediaPreview.GroupSettingsPage((GroupSettingsViewModel) this.argument, composer, iUpdateChangedFlags10);
                break;
            case 10:
                num.getClass();
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MediaHelper.LinkDevicePage((LoggerBean) this.argument, composer, iUpdateChangedFlags11);
                break;
            case 11:
                num.getClass();
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatLockSettingsPage.ChatLockSettingsRoute((ChatLockSettingsViewModel) this.argument, composer, iUpdateChangedFlags12);
                break;
            case 12:
                num.getClass();
                int iUpdateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Each locked-chat variant from 11 to 13 expects its own view model class; passing
                // one of the others fails at the cast.
                CreateChatLockSecretCodePageKt.CreateChatLockSecretCodePage((ChatLockSecretCodeViewModel) this.argument, composer, iUpdateChangedFlags13);
                break;
            case 13:
                num.getClass();
                int iUpdateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LockedChatsComponents.LockedChatsPage((LockedChatsViewModel) this.argument, composer, iUpdateChangedFlags14);
                break;
            case 14:
                num.getClass();
                int iUpdateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MessageInfoPage.MessageInfoPage((MessageInfoViewModel) this.argument, composer, iUpdateChangedFlags15);
                break;
            // Variants 15 and 16 pass data objects rather than view models: a MessageInfo for the
            // preview header and a MessageInfoReceiptRow for one receipt row.
            case 15:
                num.intValue();
                int iUpdateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MessageInfoPage.MessagePreviewHeader((MessageInfo) this.argument, composer, iUpdateChangedFlags16);
                break;
            case 16:
                num.intValue();
                int iUpdateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MessageInfoPage.ReceiptRow((MessageInfoReceiptRow) this.argument, composer, iUpdateChangedFlags17);
                break;
            // Variant 17 restarts an effect driven by an AutoHideStateHolder, unboxing the Integer
            // like the helper variants.
            case 17:
                num.intValue();
                int iUpdateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenAwakeEffects.PlatformScreenAwakeEffect((AutoHideStateHolder) this.argument, composer, iUpdateChangedFlags18);
                break;
            // Variants 18 to 24 each restart a page or route function with the one view model or
            // bean stored at construction, so the page keeps the same instance across restarts.
            case 18:
                num.getClass();
                int iUpdateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NewChatComposables.NewChatPage((NewChatViewModel) this.argument, composer, iUpdateChangedFlags19);
                break;
            case 19:
                num.getClass();
                int iUpdateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NewContactPage.newContactPage((NewContactPageViewModel) this.argument, composer, iUpdateChangedFlags20);
                break;
            case 20:
                num.getClass();
                int iUpdateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ThemeScreen.NotificationSettingsPage((NotificationSettingsViewModel) this.argument, composer, iUpdateChangedFlags21);
                break;
            case 21:
                num.getClass();
                int iUpdateChangedFlags22 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LicenseScreen.PersonalizePage((PersonalizeViewModel) this.argument, composer, iUpdateChangedFlags22);
                break;
            case 22:
                num.getClass();
                int iUpdateChangedFlags23 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // PrivacyPage takes a ChatInfoMapper as its sole input here, not a class named as
                // a view model.
                PrivacyPage.PrivacyPage((ChatInfoMapper) this.argument, composer, iUpdateChangedFlags23);
                break;
            case 23:
                num.getClass();
                int iUpdateChangedFlags24 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfilePage.ProfileRoute((ProfilePictureViewModel) this.argument, composer, iUpdateChangedFlags24);
                break;
            case 24:
                num.getClass();
                int iUpdateChangedFlags25 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LoginHint.DeviceContent((DeviceBean) this.argument, composer, iUpdateChangedFlags25);
                break;
            case 25:
                num.intValue();
                int iUpdateChangedFlags26 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // ResultContent receives the stored o_2 value unchanged; nothing in this branch
                // inspects it.
                ResultKt.ResultContent((o_2) this.argument, composer, iUpdateChangedFlags26);
                break;
            case 26:
                num.getClass();
                int iUpdateChangedFlags27 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AboutScreen.MediaContent((MediaBean) this.argument, composer, iUpdateChangedFlags27);
                break;
            case 27:
                num.intValue();
                int iUpdateChangedFlags28 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // QrCodeState is forwarded as stored, so a restart redraws from the same state
                // object it was built with.
                AboutScreen.QrCodeContent((QrCodeState) this.argument, composer, iUpdateChangedFlags28);
                break;
            // Variant 28 and the default restart search pages; the default catches 29 and every
            // unlisted value, so an out-of-range variant ends up casting the argument to
            // HashtagSearchViewModel.
            case 28:
                num.getClass();
                int iUpdateChangedFlags29 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatStatus.ChatSearchPage((ChatSearchViewModel) this.argument, composer, iUpdateChangedFlags29);
                break;
            default:
                num.getClass();
                int iUpdateChangedFlags30 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HashtagSearchPageKt.hashtagSearchPage((HashtagSearchViewModel) this.argument, composer, iUpdateChangedFlags30);
                break;
        }
        return Unit.INSTANCE;
    }
}
