package app.widgets.bottomdialog

/** A row of a [BottomDialog]: its text, the [id] handed to the listener when tapped, its colour resource and size (sp). */
class BottomDialogItem {
    var text: String = ""
    var id: Int = 0
    var textColor: Int = 0
    var textSize: Int = 17
}
