/*
 * Result launcher that passes launch input to the RegisteredLauncher currently stored in the
 * holder, and throws IllegalStateException when none is stored yet.
 */
package app.compose.host;

import androidx.compose.runtime.State;

import common.VoidValue;
import result.RegisteredLauncher;
import result.ResultLauncher;

public final class LauncherResultCallback extends ResultLauncher {
   public final LauncherHolder holder;
   public final State launcherState;

   public LauncherResultCallback(LauncherHolder holder, State launcherState) {
      this.holder = holder;
      this.launcherState = launcherState;
   }

   @Override
   public void launch(Object input) {
      // The launcher is read once into a local, so the null check and the start call see the same
      // reference.
      RegisteredLauncher local = this.holder.launcher;
      VoidValue outcome;
      if (local != null) {
         local.start(input);
         outcome = VoidValue.INSTANCE;
      } else {
         outcome = null;
      }

      if (outcome == null) {
         throw new IllegalStateException("Launcher has not been initialized");
      }
   }
}
