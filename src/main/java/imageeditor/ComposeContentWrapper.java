/*
 * Packs two arguments, a changed-flags value and a selector into one Function2 so that one of 30
 * composables can be called again later with only a Composer. The constructor fills four final
 * fields once. invoke casts its arguments, switches on dispatchId, casts receiver and callback to
 * the parameter types that target expects, and calls it with the Composer and flags derived from
 * flagsBase. Because nothing changes after construction, every invoke on one instance calls the
 * same target with the same values, and every path returns Unit.INSTANCE.
 */
package imageeditor;

import app.base.NavigationAction;
import app.content.KeyboardAwareKt;
import app.contact.NewContactPage;
import app.contact.NewContactState;
import app.group.members.GroupMemberActionsBottomSheetKt;
import app.group.members.GroupMemberItem;
import app.group.members.ListMembersGroupPageKt;
import app.group.members.ListMembersGroupState;
import app.incomingcall.PermissionScreens;
import app.chat.ui.Permission;
import app.media.MediaHelper;
import app.navigation.transitions.ChatNavGraphKt;
import app.notification.ThemeScreen;
import app.notification.NotificationState;
import app.notify.AutoHideStateHolder;
import app.notify.ScreenAwakeComposables;
import app.core.AppUtils;
import org.jetbrains.compose.resources.DrawableResource;
import app.xlsx.XlsxSheetPreview;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import contacts.ForwardMessagePageKt;
import contacts.ForwardMessageState;
import chat.newgroup.NewGroupInfoPageKt;
import chat.newgroup.NewGroupInfoState;
import group.ChatMediaPreview;
import group.GroupSettingsState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.contacts.ContactsBoxItems;
import ui.list.ListFieldDecorator;
import ui.messageinfo.MessageInfo;
import ui.messageinfo.MessageInfoPage;
import view.component.messageViews.CallLogCardKt;
import view.component.messageViews.CallLogCardColors;
import view.component.messageViews.MediaGalleryContent;
import view.document.ExcelDocumentViewerKt;
import view.group.info.GroupInfoPageKt;
import view.group.info.GroupInfoState;
import view.group.newGroup.NewGroupPageKt;
import view.group.newGroup.NewGroupState;
import view.linkDevice.LinkDeviceState;
import view.lockedChats.ChatLockSettingsPage;
import view.lockedChats.ChatLockSettingsState;
import view.lockedChats.CreateChatLockSecretCodePageKt;
import view.lockedChats.CreateChatLockSecretCodeState;
import view.lockedChats.LockedChatsComponents;
import view.lockedChats.LockedChatsState;
import view.newChat.NewChatComposables;
import view.newChat.NewChatState;
import dataModel.Contact;
import java.util.List;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Implements the raw Function2 interface, so the compiler checks no argument types; they are
 * checked only by the casts inside invoke.
 */
public final class ComposeContentWrapper implements Function2 {
    /**
     * Second value handed to the selected target: a Function0, Function1, Function2,
     * ComposableLambda, Modifier or a plain value, depending on dispatchId.
     */
    public final Object callback;
    /**
     * Selects the target: 0 through 28 each pick a numbered case, and every other value, including
     * negatives, falls to KeyboardAware.
     */
    public final int dispatchId;
    /**
     * Changed-flags value kept from construction; invoke never passes it on as is but always ORs
     * in 1 first.
     */
    public final int flagsBase;
    /**
     * First value handed to the selected target, except in case 5, where it is the object whose
     * Decoration method is called.
     */
    public final Object receiver;

    /**
     * The two ints arrive as flags and then selector, the reverse of their field order, so new
     * ComposeContentWrapper(state, onAction, 6, 9) stores flagsBase 6 and dispatchId 9 and later
     * calls ForwardMessageScreen.
     */
    public ComposeContentWrapper(Object obj, Object obj2, int i, int i2) {
        this.dispatchId = i2;
        this.receiver = obj;
        this.callback = obj2;
        this.flagsBase = i;
    }

