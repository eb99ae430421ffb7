package datasource

/**
 * The local chat store as the message store is given it; callers reach its members through the
 * chat repository itself (app.chat.sync.ChatRepository2).
 */
interface ChatDataSource
