/*
 * Implements a two-argument callback that re-runs one of twenty-two screen-level composables,
 * chosen by kind. Each call passes four stored arguments, the Composer from the first argument,
 * and a changed mask built from updateFlags. Each instance is filled once by one of six
 * constructors with different parameter orders. As a result, the same field can hold a state
 * object in one kind and a callback in another. invoke never writes a field, so every re-run
 * receives the captured values. What varies between branches is only which field goes to which
 * parameter and what type it is cast to.
 */
package app.chat.camera;

import view.component.messageViews.MediaGridHelpers;
import view.component.messageViews.DocumentViewerPageKt;

import app.chat.ChatComposerState;
import app.chat.ChatPageKt;
import app.chat.ChatState;
import app.chat.FilePickerManagers;

import app.groupchat.GroupChatPage;
import app.groupchat.GroupChatState;
import app.groupchat.GroupChatUiState;

import view.group.info.GroupInfoPageKt;
import view.group.newGroup.NewGroupPageKt;

import group.ChatMediaPreview;

import app.contact.NewContactPage;
import app.contact.PhoneLookupStatus;

import pdfrender.PdfDocumentSession;
import pdfrender.PdfDocumentViewerKt;

import app.media.MediaHelper;

import app.dispatch.ProfilePage;

import view.HomeMenuItems;
import view.LoginPageKt;
import view.LoginState;
import view.ComposeTextHelper;

import app.storage.MediaSettingsBottomSheetKt;
import app.storage.NotificationScreen;

import verification.LoginButton;
import verification.VerificationState;

import view.component.ActionBarKt;
import view.component.MessageInputKt;
import view.component.ReplyLambda;

import app.model.NetworkMediaSettings;
import app.base.NavigationAction;
import app.upload.UploadTask;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import ui.contacts.ContactSectionKt;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

