/*
 * Result of a contact sync diff: links to insert and update, and phone numbers to delete.
 */
package useCase

import dataModel.QuantumContactLink

data class QuantumContactSyncPlan(
    val toInsert: List<QuantumContactLink>,
    val toUpdate: List<QuantumContactLink>,
    val toDelete: List<String>,
)
