package app.core.base.model

/**
 * The heading of a sign-in or recovery step: its title, the line under it, and whether the step carries its own
 * next button. RegisterSimpleTitleView shows it, alone or as a list row.
 */
data class PageTitleModel @JvmOverloads constructor(
    val title: String,
    val subTitle: String = "",
    val includeNextBtn: Boolean = false
)
