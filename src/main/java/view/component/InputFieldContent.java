/*
 * Restart lambda for MessageInputKt.pendingMediaPreview. It stores the text, count, enabled flag,
 * mention-insert and dismiss callbacks and modifier, and calls pendingMediaPreview again with them
 * when Compose recomposes.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InputFieldContent implements Function2 {
    public final String $text;
    public final int $count;
    public final boolean $enabled;
    public final Function0 $onMentionInsert;
    public final Modifier $modifier;
    public final Function0 $onDismissQuotedMessage;
    public final int $$changed;

    public InputFieldContent(String text, int count, boolean enabled, Function0 onMentionInsert, Modifier modifier, Function0 onDismissQuotedMessage, int changed) {
        this.$text = text;
        this.$count = count;
        this.$enabled = enabled;
        this.$onMentionInsert = onMentionInsert;
        this.$modifier = modifier;
        this.$onDismissQuotedMessage = onDismissQuotedMessage;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * One stored flag word is reused with the force bit set and passed through updateChangedFlags;
     * the incoming changed argument plays no part.
     */
    public final void invoke(Composer composer, int changed) {
        MessageInputKt.pendingMediaPreview(this.$text, this.$count, this.$enabled, this.$onMentionInsert, this.$modifier, this.$onDismissQuotedMessage, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
