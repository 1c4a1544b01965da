package app.chat

/** ChatFragment's names for its click listeners: the same classes. */
typealias ChatClickListener = ChatMenuClickListener
typealias ModelClickListener = ModelSelectClickListener
