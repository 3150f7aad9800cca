/*
 * Builds and reads back the clickable spannable for one tag type. buildSpannable turns tag text
 * into the prefix plus the name. It puts the type's icon over the prefix character as an image
 * span whose source stores the tag. It then covers the whole text with a clickable span that
 * forwards clicks to the listener. extractTagString and the parent's query methods read that
 * stored source to recover the tag, so the icon span and the clickable span have to stay attached
 * together.
 */
package app.hashtag.span;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import app.text.span.CenteredImageSpan;
import app.theme.ColorUtils;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.HashTagListBean;
import com.lorvodex.redview.R;

public class HashTagSpanBuilder extends HashTagSpanProcessor {

    /**
     * 根据标签类型，创建标签Span
     */
    @Override
    public SpannableStringBuilder buildSpannable(final Context context, String tagContent, final boolean isVideo) {
        final String type = getTagType();
        final String name = extractTagName(tagContent);
        // For both tag forms "#cats#" and "#cats[T]#", extractTagName gives "cats", so the text
        // built here is "#cats", five characters long.
        final SpannableStringBuilder spStr = new SpannableStringBuilder(String.format("%s%s", getTagPrefix(), name));

        //span被点击事件所传递的对象
        final HashTagListBean.HashTag tag = new HashTagListBean.HashTag();
        tag.setHashTagInfo(name, type);

        // The formatted tag becomes the image span's source. extractTagString and the parent's
        // matching methods parse it back with parseHashTag to work out which tag this span belongs
        // to.
        final String uploadTagId = tag.formate();
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //“立即参与”特殊处理，跳转到 choose_push_type 页面
                if (TextUtils.equals(name, "立即参与")) {
                    Routers.build("xhsdiscover://choose_push_type").open(context);
                    ((Activity) context).overridePendingTransition(R.anim.red_view_anim_dialog_enter_fade, R.anim.red_view_anim_hold);
                    return;
                }

                // When no listener is set, clicks on any other tag do nothing.
                if (clickListener != null) {
                    clickListener.onTagClick(HashTagSpanBuilder.this, type, name, tag);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds); //父类默认设置为有下划线样式
                ds.setUnderlineText(false);//将下划线改为无下划线
                // The colour is read on every draw, so it follows getTextColor of the concrete
                // subclass.
                ds.setColor(getTextColor(isVideo));
            }
        };

        int iconId = getIconResId(isVideo);
        // An id of 0 means no icon, and the prefix character then stays visible as plain text.
        if (iconId != 0) {
            //添加标签的图标
            Drawable drawable = ColorUtils.getDrawable(iconId);
            // The bounds are set to the drawable's intrinsic size because ImageSpan sizes and
            // draws the drawable from its bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new CenteredImageSpan(drawable, uploadTagId, 0);
            // The icon replaces only index 0, the prefix, so the name itself stays readable text.
            spStr.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //image span 的 source 保存标签全称，用于找到对应的标签
        }
        //添加标签文字的点击操作
        spStr.setSpan(span, 0, spStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    @Override
    public String getTagPattern() {
        // Matches the prefix, one or more characters that are not # or square brackets, the type
        // in brackets, and a closing #. For example, with type T it matches "#cats[T]#".
        return String.format("#[^#\\[\\]]{1,}(\\[%s\\])#", getTagType());
    }


    @Override
    public String extractTagName(String tagText) {
        // With an empty type, the cut is made at the closing #. Otherwise it is made at the last
        // '['. For example, in "#cats[T]#" lastIndexOf('[') is 5, so substring(1, 5) gives "cats".
        int lastLeftBracketIndex = TextUtils.isEmpty(getTagType()) ?
                tagText.length() - 1 : tagText.lastIndexOf('[');//有类型时从最后一个括号处截取
        return tagText.substring(1, lastLeftBracketIndex);
    }

    @Override
    public void parseTagText(HashTagListBean.HashTag tag, String tagText) {
        // Empty text, text without the prefix, or the bare prefix on its own clear the tag.
        // Otherwise everything after the prefix is taken as the name: "#cats" gives the name
        // "cats" with this builder's type.
        if (TextUtils.isEmpty(tagText) || !tagText.contains(getTagPrefix()) ||
                (tagText.contains(getTagPrefix()) && tagText.length() <= getTagPrefix().length())) {
            tag.setHashTagInfo("", "");
        } else {
            String curTagContent = tagText.substring(getTagPrefix().length(), tagText.length());
            tag.setHashTagInfo(curTagContent, getTagType());
        }
    }


    public int getIconResId(boolean isVideo) {
        throw new NullPointerException();
    }

    public int getTextColor(boolean isVideo) {
        // Uses the light patch colour on video surfaces and navy blue everywhere else.
        return isVideo ? ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhitePatch1) : ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorNaviBlue);
    }

    @Override
    public String getTagType() {
        throw new NullPointerException();
    }

    @Override
    public String extractTagString(SpannableStringBuilder spannable) {
        // Only the first image span is read, so the spannable must be one built by buildSpannable
        // and must still carry its icon span.
        ImageSpan[] spans = spannable.getSpans(0, spannable.length(), ImageSpan.class);
        HashTagListBean.HashTag selectedTag = new HashTagListBean.HashTag();
        HashTagListBean.HashTag.parseHashTag(selectedTag, spans[0].getSource());
        // For example, the name "cats" with no Chinese type gives "#cats#", and with Chinese type
        // C it gives "#cats[C]#".
        if (TextUtils.isEmpty(selectedTag.getChineseType())) {
            return String.format("%s%s%s", getTagPrefix(), selectedTag.name, getTagPrefix());
        }
        return String.format("%s%s[%s]%s", getTagPrefix(), selectedTag.name, selectedTag.getChineseType(), getTagPrefix());
    }
}
