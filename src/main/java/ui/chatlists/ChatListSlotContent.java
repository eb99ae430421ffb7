/*
 * Captures the arguments of one chat folder slot so the slot can be drawn later as a two-argument
 * function. invoke passes them, with the given Composer, to ManageChatListsPageKt.chatFolderSlot.
 */
package ui.chatlists;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.ChatList;

public final class ChatListSlotContent implements kotlin.jvm.functions.Function2 {
    public final ChatList chatList;
    public final boolean selected;
    public final boolean enabled;
    public final float elevation;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final int changedFlags;
    public final Modifier modifier;

    public ChatListSlotContent(ChatList chatList, boolean z, boolean z2, float f, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, Modifier modifier, int i) {
        this.chatList = chatList;
        this.selected = z;
        this.enabled = z2;
        this.elevation = f;
        this.onClick = function0;
        this.onLongClick = function02;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).intValue();
        // The incoming Integer is unboxed but ignored, and the stored changedFlags is used
        // instead. Its lowest bit is forced on before updateChangedFlags, so 6 goes in as 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ManageChatListsPageKt.chatFolderSlot(this.chatList, this.selected, this.enabled, this.elevation, this.onClick, this.onLongClick, this.modifier, composer2, flags);
        return kotlin.Unit.INSTANCE;
    }
}
