/*
 * Replays one of fifteen composables that each take one boolean plus up to three object arguments,
 * picking the target by caseId when invoked with a Composer. The constructors differ only in
 * parameter order and static types, and each routes its values into arg0, arg1 and arg2
 * differently. Each case then casts those fields to its own target's types. The constructor used
 * at a call site and the caseId passed with it must therefore agree on which field holds which
 * value.
 */
package app.chat.camera;

import view.component.messageViews.LabeledTextRowKt;
import view.component.messageViews.TimestampRangeKt;
import view.component.messageViews.UndoTimerEffect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.contact.Country;
import app.contact.NewContactPage;
import app.core.unit.LazyValue;
import kotlin.Unit;
import app.chat.ui.Permission;
import app.incomingcall.PermissionScreens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import dataModel.Message;

import login.LoginHint;
import login.LoginHintState;
import view.LoginPageKt;
import view.LoginState;
import view.call.CallPageKt;
import userprofile.UserProfileState;
import userprofile.UserProfilePageKt;
import verification.LoginButton;
import verification.VerificationState;
import view.component.ConfirmActionDialogKt;
import view.component.ComponentDialogsKt;
import view.component.ChatListClick;
import view.component.CallTypeBadge;

// Restart lambda: re-invokes the composable selected by caseId with the captured arguments.
public final class ComposableDispatchC implements Function2 {

    /**
     * Values 0 to 13 select named branches; 14 and any other value reach
     * SaveToGalleryPermissionHost.
     */
    public final int caseId;

    public final Object arg1;

    public final Object arg2;

    public final Object arg0;

    public final boolean flag;
    /**
     * Copied into every branch with bit 0 ORed in, then converted by updateChangedFlags.
     */
    public final int changedBits;

    /**
     * Fixes caseId at 11; case 11 reads arg0 and arg1 as Function0s and arg2 as
     * Modifier.Companion, matching these parameters.
     */
    public ComposableDispatchC(Function0 arg0, Function0 arg1, Modifier.Companion arg2, boolean flag, int $changed) {
        this.caseId = 11;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
        this.changedBits = $changed;
    }

    /**
     * Its fourth parameter must be statically a Modifier and goes into arg0, as the
     * Modifier-reading cases such as 3, 6, 7, 8 and 10 expect.
     */
    public ComposableDispatchC(Object arg1, Object arg2, boolean flag, Modifier arg0, int $changed, int caseId) {
        this.caseId = caseId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
        this.arg0 = arg0;
        this.changedBits = $changed;
    }

    /**
     * The boolean comes second here, so this overload never competes with the one above; its
     * LazyValue is stored in arg0.
     */
    public ComposableDispatchC(Object arg1, boolean flag, Function1 arg2, LazyValue arg0, int $changed, int caseId) {
        this.caseId = caseId;
        this.arg1 = arg1;
        this.flag = flag;
        this.arg2 = arg2;
        this.arg0 = arg0;
        this.changedBits = $changed;
    }

    /**
     * Preferred over the next overload whenever the second argument is statically a Function0 and
     * the fourth a LazyValue. In that case the second argument goes to arg0 rather than arg1.
     */
    public ComposableDispatchC(boolean flag, Function0 arg0, Object arg1, LazyValue arg2, int $changed, int caseId) {
        this.caseId = caseId;
        this.flag = flag;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changedBits = $changed;
    }

    /**
     * Writes its second parameter to arg1, third to arg2 and fourth to arg0.
     */
    public ComposableDispatchC(boolean flag, Object arg1, Object arg2, Object arg0, int $changed, int caseId) {
        this.caseId = caseId;
        this.flag = flag;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg0 = arg0;
        this.changedBits = $changed;
    }

