/*
 * Holds the ten arguments of a GroupChatViewModel.AttachmentContent call and replays them against
 * the supplied Composer each time invoke runs. The changed mask captured at construction is used
 * in place of the one passed to invoke, which is ignored. That mask gets its lowest bit set and is
 * then normalised.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import dataModel.Attachment;
import dataModel.Message;

public final class AttachmentContentLambda implements Function2 {
    public final Attachment $attachment;
    public final Function1 $callback;
    public final Function1 $clickListener;
    public final Function0 $emoji;
    public final float $index;
    public final boolean $isReadOnly;
    public final Message $we;
    public final long $wrap;
    public final boolean $wrapContent;
    public final int $$changed;
    public final boolean $super;

    /**
     * The parameter superValue is stored as $super because super cannot be used as a Java
     * identifier. It goes first, matching the first argument of AttachmentContent.
     */
    public AttachmentContentLambda(boolean superValue, boolean isReadOnly, float index, Attachment attachment, boolean wrapContent, Message we, long wrap, Function0 emoji, Function1 callback, Function1 clickListener, int changed) {
        this.$super = superValue;
        this.$isReadOnly = isReadOnly;
        this.$index = index;
        this.$attachment = attachment;
        this.$wrapContent = wrapContent;
        this.$we = we;
        this.$wrap = wrap;
        this.$emoji = emoji;
        this.$callback = callback;
        this.$clickListener = clickListener;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting the lowest bit means a captured 0 reaches updateChangedFlags as 1, and a
        // captured 4 as 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        GroupChatViewModel.AttachmentContent(this.$super, this.$isReadOnly, this.$index, this.$attachment, this.$wrapContent, this.$we, this.$wrap, this.$emoji, this.$callback, this.$clickListener, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
