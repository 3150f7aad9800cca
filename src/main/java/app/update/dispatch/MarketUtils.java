/*
 * Compares the ChannelUtils channel exactly with "GooglePlay", so a null or differently cased
 * value gives false. Separately opens a fixed market details URI through XYUriUtils.
 */
package app.update.dispatch;

import android.content.Context;
import android.net.Uri;

import com.lorvodex.utils.core.XYUriUtils;

import app.utils.common.ChannelUtils;

public class MarketUtils {

    public static boolean isGooglePlayChannel(Context context) {
        String chan = ChannelUtils.getChannel(context);
        return "GooglePlay".equals(chan);
    }

    public static void openMarket(Context context) {
        XYUriUtils.openUri(context,
                Uri.parse("market://details?id=com.example.notes"), true);
    }
}
