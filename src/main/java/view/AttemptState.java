/*
 * Marker interface for attempt outcomes such as WrongAttempts.
 */
package view;

public abstract interface AttemptState {
}
