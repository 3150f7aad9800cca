/*
 * Implements tag lookup on top of the shared state, in two independent ways. On the plain
 * sourceText, getTagPattern drives a regex scan, and a match counts when the hashTags filter is
 * empty or contains it. On the spannable, each image span's source names a tag and each clickable
 * span's text is parsed back into a tag; a span matches only when the two are equal. Scratch tag
 * objects and a cached image span array sorted by start are shared between calls, so each call
 * overwrites what the previous one left. setSourceString or setSpannableText must be called before
 * the matching queries.
 */
package app.hashtag.span;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;

import com.lorvodex.entities.HashTagListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HashTagSpanProcessor extends SpanTextBase {
    /**
     * Optional filter. When it is empty, every regex match is accepted; otherwise only matches
     * equal to an entry, by HashTag.equals, are accepted.
     */
    public List<HashTagListBean.HashTag> hashTags = new ArrayList<>();
    /**
     * Overwritten by each regex match in containsHashTagText and findTagText. After a success it
     * holds the accepted tag.
     */
    public HashTagListBean.HashTag matchedTag = new HashTagListBean.HashTag();
    /**
     * clickedTag holds the tag parsed from a clickable span's text, and parsedTag holds the tag
     * parsed from an image span's source. Both keep the last pair that was compared.
     */
    public HashTagListBean.HashTag clickedTag = new HashTagListBean.HashTag();
    public HashTagListBean.HashTag parsedTag = new HashTagListBean.HashTag();
    /**
     * Cached result of imageSpansOf for cachedSource. The cache is keyed only by object identity,
     * so later edits to the same builder do not refresh it.
     */
    public ImageSpan[] imageSpans;
    public SpannableStringBuilder cachedSource;

    /*
     * 按span标签起点排序
     * */
    public final <T> T[] sortSpansByStart(T[] spans) {
        // Sorts the array in place by exchange, ascending by start position in the spannable
        // field, so the spans should belong to it. It returns the same array; for example, starts
        // [8, 0, 4] become [0, 4, 8]. The sort is quadratic.
        T tempSpan;
        for (int i = 0; i < spans.length; i++) {
            for (int j = i + 1; j < spans.length; j++) {
                if (spannable.getSpanStart(spans[i]) > spannable.getSpanStart(spans[j])) {
                    tempSpan = spans[i];
                    spans[i] = spans[j];
                    spans[j] = tempSpan;
                }
            }
        }
        return spans;
    }

    @Override
    public boolean hasMatchingTag() {
        // A null or empty spannable holds no tags.
        if (TextUtils.isEmpty(spannable)) {
            return false;
        }
        ImageSpan[] imgSpans = imageSpansOf(spannable);
        if (imgSpans != null && imgSpans.length > 0) {
            for (ImageSpan imgSpan : imgSpans) {
                int imgSpanStart = spannable.getSpanStart(imgSpan);
                // getSpans returns every clickable span that overlaps the range from the icon to
                // the end of the text, including spans that start earlier. Sorting puts them in
                // text order.
                ClickableSpan[] spans = spannable.getSpans(imgSpanStart, spannable.length(), ClickableSpan.class);
                ClickableSpan[] clickableSpans = sortSpansByStart(spans);
                if (clickableSpans != null && clickableSpans.length > 0) {
                    for (ClickableSpan clickableSpan : clickableSpans) {
                        int clickStart = spannable.getSpanStart(clickableSpan);
                        int clickEnd = spannable.getSpanEnd(clickableSpan);
                        // The cast relies on SpannableStringBuilder.subSequence returning a
                        // SpannableStringBuilder, which keeps the spans.
                        SpannableStringBuilder clickSpanText = (SpannableStringBuilder) spannable.subSequence(clickStart, clickEnd);
                        parseTagText(clickedTag, clickSpanText.toString());
                        HashTagListBean.HashTag.parseHashTag(parsedTag, imgSpan.getSource());
                        // A pair matches when the text a span covers parses to the same tag the
                        // icon stored at build time, and an empty parsed tag never matches. For
                        // example, the span text "#cats" parses to name cats with this type, which
                        // equals the tag stored when "#cats" was built.
                        if (!parsedTag.isEmpty() && clickedTag.equals(parsedTag)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 返回spannable 下的 ImageSpan[]，优化频繁 getSpans的操作
     */
    public final ImageSpan[] imageSpansOf(SpannableStringBuilder target) {
        if (target == cachedSource) {
            return imageSpans;
        }
        // Spans are taken from the spannable field, sorted by start, and remembered against
        // target.
        imageSpans = spannable.getSpans(0, spannable.length(), ImageSpan.class);
        imageSpans = sortSpansByStart(imageSpans);
        cachedSource = target;
        return imageSpans;
    }

    @Override
    public boolean containsHashTagText() {
        // A null or empty source holds no tags.
        if (TextUtils.isEmpty(sourceText)) {
            return false;
        }
        // The pattern is compiled again on every call from the current getTagPattern.
        Pattern pattern = Pattern.compile(getTagPattern());
        Matcher matcher = pattern.matcher(sourceText);
        while (matcher.find()) {
            String currentTag = matcher.group();
            String type = getTagType();
            String tagName = extractTagName(currentTag);
            matchedTag.setHashTagInfo(tagName, type);
            // The scan stops at the first accepted match. Rejected matches only continue the scan,
            // so matchedTag is left holding the last match tried.
            if (hashTags.isEmpty() || hashTags.contains(matchedTag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int indexOfMatchingTag() {
        ImageSpan[] imgSpans = imageSpansOf(spannable);
        if (imgSpans != null && imgSpans.length > 0) {
            // Walks the image spans from last to first, so when several tags match, the one
            // nearest the end wins. The index returned is the clickable span's start, which for a
            // built tag is the icon's start.
            for (int i = imgSpans.length - 1; i >= 0; i--) {
                int imgSpanStart = spannable.getSpanStart(imgSpans[i]);
                ClickableSpan[] spans = spannable.getSpans(imgSpanStart, spannable.length(), ClickableSpan.class);
                ClickableSpan[] clickableSpans = sortSpansByStart(spans);
                if (clickableSpans != null && clickableSpans.length > 0) {
                    for (ClickableSpan clickableSpan : clickableSpans) {
                        int clickStart = spannable.getSpanStart(clickableSpan);
                        int clickEnd = spannable.getSpanEnd(clickableSpan);
                        SpannableStringBuilder clickSpanText = (SpannableStringBuilder) spannable.subSequence(clickStart, clickEnd);
                        parseTagText(clickedTag, clickSpanText.toString());
                        HashTagListBean.HashTag.parseHashTag(parsedTag, imgSpans[i].getSource());
                        if (!parsedTag.isEmpty() && clickedTag.equals(parsedTag)) {
                            return clickStart;
                        }
                    }
                }
            }
        }
        // Returns -1 when no icon and clickable span agree.
        return -1;
    }

    @Override
    public SpannableStringBuilder matchingTagText() {
        ImageSpan[] imgSpans = imageSpansOf(spannable);
        if (imgSpans != null && imgSpans.length > 0) {
            // Runs the same search as hasMatchingTag from the first icon, but returns the matched
            // span's text together with its spans.
            for (ImageSpan imgSpan : imgSpans) {
                int imgSpanStart = spannable.getSpanStart(imgSpan);
                ClickableSpan[] spans = spannable.getSpans(imgSpanStart, spannable.length(), ClickableSpan.class);
                ClickableSpan[] clickableSpans = sortSpansByStart(spans);
                if (clickableSpans != null && clickableSpans.length > 0) {
                    for (ClickableSpan clickableSpan : clickableSpans) {
                        int clickStart = spannable.getSpanStart(clickableSpan);
                        int clickEnd = spannable.getSpanEnd(clickableSpan);
                        SpannableStringBuilder clickSpanText = (SpannableStringBuilder) spannable.subSequence(clickStart, clickEnd);
                        parseTagText(clickedTag, clickSpanText.toString());
                        HashTagListBean.HashTag.parseHashTag(parsedTag, imgSpan.getSource());
                        if (!parsedTag.isEmpty() && clickedTag.equals(parsedTag)) {
                            return clickSpanText;
                        }
                    }
                }
            }
        }
        // When nothing matches, the result is a new empty builder, never null.
        return new SpannableStringBuilder();
    }

    @Override
    public int indexOfTagText() {
        // Takes the first occurrence in sourceText of the text that findTagText accepted.
        String tag = findTagText();
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }
        return sourceText.indexOf(tag);
    }

    @Override
    public int startOfMatchingSpan() {
        ImageSpan[] imgSpans = imageSpansOf(spannable);
        if (imgSpans != null && imgSpans.length > 0) {
            for (ImageSpan imgSpan : imgSpans) {
                int imgSpanStart = spannable.getSpanStart(imgSpan);
                ClickableSpan[] spans = spannable.getSpans(imgSpanStart, spannable.length(), ClickableSpan.class);
                ClickableSpan[] clickableSpans = sortSpansByStart(spans);
                if (clickableSpans != null && clickableSpans.length > 0) {
                    for (ClickableSpan clickableSpan : clickableSpans) {
                        // New objects for each comparison replace the shared fields, so references
                        // to the old clickedTag or parsedTag held elsewhere stop changing. The
                        // search runs from the first icon, so the earliest match wins.
                        clickedTag = new HashTagListBean.HashTag();
                        parsedTag = new HashTagListBean.HashTag();
                        int clickStart = spannable.getSpanStart(clickableSpan);
                        int clickEnd = spannable.getSpanEnd(clickableSpan);
                        SpannableStringBuilder clickSpanText = (SpannableStringBuilder) spannable.subSequence(clickStart, clickEnd);
                        parseTagText(clickedTag, clickSpanText.toString());
                        HashTagListBean.HashTag.parseHashTag(parsedTag, imgSpan.getSource());
                        if (!parsedTag.isEmpty() && clickedTag.equals(parsedTag)) {
                            return clickStart;
                        }
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public String findTagText() {
        // sourceText must be non-null here; setSourceString ensures this. For example, with the
        // pattern #[^#\[\]]{1,}# and the source "hi #cats# and #dogs#", the first match is
        // "#cats#". If hashTags holds only dogs, the scan moves on and returns "#dogs#".
        Matcher matcher = Pattern.compile(getTagPattern()).matcher(sourceText);
        while (matcher.find()) {
            String tagText = matcher.group();
            String type = getTagType();
            String tagName = extractTagName(tagText);
            matchedTag.setHashTagInfo(tagName, type);
            if (hashTags.isEmpty() || hashTags.contains(matchedTag)) {
                return tagText;
            }
        }
        // Returns an empty string when nothing is accepted, which indexOfTagText turns into -1.
        return "";
    }

    @Override
    public SpannableStringBuilder matchingSpanText() {
        ImageSpan[] imgSpans = imageSpansOf(spannable);
        if (imgSpans != null && imgSpans.length > 0) {
            // Backward counterpart of matchingTagText: the last icon that has a matching span
            // wins.
            for (int i = imgSpans.length - 1; i >= 0; i--) {
                int imgSpanStart = spannable.getSpanStart(imgSpans[i]);
                ClickableSpan[] spans = spannable.getSpans(imgSpanStart, spannable.length(), ClickableSpan.class);
                ClickableSpan[] clickableSpans = sortSpansByStart(spans);
                if (clickableSpans != null && clickableSpans.length > 0) {
                    for (ClickableSpan clickableSpan : clickableSpans) {
                        int clickStart = spannable.getSpanStart(clickableSpan);
                        int clickEnd = spannable.getSpanEnd(clickableSpan);
                        SpannableStringBuilder clickSpanText = (SpannableStringBuilder) spannable.subSequence(clickStart, clickEnd);
                        parseTagText(clickedTag, clickSpanText.toString());
                        HashTagListBean.HashTag.parseHashTag(parsedTag, imgSpans[i].getSource());
                        if (!parsedTag.isEmpty() && clickedTag.equals(parsedTag)) {
                            return clickSpanText;
                        }
                    }
                }
            }
        }
        return new SpannableStringBuilder();
    }

    /**
     * The prefix used to build, parse and format tags. The pattern strings write # literally, so
     * overriding this alone would make them disagree.
     */
    public String getTagPrefix() {
        return "#";
    }

}
