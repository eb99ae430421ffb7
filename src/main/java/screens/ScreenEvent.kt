/*
 * The event type of DispatchFunction's kinds 2 and 4 (empty event handlers).
 */
package screens

interface ScreenEvent
