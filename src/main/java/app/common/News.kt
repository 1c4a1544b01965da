@file:JvmName("News")

package app.common

/** The news line shown on the chat screen at start; set from the Api/<n> document. */
@JvmField
var showNews = false

@JvmField
var newsMessage = ""
