package view;

import app.base.UiEvent;

/** ConfirmDialogEvent marker interface for the [view] package. */
public interface ConfirmDialogEvent extends UiEvent {
}
