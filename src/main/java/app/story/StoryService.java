package app.story;

import com.lorvodex.entities.hey.HeyList;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The story ("hey") API: a user's story albums, for the strip of their profile. */
public interface StoryService {
    @GET("/api/sns/v1/hey/profile_story")
    Observable<List<HeyList>> getProfileStory(@Query("user_id") String userId);
}
