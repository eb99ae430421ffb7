/*
 * Holds one shared constant string, assembled from a character array when the class loads.
 */
package app.misc;

public abstract class CacheMarker {

    public static final String text = new String(new char[]{'N', 'O', 'T', ' ', 'C', 'A', 'C', 'H', 'E', 'D'});

}
