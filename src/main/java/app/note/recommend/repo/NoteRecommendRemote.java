/*
 * Thin pass-through that forwards recommendation word requests, with the same three arguments, to
 * the shared `NoteRecommendRepo` instance.
 */
package app.note.recommend.repo;

import app.note.recommend.api.NoteRecommendRepo;

import com.lorvodex.redview.noterecommendwords.entities.RecommendWords;

import io.reactivex.Observable;

public final class NoteRecommendRemote {
    public final Observable<RecommendWords> fetchRecommendWords(String noteId, String query, String source) {
        return NoteRecommendRepo.instance.fetchRecommendWords(noteId, query, source);
    }
}
