/*
 * Builds a table indexed by Lifecycle.Event ordinal when the class loads: ON_RESUME maps to 1,
 * ON_STOP maps to 2, and every other event stays 0. Each store is wrapped so that a missing enum
 * constant leaves its slot at 0 rather than failing class initialisation.
 */
package view.newChat;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    // Switch indexes for the lifecycle events handled on the new chat page.
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
