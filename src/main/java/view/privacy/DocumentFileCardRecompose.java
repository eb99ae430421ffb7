/*
 * Keeps four captured arguments and a branch number so that one of eighteen composables can be
 * called again with the same inputs. invoke switches on branch, casts the slots to that
 * composable's parameter types, and passes them along with the received Composer and a recomputed
 * changed mask. Seven constructors fill the slots in different orders: three fix branch and four
 * take it from the caller. A branch must be paired with a constructor whose slot contents satisfy
 * that case's casts, or invoke throws ClassCastException. All fields are final, so re-invoking
 * repeats the identical call.
 */
package view.privacy;

import app.camera.review.ChatCaptureCameraScreenKt;
import app.camera.review.PathProvider;
import app.chat4.ChatUiState;
import app.chat4.GroupChatCallbacks;
import app.chat4.GroupChatPageKt;
import app.chat4.GroupChatState;
import app.groupsettings.GroupSettingsPage;
import app.model.chat.UserProfilePageKt;
import app.model.newgroup.GroupInfoPageKt;
import auth.verification.VerificationPage;
import auth.verification.VerificationState;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import chat2.ChatPageKt;
import chat2.ChatScreenState;
import chat2.ChatState;
import chat2.FilePickerManagers;

import message.actions.MessageActionSheetKt;

import app.model.NetworkMediaSettings;

import ui.newgroup.NewGroupPageKt;

import view.AttemptState;
import view.LoginPageKt;
import view.LoginState;
import view.TwoFactorReminderDialogKt;
import view.component.AlreadySavedConfirmDialogKt;
import view.component.InfoMessageCardKt;
import view.component.MessageInputComponentsKt;
import view.component.messageViews.MediaAlbumHeaderKt;
import view.component.otherViews.BackgroundWrapperKt;
import view.storageManagement.MediaSettingsBottomSheetKt;
import view.storageManagement.StorageManagementPageKt;

import viewmodel.LinkProfileViewModel;
import viewmodel.SharedViewModel;

import java.util.Set;

import kotlinx.coroutines.flow.SharedFlow;

// Recompose lambda: re-invokes the composable selected by branch with the captured arguments.
public final class DocumentFileCardRecompose implements kotlin.jvm.functions.Function2 {

    /**
     * Positional slots with no fixed meaning. For example, first is a LinkProfileViewModel for
     * branches 0, 2 and 3 but a Modifier for branch 15.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Changed mask for the restarted call. invoke sets its lowest bit before updateChangedFlags,
     * so a stored 4 reaches that call as 5.
     */
    public final int changedBits;
    /**
     * Values 0 to 16 pick a named case. Anything else, such as 17 or -1, runs the default case,
     * which calls GroupSettingsRow.
     */
    public final int branch;

