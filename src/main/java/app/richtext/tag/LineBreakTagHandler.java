/*
 * Treats the tab-plus-newline pair as a tag and renders it as a fixed gap. buildSpannable puts a
 * one-pixel-wide, spaceDp-tall image and a FixedLineHeightSpan on the character at offset, so that
 * line gets a set height. containsHashTagText and indexOfTagText look for LINE_BREAK in the
 * inherited sourceText. hasMatchingTag, startOfMatchingSpan and indexOfMatchingTag look for it in
 * the inherited spannable.
 */
package app.richtext.tag;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.LineHeightSpan;

import app.hashtag.span.SpanTextBase;
import com.lorvodex.entities.HashTagListBean;
import com.lorvodex.redview.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LineBreakTagHandler extends SpanTextBase {

    public final static Companion COMPANION = new Companion(null);

    /**
     * Tab then newline; also used as the regex, where both characters match themselves.
     */
    public final static String LINE_BREAK = "\t\n";

    /**
     * Holds the constant; the marker-taking constructor only delegates to the no-argument one.
     */
    public static final class Companion {

        public Companion() {
        }

        public final String getLineBreak() {
            return LINE_BREAK;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Gap height in dp, always 10.
     */
    public final int spaceDp;
    /**
     * Character of the built text that gets both spans; 0 unless set, and offset + 1 must not
     * exceed the text length or setSpan throws.
     */
    public int offset;

    public LineBreakTagHandler() {
        spaceDp = 10;
    }


    @Override
    public SpannableStringBuilder buildSpannable(Context context, String str, boolean forSpecialOfficialUser) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        Drawable drawable = getIconDrawable(context, R.drawable.red_view_param_space);
        Resources resources = context.getResources();
        // dp to px, truncated: density 3 gives 30 px.
        int height = (int) ((float) spaceDp * resources.getDisplayMetrics().density);
        drawable.setBounds(0, 0,
                1, height);
        ImageSpan imgSpan = new ImageSpan(drawable);
        ssb.setSpan(imgSpan, offset, offset + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Half the gap, e.g. 15 px out of 30, becomes that line's ascent-to-descent height.
        LineHeightSpan lineHeightSpan = new FixedLineHeightSpan(height / 2);
        ssb.setSpan(lineHeightSpan, offset, offset + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    @Override
    public String getTagPattern() {
        return LINE_BREAK;
    }

    @Override
    public void parseTagText(HashTagListBean.HashTag ht, String tagText) {
    }

    @Override
    public String getTagType() {
        return "";
    }

    /**
     * A line break carries no name.
     */
    @Override
    public String extractTagName(String tagText) {
        return "";
    }

    @Override
    public String extractTagString(SpannableStringBuilder str) {
        // The text is returned unchanged.
        return str.toString();
    }

    @Override
    public boolean hasMatchingTag() {
        String s = spannable.toString();
        return s.contains(LINE_BREAK);
    }

    @Override
    public boolean containsHashTagText() {
        boolean isContained = false;
        Pattern pattern = Pattern.compile(getTagPattern());
        Matcher matcher = pattern.matcher(sourceText);
        if (matcher != null) {
            while (matcher.find()) {
                isContained = true;
                break;
            }
        }
        if (!isContained) {
            String str = sourceText;
            // Plain substring check, used when the regex found nothing.
            if (str.contains(getTagPattern())) {
                isContained = true;
            }
        }
        return isContained;
    }

    @Override
    public int indexOfMatchingTag() {
        String s = spannable.toString();
        // Last occurrence, while startOfMatchingSpan gives the first; both are -1 when absent.
        return s.lastIndexOf(LINE_BREAK);
    }

    @Override
    public SpannableStringBuilder matchingTagText() {
        return new SpannableStringBuilder(LINE_BREAK);
    }

    @Override
    public int indexOfTagText() {
        String tagText = findTagText();
        // findTagText always returns LINE_BREAK, so this is its first offset in sourceText, or -1.
        int index = TextUtils.isEmpty(tagText) ? -1 : sourceText.indexOf(tagText);
        return index;
    }

    @Override
    public int startOfMatchingSpan() {
        String s = spannable.toString();
        return s.indexOf(LINE_BREAK);
    }

    @Override
    public String findTagText() {
        return LINE_BREAK;
    }

    @Override
    public SpannableStringBuilder matchingSpanText() {
        return new SpannableStringBuilder(LINE_BREAK);

    }

}
