/*
 * Keeps up to five captured arguments and a branch number so that a composable can be called again
 * with the same inputs. Each constructor fills the untyped slots first to fifth in its own order,
 * and either fixes branch or takes it from the caller. invoke switches on branch, casts the slots
 * back to one target's parameter types, and calls that target with the Composer it receives and a
 * recomputed changed mask. A branch only works with a constructor whose slot contents pass that
 * case's casts; otherwise invoke throws ClassCastException. All fields are final, so the same
 * instance can be invoked any number of times.
 */
package view.privacy;

import app.camera.review.ChatCaptureCameraScreenKt;
import app.camera.review.PhotoMediaType;
import app.chat4.ChatUiState;
import app.chat4.GroupChatPageKt;
import app.chat4.GroupChatState;
import app.compose.providers.ComposeProviders;
import app.navigation2.ActionCallbacks;
import app.profile.ProfilePageKt;
import app.startup2.AppKt;
import app.startup2.AppState;
import app.startup2.AppViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import chat2.ChatMessageInputUiState;
import chat2.ChatPageKt;
import chat2.ChatScreenState;

import screens.StandaloneCallNavKt;
import screens.VerifyPinBottomSheetKt;

import view.appUpdate.AppUpdateState;
import view.appUpdate.AppUpdateUi;
import view.component.AttachmentPickerComponents;
import view.component.MessageInputComponentsKt;
import view.component.button.TitleDescriptionButtonKt;
import view.component.messageViews.MediaAlbumComposables;

import dataModel.Contact;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;

// Recompose lambda for composables with five captured arguments; branch selects the target.
public final class DecryptedMessage implements kotlin.jvm.functions.Function2 {

    /**
     * The slots are named by position only, and their meaning depends on the constructor used. For
     * example, fourth holds the key String for branch 12 but the title String for branch 2.
     */
    public final Object fourth;
    public final Object second;
    public final Object fifth;
    public final Object third;
    public final Object first;
    /**
     * Changed mask captured with the arguments. invoke never passes it on as stored: it first sets
     * the lowest bit and then runs the result through updateChangedFlags.
     */
    public final int changedBits;
    /**
     * Values 0 to 14 each pick one case. Any other value, such as 15 or -1, falls to the default
     * case, which calls GroupChatPermissionHandlers.
     */
    public final int branch;

    /**
     * Fixes branch 12 and stores the parameters in slots first to fifth in parameter order. Case
     * 12 reads them back in that same order, so provideEverything receives them exactly as passed
     * here.
     */
    public DecryptedMessage(kotlin.jvm.functions.Function1 onChange, ActionCallbacks callbacks, Float scale, String key,
                            ComposableLambda content, int changedBits) {
        this.branch = 12;
        this.first = onChange;
        this.second = callbacks;
        this.third = scale;
        this.fourth = key;
        this.fifth = content;
        this.changedBits = changedBits;
    }

