package view;

/**
 * Marker type for authentication states such as LockedState and WrongState; it declares no
 * members.
 */
public interface AuthState {
}
