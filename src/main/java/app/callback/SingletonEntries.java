/*
 * Six stateless BoundLambda instances with no members of their own. Since equals is not
 * overridden, code can tell them apart only by reference.
 */
package app.callback;

public final class SingletonEntries implements BoundLambda {
	public static final SingletonEntries FIRST = new SingletonEntries();
	public static final SingletonEntries SECOND = new SingletonEntries();
	public static final SingletonEntries THIRD = new SingletonEntries();
	public static final SingletonEntries FOURTH = new SingletonEntries();
	public static final SingletonEntries FIFTH = new SingletonEntries();
	public static final SingletonEntries SIXTH = new SingletonEntries();
}
