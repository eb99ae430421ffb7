/*
 * Holds the arguments of one composable call so the call can run again on recomposition. Kind 0
 * replays AppContentKt.UpdateBottomSheet and kind 1 replays MessageInputKt.messageTextInputArea.
 * Both shapes share the same loosely typed fields, so invoke casts each field back to the type its
 * constructor stored. The second argument of invoke is read and discarded.
 */
package app.content;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chat.ChatMessageInputUiState;

import view.component.MessageInputKt;

// Restart lambdas that re-invoke UpdateBottomSheet (kind 0) or the message text
// input area (kind 1) with the captured arguments and changed flags.
public final class ComposableWrapper implements kotlin.jvm.functions.Function2 {
    /**
     * Field roles differ by kind. In kind 0, thirdArg is a String and fifthArg is the onDelete
     * callback. In kind 1, thirdArg is the text-change callback and fifthArg is the keyboard
     * callback. Editing either constructor requires the matching cast in invoke.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final boolean flag;
    public final kotlin.jvm.functions.Function0 firstCallback;
    public final kotlin.jvm.functions.Function0 secondCallback;
    public final Object fourthArg;
    public final kotlin.Function fifthArg;
    public final kotlin.jvm.functions.Function0 thirdCallback;
    public final kotlin.jvm.functions.Function0 fourthCallback;
    public final int intArg;

    public final int changed;

    public final int changed1;

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer $composer = (Composer) o;
        switch (this.kind) {
            case 0:
                ((Integer) o1).intValue();
                // OR-ing 1 into the saved changed flags forces the replayed call to run its body
                // instead of skipping, and updateChangedFlags adjusts the other bits for the new
                // call. changed1 is adjusted without the forcing bit.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // thirdArg holds str3 and is passed sixth, after intArg, so the field names do not
                // follow call positions.
                AppContentKt.UpdateBottomSheet((String)this.firstArg, (String)this.secondArg, this.flag, (DownloadState) this.fourthArg, this.intArg, (String)this.thirdArg, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, (kotlin.jvm.functions.Function0)this.fifthArg, $composer, $dirty, RecomposeScopeImplKt.updateChangedFlags(this.changed1));
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) o1).intValue();
                int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MessageInputKt.messageTextInputArea((RowScopeInstance) this.firstArg, (ChatMessageInputUiState) this.secondArg, (kotlin.jvm.functions.Function1) this.thirdArg, this.flag, this.firstCallback, this.secondCallback, (Modifier.Companion) this.fourthArg, (kotlin.jvm.functions.Function1) this.fifthArg, this.thirdCallback, this.fourthCallback, this.intArg, $composer, $dirty1, RecomposeScopeImplKt.updateChangedFlags(this.changed1));
                return kotlin.Unit.INSTANCE;
        }
    }

    public ComposableWrapper(String str, String str2, boolean z, DownloadState downloadState, int i, String str3, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onDownload, kotlin.jvm.functions.Function0 onInstall, kotlin.jvm.functions.Function0 onCancelDownload, kotlin.jvm.functions.Function0 onDelete, int $changed, int $changed1) {
        this.kind = 0;
        this.firstArg = str;
        this.secondArg = str2;
        this.flag = z;
        this.fourthArg = downloadState;
        this.intArg = i;
        this.thirdArg = str3;
        this.firstCallback = onDismiss;
        this.secondCallback = onDownload;
        this.thirdCallback = onInstall;
        this.fourthCallback = onCancelDownload;
        this.fifthArg = onDelete;
        this.changed = $changed;
        this.changed1 = $changed1;
    }

    public ComposableWrapper(RowScopeInstance rowScopeInstance, ChatMessageInputUiState uiState, kotlin.jvm.functions.Function1 onTextChanged, boolean z, kotlin.jvm.functions.Function0 onAttachClick, kotlin.jvm.functions.Function0 onVoiceToggle, Modifier.Companion focusRequester, kotlin.jvm.functions.Function1 keyboardCallback, kotlin.jvm.functions.Function0 publishStateCallback, kotlin.jvm.functions.Function0 composeStateCallback, int i, int $changed, int $changed1) {
        this.kind = 1;
        this.firstArg = rowScopeInstance;
        this.secondArg = uiState;
        this.thirdArg = onTextChanged;
        this.flag = z;
        this.firstCallback = onAttachClick;
        this.secondCallback = onVoiceToggle;
        this.fourthArg = focusRequester;
        this.fifthArg = keyboardCallback;
        this.thirdCallback = publishStateCallback;
        this.fourthCallback = composeStateCallback;
        this.intArg = i;
        this.changed = $changed;
        this.changed1 = $changed1;
    }
}
