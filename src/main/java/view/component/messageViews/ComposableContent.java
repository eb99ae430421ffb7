/*
 * Stores the arguments of one of three composable calls so the composer can replay it on
 * recomposition. Each constructor fixes $kind and fills the shared Object fields with its own
 * types: kind 0 for ChatRecord.ReplyMessageContent, kind 1 for MediaGridKt.MediaGrid, kind 2 for
 * TextDialogKt.TextDialog. invoke casts the fields back by $kind, so a field read under the wrong
 * kind throws ClassCastException.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.FileUtils;
import dataModel.Message;
import dialogs.TextDialogKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Map;

// Recomposition callback; $kind selects which composable is invoked again.
public final class ComposableContent implements Function2 {
    public final int $kind;
    /**
     * Reply Message under kind 0, item List under kind 1, first String under kind 2.
     */
    public final Object $contentKey;
    public final boolean $value;
    /**
     * Message under kind 0, Map under kind 1, second String under kind 2.
     */
    public final Object $related;
    /**
     * Reply-click Function2 under kind 0, FileUtils under kind 1, third String under kind 2.
     */
    public final Object $handler;
    /**
     * First-action Function1 under kind 0, kotlin.jvm.functions.Function3 item action under kind 1, fourth String under
     * kind 2.
     */
    public final Object $extra;
    /**
     * Function1 under kind 0, Function0 under kinds 1 and 2.
     */
    public final Function $content;
    public final Function0 $mediaItems;
    /**
     * Modifier.Companion under kind 0, Modifier under kind 1, Function0 under kind 2.
     */
    public final Object $contentPadding;
    /**
     * Or-ed with 1 and passed through updateChangedFlags on every replay, whatever the kind.
     */
    public final int $updateChangedFlags;

    public ComposableContent(Message contentKey, boolean value, Message message, Function2 onReplyClick, Function1 onFirstAction, Function1 onSecondAction, Function0 mediaItems, Modifier.Companion companion, int changed) {
        this.$kind = 0;
        this.$contentKey = contentKey;
        this.$value = value;
        this.$related = message;
        this.$handler = onReplyClick;
        this.$extra = onFirstAction;
        this.$content = onSecondAction;
        this.$mediaItems = mediaItems;
        this.$contentPadding = companion;
        this.$updateChangedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ChatRecord.ReplyMessageContent((Message) this.$contentKey, this.$value, (Message) this.$related, (Function2) this.$handler, (Function1) this.$extra, (Function1) this.$content, this.$mediaItems, (Modifier.Companion) this.$contentPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MediaGridKt.MediaGrid((List) this.$contentKey, (Map) this.$related, (FileUtils) this.$handler, this.$value, (kotlin.jvm.functions.Function3) this.$extra, this.$mediaItems, (Function0) this.$content, (Modifier) this.$contentPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags | 1));
                return Unit.INSTANCE;
            }
            // Any $kind other than 0 or 1 lands here, and only the String constructor sets such a
            // value, 2.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                TextDialogKt.TextDialog((String) this.$contentKey, (String) this.$related, (String) this.$handler, (String) this.$extra, this.$value, this.$mediaItems, (Function0) this.$content, (Function0) this.$contentPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableContent(String contentKey, String second, String third, String fourth, boolean value, Function0 mediaItems, Function0 content, Function0 contentPadding, int changed) {
        this.$kind = 2;
        this.$contentKey = contentKey;
        this.$related = second;
        this.$handler = third;
        this.$extra = fourth;
        this.$value = value;
        this.$mediaItems = mediaItems;
        this.$content = content;
        this.$contentPadding = contentPadding;
        this.$updateChangedFlags = changed;
    }

    public ComposableContent(List items, Map map, FileUtils fileUtils, boolean value, kotlin.jvm.functions.Function3 itemAction, Function0 mediaItems, Function0 content, Modifier modifier, int changed) {
        this.$kind = 1;
        this.$contentKey = items;
        this.$related = map;
        this.$handler = fileUtils;
        this.$value = value;
        this.$extra = itemAction;
        this.$mediaItems = mediaItems;
        this.$content = content;
        this.$contentPadding = modifier;
        this.$updateChangedFlags = changed;
    }
}
