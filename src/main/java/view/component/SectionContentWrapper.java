/*
 * Stores the arguments of one RecorderCircleButton call so the button can be recomposed later as a
 * (Composer, Int) function. invoke checks that its second argument is a Number and sets bit 0 on
 * the saved changed flags. It then passes every stored value, with the Composer it receives, to
 * the button.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SectionContentWrapper implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Colors are plain long values, passed on unchanged as the button's fourth and fifth
     * arguments.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final Modifier.Companion modifier;
    public final float sizeX;
    public final float sizeY;
    /**
     * The drawable resource is the button's first argument, ahead of the click handler and the
     * label.
     */
    public final org.jetbrains.compose.resources.DrawableResource styleConfig;
    public final int changedFlags;

    public SectionContentWrapper(org.jetbrains.compose.resources.DrawableResource styleConfig, kotlin.jvm.functions.Function0 onClick, String label,
                                 long backgroundColor, long contentColor, Modifier.Companion modifier,
                                 float sizeX, float sizeY, int changedFlags) {
        this.styleConfig = styleConfig;
        this.onClick = onClick;
        this.label = label;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.modifier = modifier;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        Composer currentComposer = (Composer) composer;
        ((Number) unused).getClass();

        // Bit 0 is set on the saved flags before they reach the button, the same step the other
        // wrappers in this package take.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String label = this.label;
        float sizeX = this.sizeX;
        float sizeY = this.sizeY;

        VoiceRecorderBarKt.RecorderCircleButton(this.styleConfig, this.onClick, label,
                this.backgroundColor, this.contentColor, this.modifier, sizeX, sizeY, currentComposer, updatedFlags);

        return kotlin.Unit.INSTANCE;
    }
}
