/*
 * Marker interface with no members that only extends ContentLambda.
 */
package app.func;

import app.annotations.ContentLambda;

public interface SuspendFunction extends ContentLambda {
}
