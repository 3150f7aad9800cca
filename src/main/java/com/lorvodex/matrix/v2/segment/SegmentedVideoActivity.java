/*
 * A full-screen activity hosting segmented video playback. It slides up from the bottom when
 * created and back down when finished, uses a translucent window with a black status bar, and
 * turns off swipe-back. Its content tree comes from SegmentedVideoBuilder through createLinker.
 * Launcher packs the note, outer feed data, position and player id into the starting intent.
 */
package com.lorvodex.matrix.v2.segment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;

import java.util.HashMap;

import app.segment.video.presenter.SegmentedVideoBuilder;

import app.framework.BaseLinker;
import app.widgets.utils.DisplayHelper;
import app.theme.ColorUtils;

public final class SegmentedVideoActivity extends XhsActivity {

    public HashMap findViewCache;

    public static final Launcher launcher = new Launcher();

    @Override
    public void finish() {
        super.finish();
        // The exit animation must be set right after finish to apply to this closing transition.
        overridePendingTransition(0, R.anim.matrix_anim_exit_to_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayHelper.INSTANCE.setTranslucent(this);
        DisplayHelper.INSTANCE.setStatusBarColor(this, ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorBlack));
        // A zero exit resource leaves the previous screen without an animation while this one
        // slides in.
        overridePendingTransition(R.anim.matrix_anim_enter_from_bottom, 0);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Swipe-back is disabled before super.onPostCreate runs.
        disableSwipeBack();
        super.onPostCreate(savedInstanceState);
    }

    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parentViewGroup) {
        return new SegmentedVideoBuilder().build(parentViewGroup, this);
    }

    /**
     * Empties the id-to-view cache, so later lookups call findViewById again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Lazily creates the cache. A null lookup result is stored but still looked up again next
     * time, because get returns null for it.
     */
    public View _$_findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * The extra keys are fixed strings that the receiving side must read under the same names.
         * i is stored as the position and str as the player id.
         */
        public final void start(Context context, NoteFeed noteFeed, VideoFeedData videoFeedData, int i, String str) {
            Intent intent = new Intent(context, SegmentedVideoActivity.class);
            intent.putExtra("intent_key_note_feed", noteFeed);
            intent.putExtra("intent_key_outter_data", videoFeedData);
            intent.putExtra("intent_key_pos", i);
            intent.putExtra("intent_player_id", str);
            context.startActivity(intent);
        }
    }
}