    // Restart lambda: re-invokes the composable selected by dispatchId.
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int id = this.dispatchId;
        Composer composer = (Composer) arg1;
        // Casting to Integer throws ClassCastException for any other second argument; the number
        // itself is never read for its value.
        Integer num = (Integer) arg2;
        // Each case casts the two Object fields on every call, not at construction, so a wrapper
        // built with values of the wrong types fails only when it is first invoked.
        switch (id) {
            case 0:
                // The discarded intValue call still unboxes num, so a null second argument throws
                // NullPointerException before any composable runs; every case repeats this step.
                num.intValue();
                // OR-ing 1 sets the lowest bit of the changed mask before updateChangedFlags
                // adjusts it; with flagsBase 6 the target receives updateChangedFlags(7).
                AsyncImageLoader.TextColorOptionItem((TextColorOption) this.receiver, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                CallLogCardKt.CallLogCard((DrawableResource) this.receiver, (CallLogCardColors) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                MediaGalleryContent.MediaGalleryItem((NavigationAction) this.receiver, (Modifier) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                ContactsBoxItems.BoxText((BoxScopeInstance) this.receiver, (DrawableResource) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                // Receiver must be a SharedFlow and callback a Function2 here; neither is checked
                // beyond these casts.
                CallItem.ResourceRegistry.CollectFlow((SharedFlow) this.receiver, (Function2) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 5:
                // Unlike the other cases, this one calls an instance method: receiver is the
                // ListFieldDecorator itself and callback is its only argument besides the Composer
                // and flags.
                num.intValue();
                ((ListFieldDecorator) this.receiver).Decoration((Function2) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                layout.LayoutLocals.ProvideBubbleStyle((layout.BubbleStyle) this.receiver, (ComposableLambda) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                ExcelDocumentViewerKt.SheetTable((XlsxSheetPreview) this.receiver, (Modifier) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                // The roles are reversed compared with most cases: the Function2 is held in
                // receiver and the NavigationAction in callback, so the wrapper must be built in
                // that order.
                unnamed.NavigationActionHosts.NavigationActionHost((Function2) this.receiver, (NavigationAction) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                ForwardMessagePageKt.ForwardMessageScreen((ForwardMessageState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                GroupInfoPageKt.groupInfoScreen((GroupInfoState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                NewGroupPageKt.SelectedMemberChip((Contact) this.receiver, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                NewGroupPageKt.NewGroupScreen((NewGroupState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                // Receiver is cast to a raw List, so the element type is not checked at this
                // point.
                AppUtils.PermissionsLifecycleEffect((List) this.receiver, (androidx.lifecycle.Lifecycle.Event) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                GroupMemberActionsBottomSheetKt.memberSheetHeader((GroupMemberItem) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                ListMembersGroupPageKt.ListMembersGroupScreen((ListMembersGroupState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                NewGroupInfoPageKt.newGroupInfoScreen((NewGroupInfoState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                ChatMediaPreview.GroupSettingsScreen((GroupSettingsState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                PermissionScreens.PermissionRequestScreen((Permission) this.receiver, (ComposableLambda) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                MediaHelper.LinkDeviceScreen((LinkDeviceState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                ChatLockSettingsPage.ChatLockSettingsScreen((ChatLockSettingsState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                CreateChatLockSecretCodePageKt.CreateChatLockSecretCodeScreen((CreateChatLockSecretCodeState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                LockedChatsComponents.LockedChatsScreen((LockedChatsState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 23:
                num.intValue();
                MessageInfoPage.MessageInfoContent((MessageInfo) this.receiver, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 24:
                num.intValue();
                // Receiver must be the AutoHideStateHolder and callback the ComposableLambda that
                // ScreenAwakeHost receives as its content.
                ScreenAwakeComposables.ScreenAwakeHost((AutoHideStateHolder) this.receiver, (ComposableLambda) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 25:
                num.intValue();
                ChatNavGraphKt.consumePendingChatLocation((NavBackStackEntry) this.receiver, (Function2) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 26:
                num.intValue();
                NewChatComposables.NewChatScreen((NewChatState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 27:
                num.intValue();
                NewContactPage.newContactScreen((NewContactState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            case 28:
                num.intValue();
                ThemeScreen.NotificationScreen((NotificationState) this.receiver, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
            // Reached for every dispatchId outside 0 to 28, such as 29 or -1; those instances call
            // KeyboardAware and need receiver to be Modifier.Companion and callback a
            // ComposableLambda, or the casts throw.
            default:
                num.intValue();
                KeyboardAwareKt.KeyboardAware((Modifier.Companion) this.receiver, (ComposableLambda) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsBase | 1));
                return Unit.INSTANCE;
        }
    }
}