    /**
     * p0 must be the Composer and p1 an Integer. p1 is unboxed only as a type check, so a wrong
     * type fails with ClassCastException and null fails with NullPointerException; its value is
     * ignored. Every case returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.branch) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Worked example: with changedBits 6, changedBits | 0x1 gives 7, and
                // updateChangedFlags(7) becomes the target's changed argument. Every case repeats
                // this step.
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // Reads the slots as fourth, second, first, third, fifth. The caller-branch
                // constructor whose parameters run from title to list stores them in exactly that
                // order, so with branch 0 the target gets them in constructor order.
                PinSetupKt.TwoStepPinSetupContent((String) fourth, (String) second, (kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function1) third,
                        (kotlin.jvm.functions.Function0) fifth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // The order fourth, second, first, fifth, third matches the constructor whose last
                // parameter is named direction. That constructor therefore serves this case and
                // cases 4, 7 and 11.
                VerifyPinBottomSheetKt.VerifyPinBottomSheet((String) fourth, (LockState) second, (kotlin.jvm.functions.Function1) first,
                        (kotlin.jvm.functions.Function0) fifth, (kotlin.jvm.functions.Function0) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                ProfilePageKt.ProfileHeader((Contact) third, (String) fourth, (String) second, (kotlin.jvm.functions.Function1) first,
                        (Modifier) fifth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // Reads fourth, fifth, second, first, third, the same order as cases 8 and 13 and
                // the default. The constructor taking dialogs and permissionsGranted fills all
                // four, and for this case its two kotlin.Function slots must be Function0 values.
                AppUpdateUi.PrimaryButton((AppUpdateState) fourth, (kotlin.jvm.functions.Function0) fifth, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) first,
                        (kotlin.jvm.functions.Function0) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // All of fourth, second and first are cast to String here, so a lambda stored in
                // any of them makes branch 4 throw.
                StandaloneCallNavKt.StandaloneCallNav((String) fourth, (String) second, (String) first,
                        (kotlin.jvm.functions.Function0) fifth, (kotlin.jvm.functions.Function0) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                AttachmentPickerComponents.AlbumDropdownOverlay((List) second, (String) fourth, (kotlin.jvm.functions.Function1) first,
                        (kotlin.jvm.functions.Function0) fifth, (kotlin.jvm.functions.Function0) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                MessageInputComponentsKt.MessageInput((ChatMessageInputUiState) fourth, (kotlin.jvm.functions.Function1) first,
                        (Modifier.Companion) second, (kotlin.jvm.functions.Function1) third, (kotlin.jvm.functions.Function0) fifth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                TitleDescriptionButtonKt.TitleDescriptionButton((String) fourth, (String) second, (Painter) first,
                        (kotlin.jvm.functions.Function0) fifth, (Modifier) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // second and first are cast to Function2 here. The constructor that fills them
                // accepts any kotlin.Function, so with branch 8 both must be two-argument lambdas.
                ChatCaptureCameraScreenKt.chatCaptureCameraScreen((PhotoMediaType) fourth, (kotlin.jvm.functions.Function0) fifth,
                        (kotlin.jvm.functions.Function2) second, (kotlin.jvm.functions.Function2) first, (Modifier.Companion) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // Cases 9 and 10 read fourth, second, first, third, fifth. Each passes one slot
                // with no cast: fifth here, and third in case 10.
                AppKt.AppContent((SharedFlow) fourth, (ActionCallbacks) second, (G1.j_2) first, (V0.n_2) third,
                        fifth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                AppKt.MainAppContent((AppViewModel) fourth, (V0.n_2) second, (AppState) first, third,
                        (ComposableLambda) fifth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                MediaAlbumComposables.AlbumStackBackHeader((String) fourth, (String) second, (String) first,
                        (kotlin.jvm.functions.Function0) fifth, (Modifier.Companion) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                ComposeProviders.provideEverything((kotlin.jvm.functions.Function1) first, (ActionCallbacks) second, (Float) third,
                        (String) fourth, (ComposableLambda) fifth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                ChatPageKt.chatPermissionHandlers((ChatScreenState) fourth, (kotlin.jvm.functions.Function0) fifth, (kotlin.jvm.functions.Function0) second,
                        (kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function0) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                GroupChatPageKt.GroupChatDialogs((GroupChatState) fourth, (ChatUiState) second, (kotlin.jvm.functions.Function0) fifth,
                        (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function1) first, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                GroupChatPageKt.GroupChatPermissionHandlers((ChatUiState) fourth, (kotlin.jvm.functions.Function0) fifth, (kotlin.jvm.functions.Function0) second,
                        (kotlin.jvm.functions.Function1) first, (kotlin.jvm.functions.Function0) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes branch 2. contact is stored in third because case 2 reads third first, so
     * ProfileHeader receives contact, title, subtitle, onAction and modifier in parameter order.
     */
    public DecryptedMessage(Contact contact, String title, String subtitle, kotlin.jvm.functions.Function1 onAction,
                            Modifier modifier, int changedBits) {
        this.branch = 2;
        this.third = contact;
        this.fourth = title;
        this.second = subtitle;
        this.first = onAction;
        this.fifth = modifier;
        this.changedBits = changedBits;
    }

