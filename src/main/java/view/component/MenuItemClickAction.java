/*
 * Maps a fixed kind code to one value and hands that value to the onSelect callback, so a single
 * class can serve as the click handler for many menu entries. Codes 0 to 4 send ChatOption
 * constants. Codes 5 to 10, and any other code, send action singletons from the chat package.
 */
package view.component;

import chat.CopyAction;
import chat.CutAction;
import chat.DeleteAction;
import chat.DraftState;
import chat.PasteAction;
import chat.ReplyAction;
import chat.StarAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MenuItemClickAction implements Function0 {
    /**
     * Fixed at construction; it alone decides which value onSelect receives on every invoke.
     */
    public final int kind;
    /**
     * A raw Function1, so it must accept both ChatOption constants and the action singletons.
     */
    public final Function1 onSelect;

    /**
     * The kind is the second constructor parameter even though it is the first field.
     */
    public MenuItemClickAction(Function1 onSelect, int i) {
        this.kind = i;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(ChatOption.Camera);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(ChatOption.Location);
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(ChatOption.Contact);
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(ChatOption.Document);
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(ChatOption.Audio);
                return Unit.INSTANCE;
            case 5:
                DeleteAction delete = DeleteAction.INSTANCE;
                this.onSelect.invoke(delete);
                return Unit.INSTANCE;
            case 6:
                CopyAction copy = CopyAction.INSTANCE;
                this.onSelect.invoke(copy);
                return Unit.INSTANCE;
            case 7:
                CutAction cut = CutAction.INSTANCE;
                this.onSelect.invoke(cut);
                return Unit.INSTANCE;
            case 8:
                DraftState forward = DraftState.INSTANCE;
                this.onSelect.invoke(forward);
                return Unit.INSTANCE;
            case 9:
                ReplyAction reply = ReplyAction.INSTANCE;
                this.onSelect.invoke(reply);
                return Unit.INSTANCE;
            case 10:
                PasteAction paste = PasteAction.INSTANCE;
                this.onSelect.invoke(paste);
                return Unit.INSTANCE;
            // Any code outside 0 to 10, including negatives, falls through here and sends
            // StarAction; kind 11 and kind -1 both land here.
            default:
                StarAction star = StarAction.INSTANCE;
                this.onSelect.invoke(star);
                return Unit.INSTANCE;
        }
    }
}
