/*
 * The section label of a dated list (shared links and documents): the message's calendar day,
 * as PersianFormat.formatDate writes it.
 */
package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.time.PersianFormat

@Composable
fun rememberDateGroupFormatter(): (Long) -> String = remember { { ts: Long -> PersianFormat.formatDate(ts) ?: "" } }
