/*
 * Empty marker interface that declares no methods.
 */
package utils.notification;

public interface NotificationMarker {
}
