/*
 * Two-argument composable body that draws a header for a title string and wires its click to a
 * remembered wrapper around a callback. The id chosen at construction selects either the top app
 * bar of the chat-lock secret-code screen or the hashtag search header. Both branches share the
 * same skip, trace and remember steps.
 */
package view.lockedChats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.dispatch.ActionDispatcher;
import group.ButtonActionWrapper;
import chat.search.HashtagSearchPageKt;
import view.component.CustomTopAppBarKt;

public final class SecretCodeScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    /**
     * Title text passed unchanged to whichever header is drawn.
     */
    public final String f$0;
    /**
     * Callback wrapped for the header's click; a change to this object is what forces the cached
     * wrapper to be rebuilt.
     */
    public final kotlin.jvm.functions.Function1 f$1;

    public SecretCodeScreenLambda(String str, kotlin.jvm.functions.Function1 valueCallback, int i) {
        this.$r8$classId = i;
        this.f$0 = str;
        this.f$1 = valueCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        String str = this.f$0;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // The body runs unless the low two bits of flags equal 2 and the composer is
                // skipping. For example, flags 6 gives 6 & 3 = 2, so a skipping composer jumps to
                // the group end without drawing.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(738745337, flags, -1, "view.lockedChats.CreateChatLockSecretCodeScreen.<anonymous> (CreateChatLockSecretCodePage.kt:132)");
                    }
                    composer.startReplaceGroup(5004770);
                    kotlin.jvm.functions.Function1 valueCallback = this.f$1;
                    boolean changed = composer.changed(valueCallback);
                    Object remembered = composer.rememberedValue();
                    // Reuses the stored wrapper across recompositions and creates a new
                    // ButtonActionWrapper only when valueCallback changed or nothing was stored
                    // yet, so the header keeps the same click object.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ButtonActionWrapper(valueCallback, 8);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) remembered;
                    composer.endReplaceGroup();
                    CustomTopAppBarKt.CustomTopAppBar(str, function0, null, false, false, null, composer, 0, 60);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = ((Number) obj2).intValue();
                if ((flags2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2052955794, flags2, -1, "view.search.HashtagSearchScreen.<anonymous> (HashtagSearchPage.kt:102)");
                    }
                    composer2.startReplaceGroup(5004770);
                    kotlin.jvm.functions.Function1 valueCallback2 = this.f$1;
                    boolean changed2 = composer2.changed(valueCallback2);
                    Object remembered2 = composer2.rememberedValue();
                    // Follows the same caching rule as the first branch, but the stored object is
                    // an ActionDispatcher around the callback.
                    if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new ActionDispatcher(valueCallback2, 16);
                        composer2.updateRememberedValue(remembered2);
                    }
                    kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) remembered2;
                    composer2.endReplaceGroup();
                    HashtagSearchPageKt.hashtagSearchHeader(str, function02, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
