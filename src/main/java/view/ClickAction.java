/*
 * Turns a click into a no-argument callback whose behaviour depends on kind. Kinds 0 to 2 run a
 * pre-action and then send the handler a call event (click, long click or call-icon click)
 * wrapping the stored Call. Any other kind stores the album into one MutableState and sets another
 * to true, so what action, handler and value hold changes with kind.
 */
package view;

import androidx.compose.runtime.MutableState;

import app.media5.MediaAlbum;

import dataModel.Call;

import view.component.AttachmentPickerComponents;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object action;
    public final Object handler;
    public final Object value;

    public ClickAction(Object action, Object handler, Object value, int kind) {
        this.kind = kind;
        this.action = action;
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function0) this.action).invoke();
                OnClickCall onClickCall = new OnClickCall((Call) this.value);
                ((kotlin.jvm.functions.Function1) this.handler).invoke(onClickCall);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((kotlin.jvm.functions.Function0) this.action).invoke();
                OnLongClickCall onLongClickCall = new OnLongClickCall((Call) this.value);
                ((kotlin.jvm.functions.Function1) this.handler).invoke(onLongClickCall);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((kotlin.jvm.functions.Function0) this.action).invoke();
                OnClickCallIcon onClickCallIcon = new OnClickCallIcon((Call) this.value);
                ((kotlin.jvm.functions.Function1) this.handler).invoke(onClickCallIcon);
                return kotlin.Unit.INSTANCE;
            default:
                int tabIndex = AttachmentPickerComponents.defaultTabIndex;
                ((MutableState) this.handler).setValue((MediaAlbum) this.action);
                ((MutableState) this.value).setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