    /**
     * Stores first to fourth in parameter order. This fits the cases that read first, second,
     * third, fourth: 2, 3, 9, 13, 14 and 16.
     */
    public DocumentFileCardRecompose(int changedBits, int branch, Object first, Object second,
                                     Object third, Object fourth, boolean stale) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedBits = changedBits;
    }

    /**
     * The action goes into third and the callback into fourth. The kotlin.Function in second is cast by the
     * chosen case to whatever type that case reads from the slot.
     */
    public DocumentFileCardRecompose(Object first, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 callback,
                                     kotlin.Function function, int changedBits, int branch) {
        // The slot order first, third, fourth, second fits cases 1 and 10, which receive first,
        // action, callback and function in that order. Case 1 needs function to be a Function0;
        // case 10 needs a Function1.
        this.branch = branch;
        this.first = first;
        this.third = action;
        this.fourth = callback;
        this.second = function;
        this.changedBits = changedBits;
    }

    /**
     * Parameters arrive as first, second, fourth, third, so cases reading that order (0, 4, 5, 12
     * and the default) get them back unchanged. For case 12, the parameter named third must be a
     * ComposableLambda.
     */
    public DocumentFileCardRecompose(Object first, Object second, Object fourth,
                                     Object third, int changedBits, int branch) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changedBits = changedBits;
    }

    /**
     * Fixes branch 7. secondaryAction is stored in first and read third, so
     * AlreadySavedConfirmDialog receives title, primaryAction, secondaryAction and modifier in
     * order.
     */
    public DocumentFileCardRecompose(String title, kotlin.jvm.functions.Function0 primaryAction, kotlin.jvm.functions.Function0 secondaryAction,
                                     Modifier.Companion modifier, int changedBits) {
        this.branch = 7;
        this.second = title;
        this.third = primaryAction;
        this.first = secondaryAction;
        this.fourth = modifier;
        this.changedBits = changedBits;
    }

    /**
     * Fixes branch 15 for GroupNameField. modifier is stored in first, which case 15 reads last.
     */
    public DocumentFileCardRecompose(String text, kotlin.jvm.functions.Function1 onTextChange, kotlin.jvm.functions.Function0 onAction,
                                     Modifier modifier, int changedBits) {
        this.branch = 15;
        this.second = text;
        this.fourth = onTextChange;
        this.third = onAction;
        this.first = modifier;
        this.changedBits = changedBits;
    }

    /**
     * Typing the first parameter as String keeps second a String, which cases 6 and 8 both
     * require. Both cases read second, first, fourth, third, so they get the parameters in the
     * order given.
     */
    public DocumentFileCardRecompose(String second, Object first, Object fourth, Object third,
                                     int changedBits, int branch) {
        this.branch = branch;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.changedBits = changedBits;
    }

    /**
     * Fixes branch 11. title and subtitle go to second and first, so MediaAlbumStackBackHeader
     * receives title before subtitle.
     */
    public DocumentFileCardRecompose(String title, String subtitle, kotlin.jvm.functions.Function0 onBack,
                                     Modifier.Companion modifier, int changedBits) {
        this.branch = 11;
        this.second = title;
        this.first = subtitle;
        this.third = onBack;
        this.fourth = modifier;
        this.changedBits = changedBits;
    }

    /**
     * p0 must be the Composer and p1 an Integer. p1 is unboxed only as a type check and throws
     * NullPointerException when null. Every path returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.branch) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // Cases 0, 2 and 3 all cast first to LinkProfileViewModel, so with any of these
                // branches that slot must hold the view model.
                MessageActionSheetKt.CancelReportRemoveMessageActionBottomSheet((LinkProfileViewModel) first,
                        (String) second, (kotlin.jvm.functions.Function1) fourth, (kotlin.jvm.functions.Function0) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                UserProfilePageKt.ProfileEffectHandler((SharedFlow) first, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function1) fourth,
                        (kotlin.jvm.functions.Function0) second, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                MediaSettingsBottomSheetKt.MediaSettingsBottomSheet((LinkProfileViewModel) first,
                        (NetworkMediaSettings) second, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function1) fourth, composer,
                        changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                StorageManagementPageKt.StorageManagementPage((LinkProfileViewModel) first, (String) second,
                        (kotlin.jvm.functions.Function0) third, (Modifier) fourth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // Cases 4, 5 and 16 read a ColumnScopeInstance from first. It is passed as an
                // ordinary argument: the column scope the target composable runs in.
                VerificationPage.VerificationContent((ColumnScopeInstance) first, (VerificationState) second,
                        (kotlin.jvm.functions.Function1) fourth, (Modifier) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                TwoFactorReminderDialogKt.TwoFactorReminderContent((ColumnScopeInstance) first,
                        (AttemptState) second, (kotlin.jvm.functions.Function1) fourth, (Modifier) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                LoginPageKt.LoginPage((String) second, (LoginState) first, (kotlin.jvm.functions.Function1) fourth, (kotlin.jvm.functions.Function0) third,
                        composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                AlreadySavedConfirmDialogKt.AlreadySavedConfirmDialog((String) second, (kotlin.jvm.functions.Function0) third,
                        (kotlin.jvm.functions.Function0) first, (Modifier.Companion) fourth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // ImageVector comes from third, which the String-first constructor fills from its
                // last object parameter.
                InfoMessageCardKt.InfoMessageCard((String) second, (String) first, (Modifier.Companion) fourth,
                        (ImageVector) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                MessageInputComponentsKt.DocumentFileCard((SharedViewModel) first, (String) second, (kotlin.jvm.functions.Function0) third,
                        (Modifier.Companion) fourth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                ChatCaptureCameraScreenKt.CaptureReviewScreen((PathProvider) first, (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function1) fourth,
                        (kotlin.jvm.functions.Function1) second, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                MediaAlbumHeaderKt.MediaAlbumStackBackHeader((String) second, (String) first, (kotlin.jvm.functions.Function0) third,
                        (Modifier.Companion) fourth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                BackgroundWrapperKt.BackgroundWrapper((Modifier) first, (SharedViewModel) second, (Alignment) fourth,
                        (ComposableLambda) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // Cases 13 and 14 cast third to FilePickerManagers or GroupChatCallbacks. They
                // cannot use the constructor that stores a Function0 in third; that pairing fails
                // here.
                ChatPageKt.ChatScreenContent((ChatState) first, (ChatScreenState) second,
                        (FilePickerManagers) third, (kotlin.jvm.functions.Function1) fourth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                GroupChatPageKt.GroupChatContent((GroupChatState) first, (ChatUiState) second,
                        (GroupChatCallbacks) third, (kotlin.jvm.functions.Function1) fourth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                GroupInfoPageKt.GroupNameField((String) second, (kotlin.jvm.functions.Function1) fourth, (kotlin.jvm.functions.Function0) third, (Modifier) first,
                        composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // second must be a kotlinx ImmutableList and third a java.util.Set. A plain List
                // in second fails the cast.
                NewGroupPageKt.ContactsListSection((ColumnScopeInstance) first, (kotlinx.collections.immutable.ImmutableList) second, (Set) third,
                        (kotlin.jvm.functions.Function1) fourth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // Any branch outside 0 to 16 ends here. It reads first, second, fourth, third, as
                // case 0 does.
                GroupSettingsPage.GroupSettingsRow((SharedViewModel) first, (String) second, (String) fourth,
                        (kotlin.jvm.functions.Function0) third, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
