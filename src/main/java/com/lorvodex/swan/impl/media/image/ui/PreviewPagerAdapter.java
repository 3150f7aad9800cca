/*
 * Feeds the preview ViewPager by creating one ImgPreviewFragment for each stored URL, in list
 * order.
 */
package com.lorvodex.swan.impl.media.image.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends FragmentPagerAdapter {
    public List<String> images;

    public PreviewPagerAdapter(FragmentManager fm) {
        super(fm);
        images = new ArrayList<>();
    }

    public void addImages(List<String> list) {
        // Appends rather than replaces; a null list throws.
        images.addAll(list);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, and
        // keeps the ones it creates in the fragment manager.
        return ImgPreviewFragment.newInstance(images.get(position));
    }

    @Override
    public int getCount() {
        return images != null? images.size() : 0;
    }
}
