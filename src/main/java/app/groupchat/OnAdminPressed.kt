/*
 * Event carrying the group admin item that was pressed.
 */
package app.groupchat

internal data class OnAdminPressed(val admin: GroupAdminItem) : LocationEvent
