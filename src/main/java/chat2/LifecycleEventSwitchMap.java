/*
 * Builds a table indexed by Lifecycle.Event ordinal that maps ON_RESUME to 1, ON_PAUSE to 2 and
 * every other event to 0.
 */
package chat2;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      int[] indices = new int[Lifecycle.Event.values().length];
      // The catch leaves the entry at 0 if the running library lacks that constant, so the class
      // still loads.
      try {
         indices[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         indices[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = indices;
   }
}
