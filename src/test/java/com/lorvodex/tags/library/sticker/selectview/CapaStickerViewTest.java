/*
 * Drives CapaStickerView through its host-facing listeners against the StandInServer. Each test
 * opens the panel with openPanel, then advances the main looper in short steps while background
 * work finishes. It then clicks into cells and checks what reached the host callbacks, the
 * server's request log and the downloaded file. The third test calls the pager adapter's
 * filterStickers directly with a location cached, and clears LocationCache's maps afterwards so
 * later tests start without them.
 */
package com.lorvodex.tags.library.sticker.selectview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.net.conn.NetworkConnManager;
import app.tags.sticker.data.LocationCache;

import com.lorvodex.entities.capa.ServerWaterMarker;
import com.lorvodex.resource_library.bean.ImageExtraInfo;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.entity.DynamicStickerBeanV2;
import com.lorvodex.tags.library.sticker.model.CapaBitmapModel;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.selectview.adapter.StickerPagerAdapter;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import standin.StandInServer;
import tracker.model.NoteType;

/**
 * The sticker panel: opened, it shows the stand-in's sticker library as tab pages, and a library image sticker tapped
 * reaches the host as a bitmap sticker; over a long note its search lists the stand-in's dynamic stickers, downloads
 * each one's file through ResourceDownloader and shows it, and the one tapped reaches the host with its file. A
 * watermark with no picture for the current photo is left out of its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CapaStickerViewTest {

    @Test
    public void pickedStickerIsDownloadedFromTheStandInAndShown() throws Exception {
        StandInServer server = StandInServer.start();
        // The device is online: its network has the internet capability that the panel's search asks for.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's ConnectivityManager shadow reports these capabilities for the active
        // network once they are set on it below.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // Called after the capability is set, so the manager reads its state from the changed
        // network.
        NetworkConnManager.instance.refreshNetworkState();
        CapaStickerView panel = openPanel(NoteType.long_note);
        List<DynamicStickerBeanV2> picked = new ArrayList<>();
        // The listener is a Kotlin function type seen from Java, so the lambda has to return
        // Unit.INSTANCE.
        panel.setOnStickerClickListener(sticker -> {
            picked.add(sticker);
            return Unit.INSTANCE;
        });

        // No keyword is typed, so the search request carries an empty keyword with offset 0 and 50
        // items, as the request-log assertion expects.
        panel.findViewById(R.id.searchIcon).performClick();
        RecyclerView list = panel.findViewById(R.id.dynamicStickerRv);
        // At most 200 rounds, each advancing the looper clock 50 ms and sleeping 10 ms of real
        // time so download threads can run. That is at most 10 s of looper time and 2 s real, and
        // the loop stops as soon as the first cell shows its image.
        for (int i = 0; i < 200 && !(list.getChildCount() > 0 && shown(list.getChildAt(0))); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        ViewPager library = panel.findViewById(R.id.stickerViewPager);
        // The tab titles come from the library fetch, which runs alongside the search, so they are
        // checked here too.
        assertEquals(Arrays.asList("Hot", "Watermarks"), ((StickerPagerAdapter) library.getAdapter()).getPageTitles());
        assertTrue(server.received().toString(), server.received().contains("GET /api/sns/v1/media/search_stickers?keyword=&offset=0&num=50"));
        // Three dynamic stickers are listed, though only the first cell's download was waited for
        // above.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shown(list.getChildAt(0)));
        // The click goes to the item view inside the cell, the same view whose visibility shown
        // checks.
        list.getChildAt(0).findViewById(R.id.dynamicStickerItem).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(1, picked.size());
        assertEquals("d1", picked.get(0).getId());
        // The saved file is compared byte for byte with a fresh read of the original URL, so a
        // partial or different download fails.
        try (InputStream served = new URL(picked.get(0).getOriginalUrl()).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(picked.get(0).getLocalPath()).toPath()));
        }
        // A pick also closes the panel.
        assertFalse(panel.isShow());
    }

    @Test
    public void libraryImageStickerReachesTheHostAsABitmapSticker() throws Exception {
        StandInServer.start();
        CapaStickerView panel = openPanel(NoteType.short_note);
        List<CapaStickerModel> added = new ArrayList<>();
        panel.setSelectViewCallBack(new CapaStickerView.SelectViewCallBack() {
            @Override
            public void showSelectViewCallBack() {
            }

            @Override
            public void dismissSelectViewCallBack() {
            }

            @Override
            public void addStickerCallBack(CapaStickerModel item) {
                added.add(item);
            }
        });
        ViewPager library = panel.findViewById(R.id.stickerViewPager);
        // Same bounded wait as in the search test, here until the pager has created its first page
        // view.
        for (int i = 0; i < 200 && library.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        // Page 0 holds the first category, whose first cell is expected to be sticker s1.
        RecyclerView hot = library.getChildAt(0).findViewById(R.id.capaStickerList);
        hot.getChildAt(0).findViewById(R.id.capaSticker).performClick();
        // The picked model reaches addStickerCallBack later, so this waits for it within the same
        // bound.
        for (int i = 0; i < 200 && added.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        assertEquals(1, added.size());
        // The concrete class is asserted: a library image sticker arrives as CapaBitmapModel.
        assertTrue(added.get(0) instanceof CapaBitmapModel);
        assertEquals("s1", added.get(0).getStickerId());
        assertFalse(panel.isShow());
    }

    /** With a location cached for the photo, a watermark with no picture for the photo is still left out. */
    @Test
    public void watermarkWithoutAPictureForThePhotoIsLeftOutWithALocationCached() throws Exception {
        StandInServer.start();
        CapaStickerView panel = openPanel(NoteType.short_note);
        // photo1 becomes the current image whose pictures filterStickers looks for.
        panel.getCurrentImageId().setCurrentImageId("photo1");
        StickerPagerAdapter pages = (StickerPagerAdapter) ((ViewPager) panel.findViewById(R.id.stickerViewPager)).getAdapter();
        // forPhoto has a picture under photo1 and forOther only under photo2, so only forPhoto
        // should pass the filter.
        ServerWaterMarker forPhoto = new ServerWaterMarker("w2", "Harbour", Map.of("photo1", "/media/w2.png"), null, false);
        ServerWaterMarker forOther = new ServerWaterMarker("w3", "Tide", Map.of("photo2", "/media/w3.png"), null, false);
        // A location is cached so the filter runs with one present; the first assertion checks
        // that this took effect.
        LocationCache.INSTANCE.cacheLocations(List.of(new ImageExtraInfo()), Map.of("", "Shanghai"));
        try {
            assertTrue(LocationCache.INSTANCE.getCurrentLocation() != null);
            assertEquals(List.of(forPhoto), pages.filterStickers(List.of(forPhoto, forOther)));
        } finally {
            // LocationCache is shared across tests through its static maps, so they are cleared in
            // finally even when an assertion fails.
            LocationCache.locations.clear();
            LocationCache.times.clear();
        }
    }

    /** The panel as its host makes and opens it over a note of the given type with no photo info. */
    private static CapaStickerView openPanel(NoteType noteType) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the panel is built, so its views inflate with AppTheme's
        // attributes.
        host.setTheme(R.style.AppTheme);
        CapaStickerView panel = new CapaStickerView(host);
        // A fixed 1080 by 1920 size gives the pager and lists room to lay out their children.
        host.setContentView(panel, new FrameLayout.LayoutParams(1080, 1920));
        panel.setNoteType(noteType);
        panel.setImageInfoList(Collections.emptyList());
        // Opens the panel; the two pick tests expect isShow to be false again after a pick.
        panel.togglePanel();
        return panel;
    }

    /** Whether a sticker cell shows its image (its file is downloaded) rather than its progress. */
    private static boolean shown(View cell) {
        return cell.findViewById(R.id.dynamicStickerItem).getVisibility() == View.VISIBLE;
    }
}
