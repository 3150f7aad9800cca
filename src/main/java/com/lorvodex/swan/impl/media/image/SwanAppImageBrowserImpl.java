/*
 * Registered as a singleton image service, it opens ImgPreviewActivity on a list of image URLs,
 * passing the list and the starting index as intent extras that the activity reads back under the
 * same keys.
 */
package com.lorvodex.swan.impl.media.image;

import android.content.Context;
import android.content.Intent;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppImage;
import com.lorvodex.swan.impl.media.image.ui.ImgPreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;

@Service
@Singleton
public class SwanAppImageBrowserImpl implements ISwanAppImage {

    @Override
    public void previewImage(Context context, String[] urls, int current) {
        Intent intent = new Intent(context, ImgPreviewActivity.class);
        // Arrays.asList fails on a null array; the copy into an ArrayList is needed because this
        // extra only accepts an ArrayList.
        intent.putStringArrayListExtra("key_img_list", new ArrayList<>(Arrays.asList(urls)));
        intent.putExtra("key_cur_index", current);
        context.startActivity(intent);
    }
}