    // The trailing flag is unused; it only distinguishes this argument order from the overload above.
    public ComposableDispatchC(boolean flag, Object arg1, Object arg0, Object arg2, int $changed, int caseId, boolean alternateOrder) {
        this.caseId = caseId;
        this.flag = flag;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.changedBits = $changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // arg1 is the String, arg2 is read as a Function1 and arg0 as a Function0.
                CaptureComposablesKt.captureVideoPreview((String) this.arg1, this.flag, (Function1) this.arg2, (Function0) this.arg0, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String str = (String) this.arg2;
                Modifier.Companion companion = (Modifier.Companion) this.arg0;
                // The flag leads, arg1 and arg2 supply the two Strings, and arg0 must be a
                // Modifier.Companion.
                LabeledTextRowKt.LabeledTextRow(this.flag, (String) this.arg1, str, companion, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.arg2;
                Modifier modifier = (Modifier) this.arg1;
                // arg1 holds the Modifier and arg2 the ComposableLambda, which the callee takes
                // last; arg0 is the Function0.
                UndoTimerEffect.UndoTimerContainer(this.flag, (Function0) this.arg0, modifier, composableLambda, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Long l = (Long) this.arg2;
                Modifier modifier = (Modifier) this.arg0;
                // arg1 and arg2 are cast to Long without unboxing, so a stored null reaches
                // TimestampRange as null.
                TimestampRangeKt.TimestampRange(this.flag, (Long) this.arg1, l, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Permission permissionSet = (Permission) this.arg1;
                Function0 function0 = (Function0) this.arg0;
                Modifier.Companion companion = (Modifier.Companion) this.arg2;
                // The Modifier.Companion from arg2 is passed before the Function0 from arg0.
                PermissionScreens.GetPermissionScreen(this.flag, permissionSet, companion, function0, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // arg0 must be a Country here and arg2 the Function1, with the String from
                // arg1 in between.
                NewContactPage.CountryField(this.flag, (String) this.arg1, (Country) this.arg0, (Function1) this.arg2, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // The flag moves to third position, after the state in arg1 and the callback in
                // arg2; cases 7 and 10 use the same layout.
                LoginHint.LoginHintView((LoginHintState) this.arg1, (Function1) this.arg2, this.flag, (Modifier) this.arg0, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                boolean value = this.flag;
                Modifier modifier = (Modifier) this.arg0;
                LoginPageKt.LoginView((LoginState) this.arg1, (Function1) this.arg2, value, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String str = (String) this.arg1;
                String str2 = (String) this.arg2;
                boolean property = this.flag;
                Modifier modifier = (Modifier) this.arg0;
                // Two Strings from arg1 and arg2, then the flag and the Modifier from arg0.
                CallPageKt.CallTitle(str, str2, property, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // arg2 and arg0 are both ValueCallbacks passed in that order, so exchanging them
                // at construction would go unnoticed by the casts.
                UserProfilePageKt.UserProfileScreen((UserProfileState) this.arg1, this.flag, (Function1) this.arg2, (Function1) this.arg0, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                boolean verificationState = this.flag;
                Modifier modifier = (Modifier) this.arg0;
                LoginButton.VerificationView((VerificationState) this.arg1, (Function1) this.arg2, verificationState, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Modifier.Companion companion = (Modifier.Companion) this.arg2;
                Function0 function0 = (Function0) this.arg1;
                boolean icon = this.flag;
                // Uses the field layout of the fixed caseId 11 constructor, with the flag passed
                // last.
                CallTypeBadge.Badge((Function0) this.arg0, function0, companion, icon, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function1 valueCallback = (Function1) this.arg2;
                Modifier.Companion companion = (Modifier.Companion) this.arg0;
                // Here arg0 holds a Modifier.Companion and arg2 the Function1.
                ConfirmActionDialogKt.ConfirmDialogCheckRow(this.flag, (String) this.arg1, valueCallback, companion, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Message message = (Message) this.arg1;
                Function0 function0 = (Function0) this.arg0;
                Modifier modifier = (Modifier) this.arg2;
                // arg1 is the Message, arg0 the Function0 and arg2 the Modifier.
                ChatListClick.MessageClickItem(this.flag, message, function0, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function0 initiatorName = (Function0) this.arg2;
                boolean avatarUrl = this.flag;
                // The flag goes last, after three Function0 values taken from arg0, arg1 and arg2
                // in that order.
                ComponentDialogsKt.SaveToGalleryPermissionHost((Function0) this.arg0, (Function0) this.arg1, initiatorName, avatarUrl, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
