/*
 * Marker interface with no members. Locked and Wrong implement it in this package.
 */
package view.privacy;

public interface LockState {
}
