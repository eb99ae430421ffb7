/*
 * Turns a numeric kind into a fixed, parameterless event and hands it to one callback. The
 * callback and kind are bound once in the constructor. Each invoke() call reads kind, picks the
 * matching singleton action from this package or from the chat-list, verification, extras or
 * add-on packages, and passes it to action.invoke. Kind 19 is the only exception: it passes the
 * callback itself to ParserDslKt.maybe and returns that call's result. Every other kind returns
 * kotlin.Unit.INSTANCE.
 */
package userprofile;

import addons.AddonAction;
import extras.ExtraAction;
import io.ktor.http.parsing.ParserDslKt;
import ui.chatlists.OnAddMemberClick;
import ui.chatlists.OnBackClick;
import ui.chatlists.OnCreateFolderClick;
import ui.chatlists.OnEmojiClick;
import ui.chatlists.OnLimitReachedDismiss;
import ui.chatlists.OnNewChatClick;
import ui.chatlists.OnSearchClick;
import ui.chatlists.OnSettingsClick;
import verification.ResendCodeAction;
import verification.SuccessfulRegistrationAction;
import verification.VerificationBackAction;

public final class ActionDispatcher implements kotlin.jvm.functions.Function0 {
    /**
     * Selector fixed at construction. Values 0 to 28 have their own cases; any other value,
     * negative ones included, reaches the default branch.
     */
    public final int kind;

    /**
     * Receives the chosen action once per invoke() call. For kind 19 it is handed on to
     * ParserDslKt.maybe instead of being called here.
     */
    public final kotlin.jvm.functions.Function1 action;

    public ActionDispatcher(kotlin.jvm.functions.Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // No field changes between calls, so the same instance always delivers the same action.
        // For example, kind 7 sends PaletteUsageAction.INSTANCE, and kind 40 falls through to
        // AddonAction.INSTANCE.
        switch (kind) {
            case 0:
                action.invoke(ChatSettingsAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                action.invoke(ReactionsAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                action.invoke(WifiAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                action.invoke(ExportAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                action.invoke(PaletteClickAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                action.invoke(CloseAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 6:
                action.invoke(DeleteChatConfirmedAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 7:
                action.invoke(PaletteUsageAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 8:
                action.invoke(ImportClickAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 9:
                action.invoke(ImportRequest.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 10:
                action.invoke(ConfirmSelectedAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 11:
                action.invoke(ChatLongClickAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 12:
                action.invoke(ChatContentAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 13:
                action.invoke(MessageLongPress.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 14:
                action.invoke(ScanAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 15:
                action.invoke(VerificationBackAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 16:
                action.invoke(SuccessfulRegistrationAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 17:
                action.invoke(ResendCodeAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Kind 18 sends the same SuccessfulRegistrationAction.INSTANCE as kind 16, so both
            // numbers produce one event.
            case 18:
                action.invoke(SuccessfulRegistrationAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 19:
                // The callback is not invoked here. ktor's maybe { } grammar builder receives it, and its return
                // value becomes this call's result, which need not be kotlin.Unit.INSTANCE.
                return ParserDslKt.maybe(action).invoke();
            case 20:
                action.invoke(OnSearchClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 21:
                action.invoke(OnSettingsClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 22:
                action.invoke(OnNewChatClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 23:
                action.invoke(OnAddMemberClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 24:
                action.invoke(OnBackClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 25:
                action.invoke(OnCreateFolderClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 26:
                action.invoke(OnEmojiClick.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 27:
                action.invoke(OnLimitReachedDismiss.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 28:
                action.invoke(ExtraAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
            // Every kind not listed above lands here and sends AddonAction.INSTANCE, so an
            // unexpected kind never throws.
            default:
                action.invoke(AddonAction.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
