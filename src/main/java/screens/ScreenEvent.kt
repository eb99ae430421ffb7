/*
 * The event type of DispatchFunction's kinds 2 and 4 (empty event handlers), merged lambdas whose
 * callers the tree does not hold; known only from there.
 */
package screens

interface ScreenEvent
