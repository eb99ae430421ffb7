/*
 * Back-press callback that, when triggered, reads the current value of the held Compose state,
 * casts it to Action and invokes it.
 */
package app.compose.host;

import androidx.compose.runtime.State;

import backpress.BackPressCallback;
import functions.Action;

public final class ComposeBackHandler extends BackPressCallback {
   public final State state;

   public ComposeBackHandler(boolean enabled, State state) {
      super(enabled);
      this.state = state;
   }

   @Override
   public void onBack() {
      ((Action)this.state.getValue()).invoke();
   }
}
