/*
 * Drag-start callback that takes the start Offset but does not use it. It marks a drag as begun
 * for the captured chat: parser becomes true, options receives the chat's id, and the float
 * binding is reset to 0.
 */
package view;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import dataModel.ChatList;
import ui.chatlists.ManageChatListsPageKt;

public final class ResetDragState implements kotlin.jvm.functions.Function1 {
    public final int detail;
    public final ChatList channelApi;
    public final MutableState parser;
    public final MutableState options;
    public final MutableFloatState binding;

    public ResetDragState(ChatList channelApi, MutableState parser, MutableState options, MutableFloatState binding,
            int detail) {
        this.detail = detail;
        this.channelApi = channelApi;
        this.parser = parser;
        this.options = options;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object offset) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Offset start = (Offset) offset;
        // Both branches make the same three state writes, so detail does not change the outcome.
        switch (detail) {
            case 0:
                {
                    float fabSize = HomePageKt.FabSize;
                    parser.setValue(Boolean.TRUE);
                    options.setValue(channelApi.getId());
                    // Every new drag starts its offset at 0, whatever value an earlier drag left
                    // behind.
                    binding.setFloatValue(0.0F);
                    return unit;
                }
            default:
                {
                    float slotHeight = ManageChatListsPageKt.slotHeight;
                    parser.setValue(Boolean.TRUE);
                    options.setValue(channelApi.getId());
                    binding.setFloatValue(0.0F);
                    return unit;
                }
        }
    }
}
