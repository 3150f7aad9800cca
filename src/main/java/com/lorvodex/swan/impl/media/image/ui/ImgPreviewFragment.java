/*
 * A single page of the preview pager. newInstance stores one image URL in the fragment arguments,
 * and onViewCreated reads it back and hands it to a Fresco drawee controller that loads the image
 * into the inflated view.
 */
package com.lorvodex.swan.impl.media.image.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.swan.R;
import com.lorvodex.xhstheme.arch.BaseFragment;

public class ImgPreviewFragment extends BaseFragment {
    public static ImgPreviewFragment newInstance(String imgUrl) {

        Bundle args = new Bundle();
        args.putString("img_url", imgUrl);
        ImgPreviewFragment fragment = new ImgPreviewFragment();
        // Keeping the URL in the arguments rather than in a field lets it survive the fragment
        // being recreated by the system.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.swan_fragment_img_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String path = getArguments().getString("img_url");
        // A null or empty URL leaves the image view with no controller, so the page shows nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        SimpleDraweeView imageView = view.findViewById(R.id.image_view);
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(path)
                .setLogWithHighSamplingRate(true)
                .build());
    }
}
