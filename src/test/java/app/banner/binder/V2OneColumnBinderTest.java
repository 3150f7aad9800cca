/*
 * Creates the binder's holder inside a RecyclerView with a linear layout manager, binds rows built
 * by hand, and reads slot visibility and the tap stream straight from the holder's views. The
 * first test taps the second slot of a two-image row. The second test binds rows of four, one and
 * three images in turn into one holder and checks that visibility follows the last row.
 */
package app.banner.binder;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feed.banner.FeedBannerData;
import app.feed.banner.StoreBannerItem;
import io.reactivex.observers.TestObserver;
import matrix.index.store.model.StoreConfigurableImageClick;

/**
 * The store's row of two to four images: with two, the other slots are hidden, and a tap on an image is tracked with
 * the row's image count, the image's slot and its link. A row bound into a recycled holder shows just its own images.
 */
@RunWith(RobolectricTestRunner.class)
public class V2OneColumnBinderTest {

    @Test
    public void aTappedImageIsTrackedWithItsSlotAndLink() {
        // Fresco has to be ready before the holder is inflated. It is initialised only once, since
        // both tests run in the same application.
        Context app = RuntimeEnvironment.getApplication();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        V2OneColumnBinder binder = new V2OneColumnBinder();
        KotlinViewHolder holder = binder.onCreateViewHolder(LayoutInflater.from(app), parent);
        StoreBannerItem item = new StoreBannerItem();
        item.setId("row1");
        item.getData().add(image("/media/a.png", "xhsdiscover://a"));
        item.getData().add(image("/media/b.png", "xhsdiscover://b"));
        // The observer subscribes before binding, so the tap below is recorded as its first value.
        TestObserver<StoreConfigurableImageClick> clicks = binder.getTrackSubject().test();

        binder.onBindViewHolder(holder, item);
        // performClick runs the second slot's click listener straight away, so the click value is
        // already recorded when it is read below.
        holder.itemView.findViewById(R.id.session_image_2).performClick();

        assertEquals(View.GONE, holder.itemView.findViewById(R.id.session_image_3).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.session_image_4).getVisibility());
        StoreConfigurableImageClick click = clicks.values().get(0);
        // type is the row's image count (2) and tabIndex is the tapped slot counted from zero (1
        // for the second slot). The id comes from the row and the link from the tapped image.
        assertEquals(2, click.getType());
        assertEquals(1, click.getTabIndex());
        assertEquals("row1", click.getId());
        assertEquals("xhsdiscover://b", click.getLink());
    }

    @Test
    public void aRecycledRowShowsItsOwnImagesOnly() {
        Context app = RuntimeEnvironment.getApplication();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        V2OneColumnBinder binder = new V2OneColumnBinder();
        KotlinViewHolder holder = binder.onCreateViewHolder(LayoutInflater.from(app), parent);

        // Four, then one, then three images go into the same holder, so slots hidden for the
        // one-image row must be shown again for the three-image row.
        binder.onBindViewHolder(holder, row(4));
        binder.onBindViewHolder(holder, row(1));
        binder.onBindViewHolder(holder, row(3));

        // After the three-image row, flex_column and slot 3 are visible and slot 4 stays hidden.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.flex_column).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.session_image_3).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.session_image_4).getVisibility());
    }

    /**
     * A row of n images gets the id row followed by n, with images and links numbered 1 to n.
     */
    private static StoreBannerItem row(int images) {
        StoreBannerItem item = new StoreBannerItem();
        item.setId("row" + images);
        for (int i = 1; i <= images; i++) {
            item.getData().add(image("/media/" + i + ".png", "xhsdiscover://" + i));
        }
        return item;
    }

    /**
     * Only the image and the link are set; every other field stays at its default.
     */
    private static FeedBannerData image(String url, String link) {
        FeedBannerData data = new FeedBannerData();
        data.setImage(url);
        data.setLink(link);
        return data;
    }
}
