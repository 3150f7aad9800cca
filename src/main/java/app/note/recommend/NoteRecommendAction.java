/*
 * Declares two constants naming note recommendation word actions.
 */
package app.note.recommend;

public enum NoteRecommendAction {
    NOTE_RECOMMEND_WORDS_SHOW, NOTE_RECOMMEND_WORDS_REQUEST;

    private NoteRecommendAction() {
    }
}
