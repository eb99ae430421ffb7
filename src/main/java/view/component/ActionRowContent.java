/*
 * Replays a call to ActionButtonComposables.actionRow whenever Compose restarts that row. The
 * row's callbacks cover copy, reply, like, dislike, bookmark, translate, delete and tag. The
 * constructor stores every argument along with two changed-flag words and a default mask, and
 * invoke passes them back unchanged except for the force bit on the first word.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    /**
     * Bit mask of the parameters the original caller left at their defaults. It is passed through
     * as is, so actionRow fills in the same defaults again.
     */
    public final int $$default;
    public final int $bookmarkCount;
    public final boolean $canBookmark;
    public final boolean $canTranslate;
    /**
     * Typed as Modifier.Companion, so only the bare Modifier object can be held here, never a
     * chained modifier.
     */
    public final Modifier.Companion $modifier;
    public final Function0<Unit> $onBookmark;
    public final Function0<Unit> $onCopy;
    public final Function0<Unit> $onDelete;
    public final Function0<Unit> $onDislike;
    public final Function0<Unit> $onLike;
    public final Function0<Unit> $onReply;
    public Function0<Unit> $onShare;
    public final Function0<Unit> $onTag;
    public final Function0<Unit> $onTranslate;
    public final boolean $showDelete;

    public ActionRowContent(int bookmarkCount, boolean showDelete, Function0<Unit> onCopy, Function0<Unit> onReply, Function0<Unit> onLike, Function0<Unit> onDislike, Function0<Unit> onBookmark, Function0<Unit> onTranslate, Function0<Unit> onDelete, Function0<Unit> onTag, boolean canBookmark, boolean canTranslate, Modifier.Companion modifier, int changed, int changed1, int defaultMask) {
        this.$bookmarkCount = bookmarkCount;
        this.$showDelete = showDelete;
        this.$onCopy = onCopy;
        this.$onReply = onReply;
        this.$onLike = onLike;
        this.$onDislike = onDislike;
        this.$onBookmark = onBookmark;
        this.$onTranslate = onTranslate;
        this.$onDelete = onDelete;
        this.$onTag = onTag;
        this.$canBookmark = canBookmark;
        this.$canTranslate = canTranslate;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultMask;
    }

    /**
     * Unboxes the changed integer, delegates to the typed overload and returns Unit for the
     * generic Function2 contract.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Only the first flag word gets the force bit. The second word, which describes the later
     * parameters, just goes through updateChangedFlags, and the default mask is forwarded
     * untouched; the incoming changed value is ignored.
     */
    public final void invoke(Composer composer, int changed) {
        ActionButtonComposables.actionRow(this.$bookmarkCount, this.$showDelete, this.$onCopy, this.$onReply, this.$onLike, this.$onDislike, this.$onBookmark, this.$onTranslate, this.$onDelete, this.$onTag, this.$canBookmark, this.$canTranslate, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
    }
}
