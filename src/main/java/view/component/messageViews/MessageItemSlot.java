/*
 * Replays ChatArea.Content with values all captured at construction and forwarded in the same
 * order: a chat message list state, click and long-click callbacks, a title and a subtitle,
 * selection and highlight flags, an alpha, an expanded flag and a modifier.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chat.ChatMessageListUiState;

public final class MessageItemSlot implements kotlin.jvm.functions.Function2 {
    public final ChatMessageListUiState item;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function1 onLongClick;
    public final int changedFlags;
    public final int changedFlags1;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final boolean highlighted;
    public final float alpha;
    public final boolean expanded;
    public final Modifier modifier;

    public MessageItemSlot(ChatMessageListUiState chatMessageListUiState, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, String str, String str2, boolean z, boolean z2, float f, boolean z3, Modifier modifier2, int i, int i2) {
        this.item = chatMessageListUiState;
        this.onClick = function1;
        this.onLongClick = function12;
        this.title = str;
        this.subtitle = str2;
        this.selected = z;
        this.highlighted = z2;
        this.alpha = f;
        this.expanded = z3;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Unlike the other slots here, the second mask goes to ChatArea.Content raw, without
        // updateChangedFlags. Only the first mask gets its lowest bit set and is adjusted, and the
        // Integer from Compose is discarded.
        ChatArea.Content(this.item, this.onClick, this.onLongClick, this.title, this.subtitle, this.selected, this.highlighted, this.alpha, this.expanded, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
