package view.component.messageViews;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMapHolder {
    // Maps lifecycle events to the case numbers of a switch over them
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves its slot at
        // 0, the default case, without dropping the others.
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
