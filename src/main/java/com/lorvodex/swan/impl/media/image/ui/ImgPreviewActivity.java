/*
 * Shows a swipeable full-screen preview of several images. onCreate reads the URL list and start
 * index from the launching intent, and finishes at once when the list is missing or empty.
 * Otherwise it builds the pager: PreviewPagerAdapter turns each URL into one page fragment, and a
 * page listener keeps the position label in step with the selected page.
 */
package com.lorvodex.swan.impl.media.image.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvodex.swan.R;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.util.List;

/**
 * 实现多图预览
 */
public class ImgPreviewActivity extends BaseActivity {

    public ViewPager viewPager;
    public TextView backButton;
    /**
     * Number of URLs received, or 0 when the extra is absent; used as the total in the page label.
     */
    public int imageCount;
    public TextView pageNumberView;
    public PreviewPagerAdapter adapter;
    /**
     * Zero-based index of the first page to show, taken from the intent with 0 as the default.
     */
    public int currentIndex = 0;
    public List<String> imageList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swan_activity_img_preview);
        Intent intent = getIntent();
        imageList = intent.getStringArrayListExtra("key_img_list");
        imageCount = imageList == null ? 0 : imageList.size();
        currentIndex = intent.getIntExtra("key_cur_index", 0);
        // With no images there is nothing to page through, so the activity closes and initView is
        // skipped, leaving the view fields null.
        if (imageList == null || imageList.isEmpty()) {
            finish();
        } else {
            initView();
        }
    }

    public final void initView() {
        viewPager = findViewById(R.id.swan_img_preview_pager);
        backButton = findViewById(R.id.swan_button_back);
        pageNumberView = findViewById(R.id.swan_img_number);
        adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        adapter.addImages(imageList);
        viewPager.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewPager.setCurrentItem(currentIndex);
        // The label is 1-based: start index 2 in a list of 5 passes 3 and 5 to the format string.
        // It must be set here because the listener is added after setCurrentItem, so it never sees
        // that first selection.
        String pageNumberText = getResources().getString(R.string.swan_image_number, currentIndex + 1, imageCount);
        pageNumberView.setText(pageNumberText);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                // Same 1-based conversion as the initial label, run each time the user settles on
                // another page.
                String pageNumberText = getResources().getString(R.string.swan_image_number, page + 1, imageCount);
                pageNumberView.setText(pageNumberText);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
