/*
 * Drives banner auto-play by having each message advance the pager one page. From the last page it
 * wraps back to the first without scroll animation. It then re-posts itself after 3.5 seconds, so
 * the loop repeats until the pager closes its auto-play gate or the messages are removed. A pager
 * with fewer than two pages stops the loop without moving.
 */
package com.lorvodex.redview.widgets;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.viewpager.widget.PagerAdapter;

@SuppressLint("HandlerLeak")
public final class BannerAutoPlayHandler extends Handler {
    public final BannerViewPager bannerViewPager;

    public BannerAutoPlayHandler(BannerViewPager bannerViewPager) {
        super();
        this.bannerViewPager = bannerViewPager;
    }

    @Override
    public void handleMessage(Message msg) {
        // When the gate is closed the message is dropped and nothing is re-posted, so the loop
        // stays stopped until scheduleAutoPlay sends a fresh message.
        if (bannerViewPager.autoPlayAllowed && bannerViewPager.getAdapter() != null) {
            PagerAdapter adapter = bannerViewPager.getAdapter();
            if (adapter.getCount() < 2) {
                return;
            }
            int nextItem = bannerViewPager.getCurrentItem() + 1;
            PagerAdapter currentAdapter = bannerViewPager.getAdapter();
            // Wrap around to the first page without animation
            if (nextItem >= currentAdapter.getCount()) {
                nextItem = 0;
                bannerViewPager.setSpeed(0);
            } else {
                bannerViewPager.setSpeed(BannerViewPager.SCROLL_DURATION);
            }
            bannerViewPager.setCurrentItem(nextItem);
            // Restores the normal duration after a zero-duration wrap so later moves animate
            // again.
            bannerViewPager.setSpeed(BannerViewPager.SCROLL_DURATION);
            sendEmptyMessageDelayed(1, 3500L);
        }
    }
}
