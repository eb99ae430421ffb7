/*
 * Declares an annotation without elements; default retention keeps it in class files only.
 */
package app.annotations;

public @interface ExperimentalMarker {
}
