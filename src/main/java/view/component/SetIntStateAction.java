/*
 * Zero-argument callback that writes the page index captured at construction into a
 * MutableIntState, so each call sets the same value.
 */
package view.component;

import androidx.compose.runtime.MutableIntState;

public final class SetIntStateAction implements kotlin.jvm.functions.Function0 {

    public final int value;
    public final MutableIntState state;
    public SetIntStateAction(MutableIntState state, int page) {
        this.value = page;
        this.state = state;
    }


    @Override
    public final Object invoke() {
        float panelHeight = EmojiPicker.panelHeight;
        state.setIntValue(value);
        return kotlin.Unit.INSTANCE;
    }
}
