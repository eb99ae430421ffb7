/*
 * Restarts one of two message composables, picked by a variant that depends on which constructor
 * was used. The first constructor stores a file message, its reply message, reply content and
 * callbacks, and redraws through FileMessageItemKt.fileMessageItem. The second stores album items,
 * an attachment map and FileUtils, and redraws through MediaAlbumComposables.albumGrid. Both
 * shapes share loosely typed fields, and invoke casts them back to the types of the matching
 * constructor.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import app.core.FileUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import dataModel.Message;

import java.util.List;
import java.util.Map;

public final class MessageGroupContent implements Function2 {
    /**
     * 0 selects the file message item and 1 the album grid. invoke treats any value other than 0
     * as the album grid.
     */
    public final int variant;
    public final Object data;
    public final boolean flag;
    public final Object related;
    /**
     * data, related, source, callback and secondaryCallback hold different types depending on the
     * variant. For example, source is the reply content Function2 in variant 0 but FileUtils in
     * variant 1, so code that reads these fields must check variant first.
     */
    public final Object source;
    public final Function callback;
    public final Function secondaryCallback;
    public final Function0 onAction;
    public final Modifier modifier;
    public final int changedFlags;

    public MessageGroupContent(Message message, boolean flag, Message replyMessage, Function2 replyContent, Function1 callback, Function1 secondaryCallback, Function0 onAction, Modifier modifier, int changedFlags) {
        this.variant = 0;
        this.data = message;
        this.flag = flag;
        this.related = replyMessage;
        this.source = replyContent;
        this.callback = callback;
        this.secondaryCallback = secondaryCallback;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FileMessageItemKt.fileMessageItem((Message) data, flag, (Message) related, (Function2) source, (Function1) callback, (Function1) secondaryCallback, onAction, modifier, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Here callback is the Function3 item handler and secondaryCallback is a
                // Function0, which matches the argument order of the second constructor.
                MediaAlbumComposables.albumGrid((List) data, (Map) related, (FileUtils) source, flag, (Function3) callback, onAction, (Function0) secondaryCallback, modifier, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public MessageGroupContent(List items, Map attachments, FileUtils fileUtils, boolean flag, Function3 callback, Function0 onAction, Function0 secondaryCallback, Modifier modifier, int changedFlags) {
        this.variant = 1;
        this.data = items;
        this.related = attachments;
        this.source = fileUtils;
        this.flag = flag;
        this.callback = callback;
        this.onAction = onAction;
        this.secondaryCallback = secondaryCallback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
