package app.share.action;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.share.MiniProgramParams;
import app.share.ShareContent;
import app.share.ShareExtCorrect;

import com.lorvodex.sharesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page's mini program share to WeChat checks its parameters, then that WeChat is there: with no WeChat on the
 * device the page hears "not installed" under the mini program's name, and nothing is reported as shared.
 */
@RunWith(RobolectricTestRunner.class)
public class WxMiniProgramShareTest {

    @Test
    public void withoutWeChatThePageHearsItIsNotInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiniProgramParams params = new MiniProgramParams();
        params.username = "gh_example";
        params.path = "pages/note?id=n1";
        params.title = "Sourdough, day three";
        ShareContent content = new ShareContent();
        content.setContentType("link");
        content.setLinkurl("https://www.example.com/discovery/item/n1");
        content.setExtension(new ShareExtCorrect(null, params, null, null));
        List<String> heard = new ArrayList<>();

        WxMiniProgramShare.shareWxMiniProgram(activity, content, new ShareTrackListener() {
            @Override
            public void onShare(String name, int result) {
                heard.add(name + " " + result);
            }

            @Override
            public void onShareWithDetail(String name, int result, String detail) {
                heard.add(name + " " + result + " " + detail);
            }
        });

        assertEquals(List.of("WXMiniProgram -1 " + activity.getString(R.string.sharesdk_wx_share_noinstall)), heard);
    }
}
