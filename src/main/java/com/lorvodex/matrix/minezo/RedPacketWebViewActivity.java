/*
 * Opens a URL in a bare WebView that fills the page. Callers go through Companion.open, which
 * stores the URL under KEY_URL for onCreate to read back; without that extra, the page stays
 * blank.
 */
package com.lorvodex.matrix.minezo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a web page in a page of its own, such as the pop-up page a topic's plugin list names.
 */
public final class RedPacketWebViewActivity extends Activity {
    public static final String KEY_URL = "url";
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Mirrors a Kotlin companion object, so callers write RedPacketWebViewActivity.Companion.open;
     * the private constructor keeps the one instance in the Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public void open(Context context, String url) {
            Intent intent = new Intent(context, RedPacketWebViewActivity.class);
            intent.putExtra(KEY_URL, url);
            context.startActivity(intent);
        }
    }
}