    /**
     * The caller supplies branch. The kotlin.Function values in second and first are cast by the chosen
     * case; case 13 and the default cast them to kotlin.jvm.functions.Function0 and B5.l.
     */
    public DecryptedMessage(Object dialogs, kotlin.jvm.functions.Function0 permissionsGranted, kotlin.Function permissionHandlers,
                            kotlin.Function topBar, Object mainContent, int changedBits, int branch) {
        this.branch = branch;
        this.fourth = dialogs;
        this.fifth = permissionsGranted;
        this.second = permissionHandlers;
        this.first = topBar;
        this.third = mainContent;
        this.changedBits = changedBits;
    }

    /**
     * Takes branch from the caller. Its slot order (fourth, second, first, third, fifth) fits
     * cases 0, 9 and 10, each of which gets the arguments back in the order given here.
     */
    public DecryptedMessage(Object title, Object searchKey, Object text, Object placeholder,
                            Object list, int changedBits, int branch) {
        this.branch = branch;
        this.fourth = title;
        this.second = searchKey;
        this.first = text;
        this.third = placeholder;
        this.fifth = list;
        this.changedBits = changedBits;
    }

    /**
     * The int named direction is stored as branch, and the slot order fits cases 1, 4, 7 and 11.
     * Example: with branch 7, invoke calls TitleDescriptionButton(title, subtitle, imagePainter,
     * onPrimaryClick, onSecondaryClick).
     */
    public DecryptedMessage(String title, Object subtitle, Object imagePainter, kotlin.jvm.functions.Function0 onPrimaryClick,
                            Object onSecondaryClick, int changedFlags, int direction) {
        this.branch = direction;
        this.fourth = title;
        this.second = subtitle;
        this.first = imagePainter;
        this.fifth = onPrimaryClick;
        this.third = onSecondaryClick;
        this.changedBits = changedFlags;
    }

    /**
     * Fixes branch 5. albums goes into second and searchQuery into fourth, so case 5 passes them
     * as AlbumDropdownOverlay's first two arguments, followed by onSelect, onDismiss and onClose.
     */
    public DecryptedMessage(List albums, String searchQuery, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onDismiss,
                            kotlin.jvm.functions.Function0 onClose, int changedBits) {
        this.branch = 5;
        this.second = albums;
        this.fourth = searchQuery;
        this.first = onSelect;
        this.fifth = onDismiss;
        this.third = onClose;
        this.changedBits = changedBits;
    }

    /**
     * Fixes branch 6. The modifier parameter is typed Modifier.Companion because case 6 casts
     * second to that type, so only the companion object fits, not a chained modifier.
     */
    public DecryptedMessage(ChatMessageInputUiState state, kotlin.jvm.functions.Function1 onMeasured, Modifier.Companion modifier,
                            kotlin.jvm.functions.Function1 onTextChanged, kotlin.jvm.functions.Function0 fetchContacts, int changedBits) {
        this.branch = 6;
        this.fourth = state;
        this.first = onMeasured;
        this.second = modifier;
        this.third = onTextChanged;
        this.fifth = fetchContacts;
        this.changedBits = changedBits;
    }

    /**
     * Fixes branch 14. Case 14 reads the slots as fourth, second, fifth, third, first, which
     * returns groupState, uiState, onDismiss, onConfirm and onEvent in parameter order.
     */
    public DecryptedMessage(GroupChatState groupState, ChatUiState uiState, kotlin.jvm.functions.Function0 onDismiss,
                            kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function1 onEvent, int changedBits) {
        this.branch = 14;
        this.fourth = groupState;
        this.second = uiState;
        this.fifth = onDismiss;
        this.third = onConfirm;
        this.first = onEvent;
        this.changedBits = changedBits;
    }
}
