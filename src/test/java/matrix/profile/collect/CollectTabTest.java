package matrix.profile.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.XhsFilterModel;
import com.lorvodex.matrix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.profile.source.PageType;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.ProfileUserInfoForTrack;
import app.profile.status.StatusEvent;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import matrix.userfilter.model.FilterTagBarBean;
import standin.StandInServer;

/**
 * The collect tab as the profile's tab pager builds it (ProfileCollectBuilder on its parent's dependency): for a
 * user whose collections are filters it asks the stand-in for them and shows the tag bar and one row per filter.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTabTest {

    @Test
    public void showsTheCollectedFiltersUnderTheTagBar() throws Exception {
        StandInServer server = StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        UserInfo user = new UserInfo();
        user.setUserid("u1");
        user.setCollectedFiltersNum(2);
        BehaviorSubject<ProfileUpdateEvent> events = BehaviorSubject.createDefault(
                new ProfileUpdateEvent(user, StatusEvent.LOAD_FROM_NET, false, true));
        PublishSubject<Long> refresh = PublishSubject.create();
        ProfileCollectRouter tab = new ProfileCollectBuilder(new ProfileCollectBuilder.ProfileCollectDependency() {
            @Override
            public BehaviorSubject<ProfileUpdateEvent> getEventSubject() {
                return events;
            }

            @Override
            public PublishSubject<Long> getTimeSubject() {
                return refresh;
            }

            @Override
            public PageType getTagStore() {
                return PageType.MAIN_TAB;
            }

            @Override
            public ProfileUserInfoForTrack getUserInfoForTrack() {
                return new ProfileUserInfoForTrack("12", 1);
            }

            @Override
            public String getUserId2() {
                return "u1";
            }
        }).buildRouter(parent, activity);
        parent.addView(tab.getView());
        tab.dispatchAttach(null);
        CollectTabFragment controller = tab.getController();
        waitFor(() -> controller.getAdapter().getItems().size() == 3);

        List<?> items = controller.getAdapter().getItems();
        assertTrue(items.get(0) instanceof FilterTagBarBean);
        assertEquals("Sea Blue", ((XhsFilterModel) items.get(2)).getChinaName());
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> r.startsWith("GET /api/sns/v1/filter/faved/filters")));
        RecyclerView list = tab.getView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tag_title_tv);
        assertEquals("Warm Film", name.getText().toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
