/*
 * Runs replaceGroupEntries on the repository database inside withDatabase and returns its result.
 */
package app.chat.sync

suspend fun replaceMemberEntries(memberRepository: ChatRepository4, groupKey: String, entries: ArrayList<Any?>) =
   memberRepository.database.withDatabase { replaceGroupEntries(groupKey, entries) }
