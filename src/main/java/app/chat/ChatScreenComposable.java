/*
 * Renders the chat effect handler when Compose invokes it. It captures the view model, fifteen
 * handler values and two words of change flags, and forwards them all to
 * ChatPageKt.chatEffectHandler in a single call. There is no variant and no branching: each invoke
 * repeats the same call with the same captured values, so the instance can run again on every
 * recomposition and produce the same arguments.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatScreenComposable implements Function2 {
    public final ChatPageViewModel this$0;
    public final Function1 $onSend;
    public final Function0 $onAttach;
    public final Function1 $onTyping;
    public final Function0 $onCamera;
    public final Function0 $onGallery;
    public final Function0 $onVoice;
    public final Function0 $onDocument;
    public final Function2 $content;
    public final kotlin.jvm.functions.Function4 $onSelect;
    public final kotlin.jvm.functions.Function5 $onClick;
    public final kotlin.jvm.functions.Function3 $onLongClick;
    public final Function0 $onScrollToMessage;
    public final Function0 $onJumpToLatest;
    public final Function1 $onCallClick;
    public final Function0 $onLoadOlderContent;
    public final int $$changed0;
    public final int $$changed1;

    /**
     * Arguments are stored by position, and invoke forwards them in that same order, so a caller
     * must pass them in the order chatEffectHandler takes its parameters.
     */
    public ChatScreenComposable(ChatPageViewModel chatPageViewModel, Function1 valueCallback, Function0 function0, Function1 valueCallback2, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function2 function2, kotlin.jvm.functions.Function4 onSelect, kotlin.jvm.functions.Function5 onClick, kotlin.jvm.functions.Function3 onLongClick, Function0 function06, Function0 function07, Function1 valueCallback3, Function0 function08, int i, int i2) {
        this.this$0 = chatPageViewModel;
        this.$onSend = valueCallback;
        this.$onAttach = function0;
        this.$onTyping = valueCallback2;
        this.$onCamera = function02;
        this.$onGallery = function03;
        this.$onVoice = function04;
        this.$onDocument = function05;
        this.$content = function2;
        this.$onSelect = onSelect;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onScrollToMessage = function06;
        this.$onJumpToLatest = function07;
        this.$onCallClick = valueCallback3;
        this.$onLoadOlderContent = function08;
        this.$$changed0 = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first flag word gets bit 0 forced on; the second goes through
        // updateChangedFlags as stored. For example, stored words 4 and 2 reach the updater as 5
        // and 2.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed0 | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        ChatPageKt.chatEffectHandler(this.this$0, this.$onSend, this.$onAttach, this.$onTyping, this.$onCamera, this.$onGallery, this.$onVoice, this.$onDocument, this.$content, this.$onSelect, this.$onClick, this.$onLongClick, this.$onScrollToMessage, this.$onJumpToLatest, this.$onCallClick, this.$onLoadOlderContent, composer, i, i2);
        return Unit.INSTANCE;
    }
}
