/*
 * Holds a name paired with a value that defaults to empty.
 */
package app.topic.model

data class Title(val name: String, val value: String = "")
