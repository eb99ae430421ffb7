/*
 * Holds one deferred call to one of sixteen composables and replays it when invoked with a
 * Composer, picking the target by caseId. A constructor stores up to five arguments in the untyped
 * arg fields plus the caller's change bits. Later, invoke casts each field back to the parameter
 * type its target expects and forwards it, so the field a constructor writes and the field a case
 * reads must agree. No field changes after construction, so the same instance can be invoked any
 * number of times and always replays the same call.
 */
package app.chat.camera;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.content.AppContentKt;
import app.content.AppState;
import app.content.AppViewModel;
import app.di2.TextFieldPairKt;
import app.di2.VerifyPinState;
import app.chat.ChatComposerState;
import app.chat.ChatPageKt;
import app.chat.status.TypingMessageType;
import kotlin.Unit;
import app.groupchat.GroupChatPage;
import app.groupchat.GroupChatState;
import app.groupchat.GroupChatUiState;
import app.group.members.ListMembersGroupPageKt;
import app.messages.ordering.MessageOrdering;
import app.providers2.ComposeProviders;
import app.core.AppUtils;
import app.support2.AppUtilsKt;
import org.jetbrains.compose.resources.DrawableResource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import dataModel.Contact;
import navigation.BackStackEntryResolver;
import concurrency.ThreadPool;
import splash.DownloadState;
import splash.SplashScreenContent;
import userprofile.UserProfilePageKt;
import view.component.ChatPageComposables;
import view.component.messageViews.MediaGalleryContentKt;
import view.component.messageViews.TypingIndicatorKt;
import kotlinx.coroutines.flow.SharedFlow;
import java.util.List;

// Restart lambda: re-invokes the composable selected by caseId with the captured arguments.
public final class ComposableDispatchA implements Function2 {

    /**
     * Chooses the branch in invoke: values 0 to 14 select named cases, and every other value,
     * negatives included, falls through to ChatItemList.
     */
    public final int caseId;

    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    /**
     * Holds a Modifier.Companion in cases 0 and 1, a ComposableLambda in cases 9 and 12, and in
     * case 8 is forwarded without any cast.
     */
    public final Object arg4;
    /**
     * Change bits captured at construction; every branch ORs in bit 0 and passes the result
     * through the runtime's updateChangedFlags before calling its target.
     */
    public final int changedBits;

    /**
     * Fixes caseId at 4, so instances built this way always replay GroupChatDialogs; each
     * parameter lands in the field that case 4 reads in the same position.
     */
    public ComposableDispatchA(GroupChatState arg0, GroupChatUiState arg1, Function0 arg2, Function0 arg3, Function1 arg4, int $changed) {
        this.caseId = 4;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changedBits = $changed;
    }

    /**
     * Writes its third parameter to arg3 and its fourth to arg2. The next overload has the same
     * shape but takes Object fourth, so Java picks this one whenever the fourth argument's static
     * type is Function0. That choice alone decides which fields receive the middle three values.
     */
    public ComposableDispatchA(Object arg0, Object arg1, Object arg3, Function0 arg2, Object arg4, int $changed, int caseId) {
        this.caseId = caseId;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.changedBits = $changed;
    }

    /**
     * Writes its second parameter to arg2, its third to arg1 and its fourth to arg3. It is used
     * when the fourth argument is not statically a Function0.
     */
    public ComposableDispatchA(Object arg0, Object arg2, Object arg1, Object arg3, Object arg4, int $changed, int caseId) {
        this.caseId = caseId;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changedBits = $changed;
    }

    /**
     * Fixes caseId at 10; case 10 reads arg0, arg1, arg3, arg4, arg2, which is exactly this
     * constructor's parameter order.
     */
    public ComposableDispatchA(String arg0, String arg1, Function1 arg3, Function1 arg4, Function0 arg2, int $changed) {
        this.caseId = 10;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.changedBits = $changed;
    }

