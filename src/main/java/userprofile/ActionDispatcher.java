/*
 * Turns a numeric kind into a fixed, parameterless event and hands it to one callback. The
 * callback and kind are bound once in the constructor. Each invoke() call reads kind, picks the
 * matching singleton action from this package or from the chat-list, verification, extras or
 * add-on packages, and passes it to action.invoke. Kind 19 is the only exception: it passes the
 * callback itself to ParserDslKt.a and returns that call's result. Every other kind returns
 * C5.G_2.a.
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

public final class ActionDispatcher implements U5.a_2 {
    /**
     * Selector fixed at construction. Values 0 to 28 have their own cases; any other value,
     * negative ones included, reaches the default branch.
     */
    public final int kind;

    /**
     * Receives the chosen action once per invoke() call. For kind 19 it is handed on to
     * ParserDslKt.a instead of being called here.
     */
    public final U5.l action;

    public ActionDispatcher(U5.l action, int kind) {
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
                return C5.G_2.a;
            case 1:
                action.invoke(ReactionsAction.INSTANCE);
                return C5.G_2.a;
            case 2:
                action.invoke(WifiAction.INSTANCE);
                return C5.G_2.a;
            case 3:
                action.invoke(ExportAction.INSTANCE);
                return C5.G_2.a;
            case 4:
                action.invoke(PaletteClickAction.INSTANCE);
                return C5.G_2.a;
            case 5:
                action.invoke(CloseAction.INSTANCE);
                return C5.G_2.a;
            case 6:
                action.invoke(DeleteChatConfirmedAction.INSTANCE);
                return C5.G_2.a;
            case 7:
                action.invoke(PaletteUsageAction.INSTANCE);
                return C5.G_2.a;
            case 8:
                action.invoke(ImportClickAction.INSTANCE);
                return C5.G_2.a;
            case 9:
                action.invoke(ImportRequest.INSTANCE);
                return C5.G_2.a;
            case 10:
                action.invoke(ConfirmSelectedAction.INSTANCE);
                return C5.G_2.a;
            case 11:
                action.invoke(ChatLongClickAction.INSTANCE);
                return C5.G_2.a;
            case 12:
                action.invoke(ChatContentAction.INSTANCE);
                return C5.G_2.a;
            case 13:
                action.invoke(MessageLongPress.INSTANCE);
                return C5.G_2.a;
            case 14:
                action.invoke(ScanAction.INSTANCE);
                return C5.G_2.a;
            case 15:
                action.invoke(VerificationBackAction.INSTANCE);
                return C5.G_2.a;
            case 16:
                action.invoke(SuccessfulRegistrationAction.INSTANCE);
                return C5.G_2.a;
            case 17:
                action.invoke(ResendCodeAction.INSTANCE);
                return C5.G_2.a;
            // Kind 18 sends the same SuccessfulRegistrationAction.INSTANCE as kind 16, so both
            // numbers produce one event.
            case 18:
                action.invoke(SuccessfulRegistrationAction.INSTANCE);
                return C5.G_2.a;
            case 19:
                // The callback is not invoked here. ParserDslKt.a receives it, and its return
                // value becomes this call's result, which need not be C5.G_2.a.
                return ParserDslKt.a(action);
            case 20:
                action.invoke(OnSearchClick.INSTANCE);
                return C5.G_2.a;
            case 21:
                action.invoke(OnSettingsClick.INSTANCE);
                return C5.G_2.a;
            case 22:
                action.invoke(OnNewChatClick.INSTANCE);
                return C5.G_2.a;
            case 23:
                action.invoke(OnAddMemberClick.INSTANCE);
                return C5.G_2.a;
            case 24:
                action.invoke(OnBackClick.INSTANCE);
                return C5.G_2.a;
            case 25:
                action.invoke(OnCreateFolderClick.INSTANCE);
                return C5.G_2.a;
            case 26:
                action.invoke(OnEmojiClick.INSTANCE);
                return C5.G_2.a;
            case 27:
                action.invoke(OnLimitReachedDismiss.INSTANCE);
                return C5.G_2.a;
            case 28:
                action.invoke(ExtraAction.INSTANCE);
                return C5.G_2.a;
            // Every kind not listed above lands here and sends AddonAction.INSTANCE, so an
            // unexpected kind never throws.
            default:
                action.invoke(AddonAction.INSTANCE);
                return C5.G_2.a;
        }
    }
}
