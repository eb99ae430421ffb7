/*
 * Takes a TimeMark of the current instant; SystemTimeSource implements it.
 */
package app.time;

public interface TimeSource {
    TimeMark markNow();
}
