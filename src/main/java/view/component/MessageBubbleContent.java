/*
 * Stores every argument of a ComposeHelpers.MessageBubble call: the message, selection flag,
 * fifteen callbacks, bounds, three display flags and three masks. Compose replays the call through
 * invoke when this scope recomposes. invoke takes the Composer, checks that the Integer argument
 * is not null, refreshes the change masks and returns after one call.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.Rect;

import dataModel.Message;

public final class MessageBubbleContent implements kotlin.jvm.functions.Function2 {
    public final Message message;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onReply;
    public final kotlin.jvm.functions.Function0 onCopy;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onForward;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final kotlin.jvm.functions.Function0 onDownload;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onOpenAttachment;
    public final kotlin.jvm.functions.Function0 onOpenLink;
    public final kotlin.jvm.functions.Function0 onOpenImage;
    public final kotlin.jvm.functions.Function0 onOpenProfile;
    public final Rect bounds;
    public final boolean highlighted;
    public final boolean compact;
    public final boolean showAvatar;
    public final int changed;
    public final int changed1;
    public final int flags;

    /**
     * The boolean z is the selected flag, followed by thirteen callbacks in field order from
     * onClick to onOpenProfile. Then come the bounds, the three flags and the three ints.
     * Reordering any of these changes which handler the bubble wires to which action.
     */
    public MessageBubbleContent(Message message, boolean z, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function0 function05, kotlin.jvm.functions.Function0 function06, kotlin.jvm.functions.Function0 function07, kotlin.jvm.functions.Function0 function08, kotlin.jvm.functions.Function0 function09, kotlin.jvm.functions.Function0 function010, kotlin.jvm.functions.Function0 function011, kotlin.jvm.functions.Function0 function012, kotlin.jvm.functions.Function0 function013, Rect rect, boolean z2, boolean z3, boolean z4, int i, int i2, int i3) {
        this.message = message;
        this.selected = z;
        this.onClick = function0;
        this.onLongClick = function02;
        this.onReply = function03;
        this.onCopy = function04;
        this.onDelete = function05;
        this.onForward = function06;
        this.onEdit = function07;
        this.onDownload = function08;
        this.onRetry = function09;
        this.onOpenAttachment = function010;
        this.onOpenLink = function011;
        this.onOpenImage = function012;
        this.onOpenProfile = function013;
        this.bounds = rect;
        this.highlighted = z2;
        this.compact = z3;
        this.showAvatar = z4;
        this.changed = i;
        this.changed1 = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is set before updateChangedFlags, so the bubble recomposes instead of being
        // skipped when this replay runs.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask covers the later parameters and is refreshed without the force bit.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        boolean z = this.showAvatar;
        // The default mask is passed as it was captured, so parameters that were left at their
        // defaults stay defaulted.
        int i = this.flags;
        // Argument order must match MessageBubble exactly. The Composer and the three masks always
        // come after the nineteen value parameters.
        ComposeHelpers.MessageBubble(this.message, this.selected, this.onClick, this.onLongClick, this.onReply, this.onCopy, this.onDelete, this.onForward, this.onEdit, this.onDownload, this.onRetry, this.onOpenAttachment, this.onOpenLink, this.onOpenImage, this.onOpenProfile, this.bounds, this.highlighted, this.compact, z, composer, updateChangedFlags, updateChangedFlags1, i);
        return kotlin.Unit.INSTANCE;
    }
}
