/*
 * Replays ChatRecord.MessageHeader with every argument captured at construction, so the header can
 * be composed again on a later Composer. The object holds file details, download state, selection,
 * an optional icon and caption, and five click callbacks, and forwards them unchanged. Only the
 * two flag words are refreshed on each invoke.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MessageHeaderCall implements kotlin.jvm.functions.Function2 {

    public final String title;

    public final String subtitle;

    /**
     * Boxed, so it may be null, and it is passed through as is.
     */
    public final Long fileSize;

    public final long timestamp;

    public final boolean isOutgoing;

    public final boolean isDownloading;

    public final boolean isDownloaded;

    public final boolean isSelected;

    /**
     * Also boxed and may be null.
     */
    public final Integer iconId;

    public final String caption;

    public final kotlin.jvm.functions.Function0 onClick;

    public final kotlin.jvm.functions.Function0 onLongClick;

    public final kotlin.jvm.functions.Function0 onDownloadClick;

    public final kotlin.jvm.functions.Function0 onCancelClick;

    public final kotlin.jvm.functions.Function0 onOpenClick;

    public final int changed;

    public final int changed1;

    /**
     * Declared last, but taken and forwarded between isDownloading and isDownloaded to match
     * MessageHeader's parameter order.
     */
    public final float progress;

    public MessageHeaderCall(String title, String subtitle, Long fileSize, long timestamp, boolean isOutgoing, boolean isDownloading, float progress, boolean isDownloaded, boolean isSelected, Integer iconId, String caption, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onDownloadClick, kotlin.jvm.functions.Function0 onCancelClick, kotlin.jvm.functions.Function0 onOpenClick, int changed, int changed1) {
        this.title = title;
        this.subtitle = subtitle;
        this.fileSize = fileSize;
        this.timestamp = timestamp;
        this.isOutgoing = isOutgoing;
        this.isDownloading = isDownloading;
        this.progress = progress;
        this.isDownloaded = isDownloaded;
        this.isSelected = isSelected;
        this.iconId = iconId;
        this.caption = caption;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDownloadClick = onDownloadClick;
        this.onCancelClick = onCancelClick;
        this.onOpenClick = onOpenClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * The second argument's value is ignored after the cast check. The captured flags drive the
     * replay.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 sets the force bit so the replayed header is not skipped. changed1 on the next
        // line gets no such bit.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        String title = this.title;
        String subtitle = this.subtitle;
        kotlin.jvm.functions.Function0 onCancelClick = this.onCancelClick;
        kotlin.jvm.functions.Function0 onOpenClick = this.onOpenClick;
        ChatRecord.MessageHeader(title, subtitle, this.fileSize, this.timestamp, this.isOutgoing, this.isDownloading, this.progress, this.isDownloaded, this.isSelected, this.iconId, this.caption, this.onClick, this.onLongClick, this.onDownloadClick, onCancelClick, onOpenClick, composer, updatedChanged, updatedChanged1);
        return kotlin.Unit.INSTANCE;
    }
}
