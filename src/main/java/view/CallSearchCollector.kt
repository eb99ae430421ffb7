/*
 * Searches chats for the query and collects the results into a ChatFlowCollector.
 */
package view

internal suspend fun CallSearchCollector(owner: HomePageViewModel, query: String) {
        val flow = owner.searchChats(query)
        flow.collect(ChatFlowCollector(owner, 3))
}