    /**
     * Receives the Composer and a boxed Integer and returns Unit.INSTANCE on every path; the
     * Integer is only unboxed or null-checked, so a null there throws NullPointerException.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                // Bit 0 is set on the stored bits before conversion; every other branch repeats
                // this same expression.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function2 function2 = (Function2) this.arg3;
                Function2 viewModel = (Function2) this.arg1;
                Function0 function0 = (Function0) this.arg2;
                Modifier.Companion modifier = (Modifier.Companion) this.arg4;
                // Reads arg2 ahead of arg1, so the callee's second parameter comes from arg2; arg4
                // must be a Modifier.Companion itself, not just any Modifier.
                CaptureComposablesKt.chatCaptureCameraScreen((CaptureMode) this.arg0, function0, viewModel, function2, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String str = (String) this.arg0;
                String mimeType = (String) this.arg1;
                Function0 function0 = (Function0) this.arg2;
                String webUrl = (String) this.arg3;
                Modifier.Companion modifier = (Modifier.Companion) this.arg4;
                // webUrl from arg3 is passed third and the Function0 from arg2 fourth, the reverse
                // of their field order.
                MediaGalleryContentKt.MediaGalleryItem(str, mimeType, webUrl, function0, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                List list = (List) this.arg1;
                TypingMessageType messageType2 = (TypingMessageType) this.arg3;
                String str = (String) this.arg4;
                // arg0 is the Modifier and goes first, followed by the String in arg2, then the
                // list in arg1.
                TypingIndicatorKt.TypingIndicatorBubble((Modifier) this.arg0, (String) this.arg2, list, messageType2, str, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Passes arg2 before arg1. Both are Function0, so two swapped callbacks at
                // construction would still pass the casts but reach the wrong parameters.
                ChatPageKt.chatPermissionHandlers((ChatComposerState) this.arg0, (Function0) this.arg2, (Function0) this.arg1, (Function1) this.arg3, (Function0) this.arg4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                GroupChatPage.GroupChatDialogs((GroupChatState) this.arg0, (GroupChatUiState) this.arg1, (Function0) this.arg2, (Function0) this.arg3, (Function1) this.arg4, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Same arg2-before-arg1 ordering as case 3, with a GroupChatUiState in arg0
                // instead.
                GroupChatPage.GroupChatPermissionHandlers((GroupChatUiState) this.arg0, (Function0) this.arg2, (Function0) this.arg1, (Function1) this.arg3, (Function0) this.arg4, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String str = (String) this.arg0;
                Modifier containerColor = (Modifier) this.arg4;
                // arg3 must be a DrawableResource and is passed before the Function0 in arg2;
                // arg4 must be a Modifier.
                ListMembersGroupPageKt.ActionBanner(str, (String) this.arg1, (DrawableResource) this.arg3, (Function0) this.arg2, containerColor, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // The three Strings come from arg0, arg1 and arg3; the two Function0 callbacks
                // follow from arg2 and arg4.
                AppUtilsKt.standaloneCallNav((String) this.arg0, (String) this.arg1, (String) this.arg3, (Function0) this.arg2, (Function0) this.arg4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // arg4 is forwarded as a plain Object, so its type is checked only inside
                // AppContent; arg2 precedes arg1 here.
                AppContentKt.AppContent((SharedFlow) this.arg0, (BackStackEntryResolver) this.arg2, (MessageOrdering) this.arg1, (ThreadPool) this.arg3, this.arg4, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // arg3 goes through uncast, while arg4 must hold a ComposableLambda.
                AppContentKt.MainAppContent((AppViewModel) this.arg0, (ThreadPool) this.arg2, (AppState) this.arg1, this.arg3, (ComposableLambda) this.arg4, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                TextFieldPairKt.TextFieldPair((String) this.arg0, (String) this.arg1, (Function1) this.arg3, (Function1) this.arg4, (Function0) this.arg2, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // The Function1 in arg3 comes before the two Function0 values from arg2 and
                // arg4.
                AppUtils.VerifyPinBottomSheet((String) this.arg0, (VerifyPinState) this.arg1, (Function1) this.arg3, (Function0) this.arg2, (Function0) this.arg4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // arg1 is cast to Float, so a boxed Float must be stored there; arg2 is passed
                // second, ahead of it.
                ComposeProviders.ProvideEverything((Function1) this.arg0, (BackStackEntryResolver) this.arg2, (Float) this.arg1, (String) this.arg3, (ComposableLambda) this.arg4, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Four Function0 fields are passed in the order arg2, arg1, arg3, arg4; they share
                // one type, so a misordering would pass every cast.
                SplashScreenContent.SplashScreen((DownloadState) this.arg0, (Function0) this.arg2, (Function0) this.arg1, (Function0) this.arg3, (Function0) this.arg4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function1 valueCallback = (Function1) this.arg3;
                Modifier modifier = (Modifier) this.arg4;
                // arg2 and arg1 are both Strings and are passed in that order, after the Contact.
                UserProfilePageKt.ProfileHeader((Contact) this.arg0, (String) this.arg2, (String) this.arg1, valueCallback, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Reached for caseId 15 and for any value outside 0 to 14.
                ChatPageComposables.ChatItemList((List) this.arg0, (String) this.arg1, (Function1) this.arg3, (Function0) this.arg2, (Function0) this.arg4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
