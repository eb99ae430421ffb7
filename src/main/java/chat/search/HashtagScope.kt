package chat.search

/** Where a hashtag search looks: the open chat only, or every chat. */
enum class HashtagScope { CurrentChat, AllChats }
