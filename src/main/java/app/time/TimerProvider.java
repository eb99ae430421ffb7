/*
 * Supplies new Timer instances; ProviderHolder picks which implementation is used.
 */
package app.time;

public interface TimerProvider {
    Timer newTimer();
}
