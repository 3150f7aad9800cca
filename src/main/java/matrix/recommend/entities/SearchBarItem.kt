package matrix.recommend.entities

/** The search bar row at the top of a friends list. */
class SearchBarItem
