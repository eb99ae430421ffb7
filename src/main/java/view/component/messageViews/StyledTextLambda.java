/*
 * Captures text, a size, a Modifier and a flag word so that Compose can call voiceSenderAvatar
 * again with the same inputs through Function2.invoke.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class StyledTextLambda
    implements 
        kotlin.jvm.functions.Function2
{
   public final String text;
   public final long textSize;
   public final Modifier modifier;
   public final int flags;

    public StyledTextLambda(
        String text,
        long textSize,
        Modifier modifier,
        int flags
    ) {
        this.text = text;
        this.textSize = textSize;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(
        Object p1, 
        Object p2
    ) {
        Composer $composer = (Composer) p1;
        // The second argument is otherwise unused; calling getClass only makes a null argument
        // throw a NullPointerException.
        p2.getClass();
        // The lowest bit is set before updateChangedFlags runs, so stored flags of 6 go in as 7.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(
            flags | 1
        );

        VoiceMessageItemKt.voiceSenderAvatar(text, textSize, modifier, $composer, $changed);
        // Unit is returned because Function2 must yield an Object.
        return kotlin.Unit.INSTANCE;
    }
}
