/*
 * Turns the desired contact links and the published snapshots into one sync plan, matching the two
 * sides by trimmed phone number. Entries that exist on both sides and already match produce no
 * work.
 */
package useCase

import dataModel.QuantumContactLink

/**
 * Pure: вычисляет дифф между желаемым набором link-строк и опубликованным набором.
 * Дедупит по номеру телефона (после trim): при дубле побеждает первый.
 * Желаемые строки без номера или с пустым directChatId пропускаются.
 */
internal fun planQuantumContactSync(
    desired: List<QuantumContactLink>,
    published: List<QuantumContactSnapshot>,
): QuantumContactSyncPlan {
    // LinkedHashMap keeps input order, so toInsert and toUpdate follow the order of desired.
    val desiredByPhone = LinkedHashMap<String, QuantumContactLink>()
    desired.forEach { link ->
        val phone = link.phoneNumber.trim()
        if (phone.isEmpty() || link.directChatId.isBlank()) return@forEach
        desiredByPhone.putIfAbsent(phone, link)
    }

    val publishedByPhone = LinkedHashMap<String, QuantumContactSnapshot>()
    published.forEach { snapshot ->
        val phone = snapshot.phoneNumber.trim()
        // Published snapshots are skipped only for an empty phone; their directChatId is not
        // checked here.
        if (phone.isEmpty()) return@forEach
        publishedByPhone.putIfAbsent(phone, snapshot)
    }

    val toInsert = ArrayList<QuantumContactLink>()
    val toUpdate = ArrayList<QuantumContactLink>()
    desiredByPhone.forEach { (phone, link) ->
        val snapshot = publishedByPhone[phone]
        when {
            snapshot == null -> toInsert.add(link)
            // A snapshot that matches the link lands in neither list.
            !snapshot.matches(link) -> toUpdate.add(link)
        }
    }

    // For example, published phones {a, b} and desired {b, c} give insert c and delete a; b is
    // updated only if it differs.
    val toDelete = publishedByPhone.keys.filterNot { it in desiredByPhone }
    return QuantumContactSyncPlan(toInsert, toUpdate, toDelete)
}

/**
 * A null userId and an empty userId count as equal, so a change between them is not an update.
 */
private fun QuantumContactSnapshot.matches(link: QuantumContactLink): Boolean =
    directChatId == link.directChatId &&
        displayName == link.displayName &&
        (userId ?: "") == (link.userId ?: "")
