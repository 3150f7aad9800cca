package app.notes.matrix.notedetail.r10.entities

/** The last row of a comment or voter list: "no more" once [noMoreData], else loading. */
data class FooterItem(val noMoreData: Boolean)
