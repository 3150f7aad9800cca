package com.lorvodex.matrix.note.tipview

/** The collect-success tip closed. */
object TipViewDismissAction

/** The tip's button to move the note into another board tapped. */
object TipViewMoveToBoardAction

/** The tip itself tapped, to see the board. */
object TipViewShowBoardAction
