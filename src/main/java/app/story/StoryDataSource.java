package app.story;

import com.lorvodex.entities.hey.HeyList;

import java.util.List;

import com.lorvodex.net.api.XhsApi;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Loads a user's story ("hey") albums from the story API. */
public class StoryDataSource {
    public Observable<List<HeyList>> loadProfileStory(String userId) {
        return XhsApi.INSTANCE.getEdithService(StoryService.class).getProfileStory(userId).subscribeOn(Schedulers.io());
    }
}
