package view.component;

import androidx.compose.runtime.MutableIntState;

public final class SetIntStateAction implements B5.a_2 {

    public final int value;
    public final MutableIntState state;
    public SetIntStateAction(MutableIntState state, int page) {
        this.value = page;
        this.state = state;
    }


    @Override
    public final Object invoke() {
        float panelHeight = EmojiPicker.panelHeight;
        // Sets the captured page. Calls after the first leave the state unchanged.
        state.setIntValue(value);
        return app.annotations.E_2.a;
    }
}
