/*
 * Captures every argument of ShareActions.MessageContent together with two change-flag words, and
 * on invoke calls that function again with the same values and the given composer. All inputs are
 * final fields set once by the constructor, so the message content can be re-run later without its
 * original caller.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.base.NavigationAction;
import app.core.FileUtils;
import dataModel.Message;

public final class MessageContentComposable implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final int $changed1;
    public final kotlin.jvm.functions.Function2 content;
    public final NavigationAction state;
    public final Message message;
    public final kotlin.jvm.functions.Function2 header;
    public final kotlin.jvm.functions.Function2 footer;
    public final String subject;
    public final Modifier.Companion modifier;
    public final String sender;
    public final String timestamp;
    public final FileUtils info;
    public final String subtitle;
    public final String caption;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 onClick;

    /**
     * Parameters arrive in the same order that invoke passes them to ShareActions.MessageContent,
     * so the string arguments map by position to subject, sender, timestamp, subtitle and caption.
     */
    public MessageContentComposable(Message message, String str, String str2, String str3, FileUtils fileUtils, String str4, String str5, boolean z, kotlin.jvm.functions.Function1 valueCallback, kotlin.jvm.functions.Function2 function2, NavigationAction navigationAction, kotlin.jvm.functions.Function2 function22, kotlin.jvm.functions.Function2 function23, Modifier.Companion companion, int i, int i2) {
        this.message = message;
        this.subject = str;
        this.sender = str2;
        this.timestamp = str3;
        this.info = fileUtils;
        this.subtitle = str4;
        this.caption = str5;
        this.selected = z;
        this.onClick = valueCallback;
        this.content = function2;
        this.state = navigationAction;
        this.header = function22;
        this.footer = function23;
        this.modifier = companion;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets bit 0 set, which forces the call; the second word goes through
        // updateChangedFlags unchanged. The Integer second argument is unboxed and ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        ShareActions.MessageContent(this.message, this.subject, this.sender, this.timestamp, this.info, this.subtitle, this.caption, this.selected, this.onClick, this.content, this.state, this.header, this.footer, this.modifier, composer, updateChangedFlags, updateChangedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
