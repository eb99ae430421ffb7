/*
 * Lifecycle owner that also supplies a dispatcher for back presses.
 */
package app.back;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
