/*
 * Holds fifteen ComposableLambda singletons, built once when the class is initialized, each
 * wrapping one lambda object under a fixed integer key with tracking turned off. The odd-numbered
 * fields wrap the INSTANCE of a separate class, and the even-numbered ones reuse the static
 * contentN fields of ReloadEvent. Callers share these objects instead of building a new lambda
 * wrapper each time.
 */
package view.component.messageViews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {

    /**
     * The first argument is the key the lambda is stored under, and the false second argument is
     * the tracked flag of composableLambdaInstance, so the instance is not tracked.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1091627702, false, ListItems.INSTANCE);

    /**
     * All fields are public static final, so any class can read them, and they never change after
     * initialization.
     */
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-686196092, false, ReloadEvent.content2);

    public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(-2006813983, false, ForwardMessageViewModel.INSTANCE);

    public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(1281387181, false, ReloadEvent.content4);

    public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(-817053750, false, ContactsUiState.INSTANCE);

    public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(351441161, false, ReloadEvent.content6);

    public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(1887074598, false, CallSessionStatusMapping.INSTANCE);

    public static final ComposableLambda composableLambda8 = ComposableLambdaKt.composableLambdaInstance(1793991154, false, ReloadEvent.content8);

    public static final ComposableLambda composableLambda9 = ComposableLambdaKt.composableLambdaInstance(68974287, false, ToggleNotifyEvent.INSTANCE);

    public static final ComposableLambda composableLambda10 = ComposableLambdaKt.composableLambdaInstance(2138554513, false, ReloadEvent.content10);

    public static final ComposableLambda composableLambda11 = ComposableLambdaKt.composableLambdaInstance(413537646, false, SaveEvent.INSTANCE);

    public static final ComposableLambda composableLambda12 = ComposableLambdaKt.composableLambdaInstance(1994585100, false, ReloadEvent.content12);

    public static final ComposableLambda composableLambda13 = ComposableLambdaKt.composableLambdaInstance(-103855831, false, DismissBannerEvent.INSTANCE);

    public static final ComposableLambda composableLambda14 = ComposableLambdaKt.composableLambdaInstance(2018374642, false, ReloadEvent.content14);

    /**
     * This initializer runs last, after the other fourteen in declaration order, when the class is
     * first initialized.
     */
    public static final ComposableLambda composableLambda15 = ComposableLambdaKt.composableLambdaInstance(293357775, false, CallPageComponents.INSTANCE);
}
