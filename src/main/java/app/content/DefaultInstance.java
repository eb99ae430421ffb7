/*
 * Supplies the one shared CallSessionStatusMapping instance and adds no members of its own.
 */
package app.content;

public final class DefaultInstance extends CallSessionStatusMapping {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
