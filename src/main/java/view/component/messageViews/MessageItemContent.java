/*
 * Repeats one MediaGalleryContent.MediaGalleryItem call with a stored selection flag, message,
 * ownership flag, timestamp, click and long-click callbacks and a flag word.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dataModel.Message;

public final class MessageItemContent implements kotlin.jvm.functions.Function2 {
    public final boolean $isOwn;
    public final boolean $isSelected;
    public final Message $message;
    public final kotlin.jvm.functions.Function1 $onClick;
    public final kotlin.jvm.functions.Function1 $onLongClick;
    public final long $timestamp;
    public final int $$changed;

    /**
     * The parameter named valueCallback becomes $onClick. The parameters come in the order invoke
     * uses, so swapping the two kotlin.jvm.functions.Function1 arguments still compiles but wires each one to the other
     * gesture.
     */
    public MessageItemContent(boolean z, kotlin.jvm.functions.Function1 valueCallback, Message message, boolean z2, long j, kotlin.jvm.functions.Function1 onLongClick, int i) {
        this.$isSelected = z;
        this.$onClick = valueCallback;
        this.$message = message;
        this.$isOwn = z2;
        this.$timestamp = j;
        this.$onLongClick = onLongClick;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The getClass() call on the cast Integer only requires the argument to be a non-null
        // Integer; its value is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MediaGalleryContent.MediaGalleryItem(this.$isSelected, this.$onClick, this.$message, this.$isOwn, this.$timestamp, this.$onLongClick, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
