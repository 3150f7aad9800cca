package lib.common.editor.sticker

/** The birthday style a birthday mark takes; 1 is the style with the birthday tags. */
data class BirthdayTagsType(val birthdayTags: Int)
