package app.core.matrix.profile.entities

/** The card on the user's own note list that suggests topics to post to, under its [title]. */
data class TopicGuiderModel(
    val title: String = "",
    val topics: List<GuiderTopic> = emptyList()
)

/** A topic the guide card suggests: its picture, texts, some users who posted to it, its button and its own link. */
data class GuiderTopic(
    val image: String = "",
    val title: String = "",
    val subtitle: String = "",
    val users: List<GuiderUser> = emptyList(),
    val button: Button = Button(),
    val link: String = ""
) {
    /** The topic's button: its label and the deep link it opens. */
    data class Button(val text: String = "", val link: String = "")
}

/** A user shown on a suggested topic, by avatar. */
data class GuiderUser(val image: String = "")
