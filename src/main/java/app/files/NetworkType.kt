/*
 * The transport of the active network connection.
 */
package app.files

enum class NetworkType { None, Wifi, Cellular, Ethernet, Bluetooth, Vpn, Other }
