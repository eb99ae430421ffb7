/*
 * Marker interface for location-related events; it declares no methods.
 */
package app.groupchat;

public interface LocationEvent {
}
