package com.lorvodex.matrix.store.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvodex.matrix.R;
import com.lorvodex.widgets.XYImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner carousel: one page per image url (or per view handed in), turning to the next page on its own every
 * AUTO_SCROLL_MILLIS while it is attached and has more than one page, wrapping to the first after the last. A tap on
 * a page reports that page's index, each page that becomes current is reported to the page listener, and a small
 * qualification label sits in the bottom right corner above the pages.
 */
public class BannerLayout extends FrameLayout {
    static final long AUTO_SCROLL_MILLIS = 3000L;

    /** Told the index of the page tapped. */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /** Told the index of each page that becomes the current one. */
    public interface OnBannerPageSelectListener {
        void onPageSelected(int position);
    }

    /** Told of a tap on the qualification label. */
    public interface OnTextQualificationClickListener {
        void onClick();
    }

    private final ViewPager pager;
    private final TextView textQualification;
    private final List<View> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            handler.postDelayed(this, AUTO_SCROLL_MILLIS);
        }
    };
    private boolean smoothScroll = true;
    private OnBannerItemClickListener itemClickListener;
    private OnBannerPageSelectListener pageSelectListener;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setAdapter(new PageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageSelectListener != null) {
                    pageSelectListener.onPageSelected(position);
                }
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textQualification = new TextView(context);
        textQualification.setText(R.string.matrix_banner_qualification);
        addView(textQualification, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Shows one image page per url, in order, starting again from the first page. */
    public void setViewUrls(List<String> urls) {
        List<View> views = new ArrayList<>(urls.size());
        for (String url : urls) {
            XYImageView image = new XYImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageUrl(url);
            views.add(image);
        }
        setCustomViews(views);
    }

    /** Shows the given views as the pages, in order, starting again from the first page. */
    public void setCustomViews(List<? extends View> views) {
        pages.clear();
        for (int i = 0; i < views.size(); i++) {
            final int index = i;
            View page = views.get(i);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index);
                    }
                }
            });
            pages.add(page);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        restartAutoScroll();
    }

    /** Turns to the next page, or back to the first after the last. */
    private void showNextPage() {
        if (pages.size() > 1) {
            int next = (pager.getCurrentItem() + 1) % pages.size();
            pager.setCurrentItem(next, smoothScroll && next != 0);
        }
    }

    public TextView getTextQualification() {
        return textQualification;
    }

    public void setTextQualificationClickListener(final OnTextQualificationClickListener listener) {
        textQualification.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnBannerPageSelectListener(OnBannerPageSelectListener listener) {
        this.pageSelectListener = listener;
    }

    /** Whether turning to the next page animates. */
    public void setSmoothsScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    private void restartAutoScroll() {
        handler.removeCallbacks(autoScroll);
        if (pages.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(autoScroll, AUTO_SCROLL_MILLIS);
        }
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
