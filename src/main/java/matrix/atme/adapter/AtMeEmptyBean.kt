package matrix.atme.adapter

/** The empty card of the "@me" tab: whether the tab is new (shown though empty), whose tab, and the day or night art. */
data class AtMeEmptyBean(val isNewTab: Boolean, val userId: String, val isDayMode: Boolean)
