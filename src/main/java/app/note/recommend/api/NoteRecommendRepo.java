/*
 * Fetches recommendation words for a note from a network service. Each call asks `XhsApi.INSTANCE`
 * for a Retrofit-built `NoteRecommendService` and returns that service's `Observable` unchanged.
 * It applies no caching, retries or thread scheduling of its own, so subscribers decide those.
 */
package app.note.recommend.api;

import com.lorvodex.net.api.XhsApi;
import com.lorvodex.redview.noterecommendwords.api.NoteRecommendService;
import com.lorvodex.redview.noterecommendwords.entities.RecommendWords;

import io.reactivex.Observable;

public final class NoteRecommendRepo {
    /**
     * Shared instance reached by `NoteRecommendRemote`; the class has no state, so one instance
     * serves every caller.
     */
    public static final NoteRecommendRepo instance = new NoteRecommendRepo();

    public final Observable<RecommendWords> fetchRecommendWords(String noteId, String query, String source) {
        // The service is obtained on every call rather than kept in a field.
        NoteRecommendService noteRecommendService = XhsApi.INSTANCE.getRetrofitForOtherDomainService(NoteRecommendService.class);
        Observable<RecommendWords> noteRecommendWords = noteRecommendService.getNoteRecommendWords(noteId, query, source);
        return noteRecommendWords;
    }
}
