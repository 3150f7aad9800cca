package com.lorvodex.tags.library.sticker.selectview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.entity.DynamicStickerBeanV2;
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
 * The sticker panel: opened over a long note, it shows the stand-in's sticker library as tab pages; its search lists the stand-in's dynamic stickers, downloads each one's
 * file through ResourceDownloader and shows it; the sticker tapped reaches the host with the downloaded file.
 */
@RunWith(RobolectricTestRunner.class)
public class CapaStickerViewTest {

    @Test
    public void pickedStickerIsDownloadedFromTheStandInAndShown() throws Exception {
        StandInServer server = StandInServer.start();
        // The device is online: its network has the internet capability that the panel's search asks for.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        NetworkConnManager.instance.refreshNetworkState();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        CapaStickerView panel = new CapaStickerView(host);
        host.setContentView(panel, new FrameLayout.LayoutParams(1080, 1920));
        panel.setNoteType(NoteType.long_note);
        panel.setImageInfoList(Collections.emptyList());
        List<DynamicStickerBeanV2> picked = new ArrayList<>();
        panel.setOnStickerClickListener(sticker -> {
            picked.add(sticker);
            return Unit.INSTANCE;
        });

        panel.togglePanel();
        panel.findViewById(R.id.searchIcon).performClick();
        RecyclerView list = panel.findViewById(R.id.dynamicStickerRv);
        for (int i = 0; i < 200 && !(list.getChildCount() > 0 && shown(list.getChildAt(0))); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        ViewPager library = panel.findViewById(R.id.stickerViewPager);
        assertEquals(Arrays.asList("Hot", "Watermarks"), ((StickerPagerAdapter) library.getAdapter()).getPageTitles());
        assertTrue(server.received().toString(), server.received().contains("GET /api/sns/v1/media/search_stickers?keyword=&offset=0&num=50"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shown(list.getChildAt(0)));
        list.getChildAt(0).findViewById(R.id.dynamicStickerItem).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(1, picked.size());
        assertEquals("d1", picked.get(0).getId());
        try (InputStream served = new URL(picked.get(0).getOriginalUrl()).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(picked.get(0).getLocalPath()).toPath()));
        }
        assertEquals(false, panel.isShow());
    }

    /** Whether a sticker cell shows its image (its file is downloaded) rather than its progress. */
    private static boolean shown(View cell) {
        return cell.findViewById(R.id.dynamicStickerItem).getVisibility() == View.VISIBLE;
    }
}
