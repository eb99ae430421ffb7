/*
 * The estimated downlink bandwidth of the active network, in bands.
 */
package app.files

enum class BandwidthClass { VeryLow, Low, Medium, High, VeryHigh }
