/*
 * Replaces bracketed emoji names with image spans. The constructor reads two resource arrays that
 * are paired by position, so names[i] is drawn with resIds[i]. containsHashTagText and findTagText
 * scan the inherited sourceText with getTagPattern and accept only tokens equal to a known name.
 * buildSpannable then turns one such token into an image span. The methods about an existing
 * matching span only return false, 0 or null.
 */
package app.richtext.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import app.text.span.tag.AdjustableImageSpan;
import app.text.span.tag.FixedSizeImageSpan;
import app.hashtag.span.SpanTextBase;
import com.lorvodex.entities.HashTagListBean;
import com.lorvodex.xhstheme.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Build SpannableStringBuilder from an emoji name in brackets, such as "[name]",
 * looked up in the emoji name array.
 * @see R.array#xhs_theme_xhs_emoji_name
 */

public class EmojiHandler extends SpanTextBase {
    /**
     * Drawable ids, paired by position with names.
     */
    public int[] resIds;
    public String[] names;
    /**
     * Chooses the scalable span in buildSpannable; false unless a constructor sets it.
     */
    public boolean animated = false;
    /**
     * Defaults to getDefaultScale (1.0), and spacing to getBaselineScale (1.05), unless a longer
     * constructor passes them; only the animated span uses either.
     */
    public float scale;
    public float spacing;

    public EmojiHandler(Context context) {
        // The TypedArray is recycled after reading; an entry that is not a resource yields 0.
        TypedArray arr = context.getResources().obtainTypedArray(getEmojiArrayResId());
        resIds = new int[arr.length()];
        for (int i = 0; i < resIds.length; ++i) {
            resIds[i] = arr.getResourceId(i, 0);
        }
        arr.recycle();
        names = context.getResources().getStringArray(R.array.xhs_theme_xhs_emoji_name);
        scale = getDefaultScale();
        spacing = getBaselineScale();
    }

    public EmojiHandler(Context context, boolean animated) {
        this(context);
        this.animated = animated;
    }

    public EmojiHandler(Context context, boolean animated, float scale) {
        this(context, animated);
        this.scale = scale;
    }

    public EmojiHandler(Context context, boolean animated, float scale, float spacing) {
        this(context, animated, scale);
        this.spacing = spacing;
    }

    @Override
    public SpannableStringBuilder buildSpannable(Context context, String str, boolean forSpecialOfficialUser) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // Linear search for an exact whole-string match; text equal to no name comes back without
        // a span.
        for (int i = 0; i < names.length; ++i) {
            if (TextUtils.equals(str, names[i])) {
                Object span;
                if (animated) {
                    span = new AdjustableImageSpan(context, resIds[i],
                            1, scale, spacing);
                } else {
                    span = new FixedSizeImageSpan(context, resIds[i], 1);
                }
                // The span covers the whole token, brackets included.
                ssb.setSpan(span, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }
        return ssb;
    }

    public final float getDefaultScale() {
        return 1.0f;
    }

    public final float getBaselineScale() {
        return 1.05f;
    }

    @Override
    public String getTagPattern() {
        // '[' then one or more ASCII letters, digits, CJK ideographs or '?' then ']'; a space or
        // other punctuation inside the brackets prevents a match.
        return "\\[[a-zA-Z0-9\\u4e00-\\u9fa5?]+\\]";
    }

    @Override
    public void parseTagText(HashTagListBean.HashTag ht, String tagText) {}

    @Override
    public String extractTagString(SpannableStringBuilder str) {
        return null;
    }

    @Override
    public boolean hasMatchingTag() {
        return false;
    }

    @Override
    public boolean containsHashTagText() {
        // Scans every bracketed token and is true if any one equals a name; unknown tokens such as
        // "[foo]" are skipped.
        boolean isContained = false;
        Pattern pattern = Pattern.compile(getTagPattern());
        Matcher matcher = pattern.matcher(sourceText);
        if (matcher != null) {
            while (matcher.find()) {
                String testStr = matcher.group();
                if (names != null) {
                    for (String name : names) {
                        if (TextUtils.equals(testStr, name)) {
                            isContained = true;
                            break;
                        }
                    }
                }
            }
        }
        return isContained;
    }

    @Override
    public int indexOfMatchingTag() {
        return 0;
    }

    @Override
    public SpannableStringBuilder matchingTagText() {
        return null;
    }

    @Override
    public int indexOfTagText() {
        String tagText = findTagText();
        // Offset of the first occurrence of the found token, or -1 when findTagText returns "".
        int index = TextUtils.isEmpty(tagText) ? -1 : sourceText.indexOf(tagText);
        return index;
    }

    @Override
    public int startOfMatchingSpan() {
        return 0;
    }

    @Override
    public String findTagText() {
        // Returns the first bracketed token in sourceText that is a known name, or "" if none.
        String searchedTag = "";
        Pattern pattern = Pattern.compile(getTagPattern());
        Matcher matcher = pattern.matcher(sourceText);
        if (matcher != null) {
            while (matcher.find()) {
                String testStr = matcher.group();
                if (names != null) {
                    for (String name : names) {
                        if (TextUtils.equals(testStr, name)) {
                            return testStr;
                        }
                    }
                }
            }
        }
        return searchedTag;
    }

    @Override
    public SpannableStringBuilder matchingSpanText() {
        return null;
    }

    @Override
    public String getTagType() {
        return "emoji";
    }

    /**
     * "[name]" gives "name": the brackets are dropped.
     */
    @Override
    public String extractTagName(String tagText) {
        // Needs at least two characters; whether they are brackets is not checked.
        return tagText.substring(1, tagText.length() - 1);
    }

    public final int getEmojiArrayResId() {
        return R.array.xhs_theme_xhs_emoji_res_v2;
    }
}