/** Composable content lambdas that re-run screen composables with updated changed flags. */
public final class ScreenComposableInvoker implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the target composable. Values 0 to 20 each have their own case, and any other value
     * calls selectionBarAction. Only the last constructor sets kind itself, fixing it at 16.
     */
    public final int kind;
    /**
     * These four slots have no fixed type or role; each case casts them as its composable needs.
     * For example, kind 1 reads callbackA as an UploadTask and valueA as a String. A mismatch only
     * shows as a ClassCastException when invoke runs.
     */
    public final Object valueB, callbackB;
    public final Object valueA, callbackA;
    /**
     * The changed mask from the original call. Bit 0 is set on every re-run.
     */
    public final int updateFlags;

    /**
     * Declares valueA as a no-argument callback and callbackB as a Modifier and leaves the other
     * two as Object. This matches kinds such as 2, 6, 7, 17, 19 and 21, which cast those slots
     * this way.
     */
    public ScreenComposableInvoker(Object valueB, Object callbackA, kotlin.jvm.functions.Function0 valueA, Modifier callbackB, int updateFlags, int kind) {
        this.kind = kind;
        this.valueB = valueB;
        this.callbackA = callbackA;
        this.valueA = valueA;
        this.callbackB = callbackB;
        this.updateFlags = updateFlags;
    }

    /**
     * Declares callbackA as a one-argument callback and valueA as a no-argument one. This is the
     * pair read by kinds such as 0, 6, 7, 12, 13 and 15.
     */
    public ScreenComposableInvoker(Object valueB, Object callbackB, kotlin.jvm.functions.Function1 callbackA, kotlin.jvm.functions.Function0 valueA, int updateFlags, int kind) {
        this.kind = kind;
        this.valueB = valueB;
        this.callbackB = callbackB;
        this.callbackA = callbackA;
        this.valueA = valueA;
        this.updateFlags = updateFlags;
    }

    /**
     * Types only valueA, as a no-argument callback; callbackA and callbackB stay Object. This
     * suits kinds such as 8 and 9, where those two hold strings or further callbacks.
     */
    public ScreenComposableInvoker(Object valueB, Object callbackA, Object callbackB, kotlin.jvm.functions.Function0 valueA, int updateFlags, int kind) {
        this.kind = kind;
        this.valueB = valueB;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.valueA = valueA;
        this.updateFlags = updateFlags;
    }

    /**
     * Types callbackA as a one-argument callback and leaves valueA as Object. This matches kinds
     * 4, 5, 10, 14 and 18, where valueA holds a state object or a Modifier.
     */
    public ScreenComposableInvoker(Object valueB, Object valueA, Object callbackB, kotlin.jvm.functions.Function1 callbackA, int updateFlags, int kind) {
        this.kind = kind;
        this.valueB = valueB;
        this.valueA = valueA;
        this.callbackB = callbackB;
        this.callbackA = callbackA;
        this.updateFlags = updateFlags;
    }

    /**
     * Fully untyped form for argument sets that share no callback shape, such as kinds 1, 3 and
     * 20.
     */
    public ScreenComposableInvoker(Object valueB, Object valueA, Object callbackA, Object callbackB, int updateFlags, int kind) {
        this.kind = kind;
        this.valueB = valueB;
        this.valueA = valueA;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.updateFlags = updateFlags;
    }

    /**
     * Fixes kind at 16 and gives all four slots the types mediaSettingsBottomSheet takes.
     * Instances built here therefore always match that case's casts.
     */
    public ScreenComposableInvoker(org.jetbrains.compose.resources.StringResource valueB, NetworkMediaSettings callbackB, kotlin.jvm.functions.Function0 valueA, kotlin.jvm.functions.Function1 callbackA, int updateFlags) {
        this.kind = 16;
        this.valueB = valueB;
        this.callbackB = callbackB;
        this.valueA = valueA;
        this.callbackA = callbackA;
        this.updateFlags = updateFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    // Unboxing the second argument throws if it is null. Its value is otherwise
                    // unused.
                    int i = ((Integer) p2).intValue();
                    // ORs 1 into the captured mask and passes the result through
                    // updateChangedFlags. For example, a captured 6 is sent on as
                    // updateChangedFlags(7).
                    int i2 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // The argument order here is valueB, valueA, callbackA, callbackB. The order
                    // differs from case to case, so check the target's signature before moving a
                    // field.
                    CaptureComposablesKt.captureReviewContent((FilePathProvider) this.valueB, (kotlin.jvm.functions.Function0) this.valueA, (kotlin.jvm.functions.Function1) this.callbackA, (kotlin.jvm.functions.Function1) this.callbackB, composer, i2);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer2 = (Composer) p1;
                    int i3 = ((Integer) p2).intValue();
                    int i4 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    DocumentViewerPageKt.DocumentViewerPage((String) this.valueB, (String) this.valueA, (UploadTask) this.callbackA, (NavigationAction) this.callbackB, composer2, i4);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    ((Integer) p2).getClass();
                    // The getClass call just above only checks that the second argument is not
                    // null, because its int value is never used.
                    int updateFlags = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    MediaGridHelpers.TitledActionRow((String) this.valueB, (String) this.callbackA, (kotlin.jvm.functions.Function0) this.valueA, (Modifier.Companion) this.callbackB, (Composer) p1, updateFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    int i5 = ((Integer) p2).intValue();
                    int i6 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // valueA holds a org.jetbrains.compose.resources.DrawableResource and callbackB a ComposableLambda, which is passed in
                    // fourth position.
                    ContactSectionKt.ContactSection((Modifier) this.valueB, (org.jetbrains.compose.resources.DrawableResource) this.valueA, (Alignment) this.callbackA, (ComposableLambda) this.callbackB, (Composer) p1, i6);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    int i7 = ((Integer) p2).intValue();
                    int i8 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // Cases 4 and 5 share one shape. valueB holds the chat state, valueA a second
                    // state object, callbackB the file-picker managers and callbackA a
                    // one-argument callback. The two FilePickerManagers types come from different
                    // packages.
                    ChatPageKt.chatScreen((ChatState) this.valueB, (ChatComposerState) this.valueA, (FilePickerManagers) this.callbackB, (kotlin.jvm.functions.Function1) this.callbackA, (Composer) p1, i8);
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    int i9 = ((Integer) p2).intValue();
                    int i10 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    GroupChatPage.GroupChatScreen((GroupChatState) this.valueB, (GroupChatUiState) this.valueA, (app.groupchat.FilePickerManagers) this.callbackB, (kotlin.jvm.functions.Function1) this.callbackA, (Composer) p1, i10);
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    int i11 = ((Integer) p2).intValue();
                    int i12 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // Here the Modifier comes last, from callbackB, and callbackA precedes the
                    // no-argument valueA.
                    GroupInfoPageKt.groupSearchBox((String) this.valueB, (kotlin.jvm.functions.Function1) this.callbackA, (kotlin.jvm.functions.Function0) this.valueA, (Modifier) this.callbackB, (Composer) p1, i12);
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    int i13 = ((Integer) p2).intValue();
                    int i14 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    NewGroupPageKt.SelectedMembersCard((List) this.valueB, (kotlin.jvm.functions.Function1) this.callbackA, (kotlin.jvm.functions.Function0) this.valueA, (Modifier) this.callbackB, (Composer) p1, i14);
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    int i15 = ((Integer) p2).intValue();
                    int i16 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // Both strings come from the callback-named slots, and the only callback is
                    // valueA.
                    ChatMediaPreview.MediaPreviewHeader((org.jetbrains.compose.resources.DrawableResource) this.valueB, (String) this.callbackA, (String) this.callbackB, (kotlin.jvm.functions.Function0) this.valueA, (Composer) p1, i16);
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                {
                    int i17 = ((Integer) p2).intValue();
                    int i18 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // All three callbacks here are no-argument ones: valueA, callbackA and
                    // callbackB.
                    NewContactPage.PhoneLookupPanel((PhoneLookupStatus) this.valueB, (kotlin.jvm.functions.Function0) this.valueA, (kotlin.jvm.functions.Function0) this.callbackA, (kotlin.jvm.functions.Function0) this.callbackB, (Composer) p1, i18);
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                {
                    ((Integer) p2).getClass();
                    int updateFlags = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // Kinds 10 and 11 both take a two-argument callback from callbackB. They read
                    // the Modifier from different slots: valueA here and callbackA in kind 11.
                    PdfDocumentViewerKt.PdfDocumentViewer((String) this.valueB, (Modifier) this.valueA, (kotlin.jvm.functions.Function2) this.callbackB, (kotlin.jvm.functions.Function1) this.callbackA, (Composer) p1, updateFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 11:
                {
                    int i19 = ((Integer) p2).intValue();
                    int i20 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    PdfDocumentViewerKt.PdfPagesList((PdfDocumentSession) this.valueB, (Modifier) this.callbackA, (kotlin.jvm.functions.Function2) this.callbackB, (kotlin.jvm.functions.Function0) this.valueA, (Composer) p1, i20);
                    return kotlin.Unit.INSTANCE;
                }
            case 12:
                {
                    int i21 = ((Integer) p2).intValue();
                    int i22 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // Kinds 12, 16 and 17 all start with an org.jetbrains.compose.resources.StringResource taken from valueB.
                    MediaHelper.ProfilePhotoVisibilitySheet((org.jetbrains.compose.resources.StringResource) this.valueB, (String) this.callbackB, (kotlin.jvm.functions.Function1) this.callbackA, (kotlin.jvm.functions.Function0) this.valueA, (Composer) p1, i22);
                    return kotlin.Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer3 = (Composer) p1;
                    int i23 = ((Integer) p2).intValue();
                    int i24 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // Takes a Flow from valueB, with the one-argument callbackA placed between the
                    // no-argument callbacks valueA and callbackB.
                    ProfilePage.EffectHandler((Flow) this.valueB, (kotlin.jvm.functions.Function0) this.valueA, (kotlin.jvm.functions.Function1) this.callbackA, (kotlin.jvm.functions.Function0) this.callbackB, composer3, i24);
                    return kotlin.Unit.INSTANCE;
                }
            case 14:
                {
                    int i25 = ((Integer) p2).intValue();
                    Composer composer4 = (Composer) p1;
                    // Kinds 14 and 18 both pass a ColumnScopeInstance from valueB as the first
                    // argument, with the state object in valueA.
                    ColumnScopeInstance columnScopeInstance = (ColumnScopeInstance) this.valueB;
                    LoginState loginState = (LoginState) this.valueA;
                    kotlin.jvm.functions.Function1 updateMobileNumberViewState = (kotlin.jvm.functions.Function1) this.callbackA;
                    Modifier modifier = (Modifier) this.callbackB;
                    // The mask is computed after the casts here, but from the same captured value,
                    // so the order does not change the result.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    LoginPageKt.GetMobileNumberView(columnScopeInstance, loginState, updateMobileNumberViewState, modifier, composer4, updateChangedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 15:
                {
                    Composer composer5 = (Composer) p1;
                    int i26 = ((Integer) p2).intValue();
                    int i27 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // callbackB carries a HomeMenuItems value in this kind.
                    ComposeTextHelper.MenuItemsRow((String) this.valueB, (HomeMenuItems) this.callbackB, (kotlin.jvm.functions.Function1) this.callbackA, (kotlin.jvm.functions.Function0) this.valueA, composer5, i27);
                    return kotlin.Unit.INSTANCE;
                }
            case 16:
                {
                    int i28 = ((Integer) p2).intValue();
                    int i29 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    Composer composer6 = (Composer) p1;
                    // Every slot has a declared type for this kind, so these casts match what the
                    // kind-16 constructor stored.
                    org.jetbrains.compose.resources.StringResource uiText = (org.jetbrains.compose.resources.StringResource) this.valueB;
                    NetworkMediaSettings networkMediaSettings = (NetworkMediaSettings) this.callbackB;
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.valueA;
                    kotlin.jvm.functions.Function1 valueCallback = (kotlin.jvm.functions.Function1) this.callbackA;
                    MediaSettingsBottomSheetKt.mediaSettingsBottomSheet(uiText, networkMediaSettings, function0, valueCallback, composer6, i29);
                    return kotlin.Unit.INSTANCE;
                }
            case 17:
                {
                    int i30 = ((Integer) p2).intValue();
                    int i31 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    NotificationScreen.NotificationRow((org.jetbrains.compose.resources.StringResource) this.valueB, (String) this.callbackA, (kotlin.jvm.functions.Function0) this.valueA, (Modifier) this.callbackB, (Composer) p1, i31);
                    return kotlin.Unit.INSTANCE;
                }
            case 18:
                {
                    int i32 = ((Integer) p2).intValue();
                    Composer composer7 = (Composer) p1;
                    ColumnScopeInstance columnScopeInstance2 = (ColumnScopeInstance) this.valueB;
                    VerificationState verificationState = (VerificationState) this.valueA;
                    kotlin.jvm.functions.Function1 verifyOTP = (kotlin.jvm.functions.Function1) this.callbackA;
                    Modifier modifier2 = (Modifier) this.callbackB;
                    int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    LoginButton.VerifyButton(columnScopeInstance2, verificationState, verifyOTP, modifier2, composer7, updateChangedFlags2);
                    return kotlin.Unit.INSTANCE;
                }
            case 19:
                {
                    int i33 = ((Integer) p2).intValue();
                    int i34 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    ActionBarKt.ActionBar((String) this.valueB, (kotlin.jvm.functions.Function0) this.valueA, (kotlin.jvm.functions.Function0) this.callbackA, (Modifier.Companion) this.callbackB, (Composer) p1, i34);
                    return kotlin.Unit.INSTANCE;
                }
            case 20:
                {
                    int i35 = ((Integer) p2).intValue();
                    int i36 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // Kind 20 takes no callbacks at all; callbackB carries an ImageVector.
                    ReplyLambda.ReplyPreview((String) this.valueB, (String) this.valueA, (Modifier.Companion) this.callbackA, (ImageVector) this.callbackB, (Composer) p1, i36);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int i37 = ((Integer) p2).intValue();
                    int i38 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // Reached by kind 21 and by any unlisted value, including negatives. An
                    // instance with an unexpected kind therefore fails here with a
                    // ClassCastException rather than skipping the call.
                    MessageInputKt.selectionBarAction((org.jetbrains.compose.resources.DrawableResource) this.valueB, (String) this.callbackA, (kotlin.jvm.functions.Function0) this.valueA, (Modifier.Companion) this.callbackB, (Composer) p1, i38);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
