/*
 * Contract for closable holders that hand out a buffered okio source for reading.
 */
package app.source;

import okio.BufferedSource;

public abstract interface Source2 extends AutoCloseable {
    public abstract BufferedSource getSource();
}
