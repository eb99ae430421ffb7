/*
 * The country choice of the number field; NoDialog while no choice was made.
 */
package app.contact

sealed interface Country

data object NoDialog : Country
