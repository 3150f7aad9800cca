package app.modules.matrix.v2.guide

/**
 * How a comment list nudges the viewer to comment: [strategy] 1 for a weak guide, 2 for a strong
 * one showing the [bubble]'s text, anything else for none.
 */
data class CommentGuideInfo(var strategy: Int = 0, var bubble: Bubble = Bubble(), var input: Bubble = Bubble()) {
    data class Bubble(var text: String = "")
}
