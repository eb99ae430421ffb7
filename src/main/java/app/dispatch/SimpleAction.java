/*
 * Nine payload-free profile actions kept as shared constants. equals is not overridden, so two
 * actions match only when they are the same constant, and receivers can compare them by identity.
 */
package app.dispatch;

public final class SimpleAction implements ProfileAction {
	public static final SimpleAction FIRST = new SimpleAction();
	public static final SimpleAction SECOND = new SimpleAction();
	public static final SimpleAction THIRD = new SimpleAction();
	public static final SimpleAction FOURTH = new SimpleAction();
	public static final SimpleAction FIFTH = new SimpleAction();
	public static final SimpleAction SIXTH = new SimpleAction();
	public static final SimpleAction SEVENTH = new SimpleAction();
	public static final SimpleAction EIGHTH = new SimpleAction();
	public static final SimpleAction NINTH = new SimpleAction();

}
