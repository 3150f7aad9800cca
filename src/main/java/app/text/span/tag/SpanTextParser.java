/*
 * Converts between raw text with tag markup and spans, using an ordered list of tag handlers.
 * Going from string to span, it strips brackets from unrecognised bracket tags, then repeatedly
 * finds the earliest tag any handler sees and lets the first matching handler render it. Going
 * from span to string or data, it walks spans left to right with `findEarliestSpan` to count, list
 * or flatten them. Handlers keep the last text given to them, so every query sets
 * `setSourceString` or `setSpannableText` first. Registration order decides which handler wins
 * when several match.
 */
package app.text.span.tag;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.lorvodex.entities.AtUserInfo;
import com.lorvodex.entities.HashTagListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.hashtag.span.HashTagClickListener;
import app.hashtag.span.HashTagMatcher;
import app.hashtag.span.HashTagSpanQuery;
import app.hashtag.span.SpanCounts;
import app.hashtag.span.SpanTextBase;
import app.richtext.tag.AtUserTagHandler;
import app.richtext.tag.BookTagHandler;
import app.richtext.tag.BrandTagHandler;
import app.richtext.tag.CustomTagHandler;
import app.richtext.tag.EmojiHandler;
import app.richtext.tag.GoodsTagHandler;
import app.richtext.tag.LineBreakTagHandler;
import app.richtext.tag.MovieTagHandler;
import app.richtext.tag.PlaceTagHandler;
import app.richtext.tag.RecordTagHandler;
import app.richtext.tag.RegionTagHandler;
import app.richtext.tag.ShopTagHandler;
import app.richtext.tag.TopicTagHandler;
import app.richtext.tag.UserTagHandler;

public class SpanTextParser {

    /**
     * Priority order. In `renderSegment`, `toHashTag`, `firstPlainText` and `tallyHandler`, the
     * first matching handler wins.
     */
    public List<SpanTextBase> handlers;

    /**
     * Passed to each handler's span builder. Every constructor starts it as false.
     */
    public boolean spanEnabled;

    /**
     * Registers the at-user handler with no user list, followed by the built-in handlers.
     */
    public SpanTextParser(Context context) {
        this(context, true, null);
    }

    public SpanTextParser(Context context, List<AtUserInfo> atUserInfos) {
        this(context, true, atUserInfos);
    }

    /**
     * With `builtinRegistered` false the list stays empty, so `toSpannable` returns the cleaned
     * text unstyled until handlers are added.
     */
    public SpanTextParser(Context context, boolean builtinRegistered) {
        spanEnabled = false;
        handlers = new ArrayList<>();
        mentionFormat = "";

        if (builtinRegistered) {
            addHandler(new AtUserTagHandler());
            // Runs after the at-user handler is added, so mention detection takes priority over
            // every built-in tag.
            registerDefaults(context);
        }
    }

    public SpanTextParser(Context context, boolean builtinRegistered, List<AtUserInfo> atUserInfos) {
        spanEnabled = false;
        handlers = new ArrayList<>();
        mentionFormat = "";

        if (builtinRegistered) {
            addHandler(new AtUserTagHandler(atUserInfos));
            registerDefaults(context);
        }
    }

    /**
     * Used only when the at-user handler renders a segment.
     */
    public String mentionFormat;

    /**
     * If no handler recognises the segment, it is returned as unstyled text.
     */
    public final SpannableStringBuilder renderSegment(Context context, String segment) {
        for (SpanTextBase tagMatcher : handlers) {
            tagMatcher.setSourceString(segment);
            if (tagMatcher.containsHashTagText()) {
                if (tagMatcher instanceof AtUserTagHandler) {
                    return ((AtUserTagHandler) tagMatcher).buildSpan(context, segment, spanEnabled, mentionFormat);
                }
                return tagMatcher.buildSpannable(context, segment, spanEnabled);
            }
        }
        return new SpannableStringBuilder(segment);
    }

    /**
     * Returns an empty builder for null input.
     */
    public SpannableStringBuilder toSpannable(Context context, String source, boolean ensureTrailingSpace) {
        if (source == null)
            return SpannableStringBuilder.valueOf("");

        String cleanedSource = removeTagBrackets(source);
        long beginT = System.currentTimeMillis();
        if (!hasHashTag(cleanedSource)) {
            return new SpannableStringBuilder(cleanedSource);
        }

        // An empty result from `nextMatchText` means no further tags and ends the loop.
        String match = nextMatchText(cleanedSource);
        SpannableStringBuilder sb = new SpannableStringBuilder();

        while (!TextUtils.isEmpty(match)) {
            // Each pass appends the text before the match, then the rendered match, and keeps only
            // the rest. Example: a 4-char match at position 2 of an 8-char string appends the
            // first 2 chars, then the span, and leaves the last 2 chars for the next search.
            int pos = cleanedSource.indexOf(match);
            sb.append(cleanedSource.substring(0, pos));
            sb.append(renderSegment(context, match));
            cleanedSource = cleanedSource.substring(pos + match.length(), cleanedSource.length());
            match = nextMatchText(cleanedSource);
        }

        // When the text ends on a tag, a single space is appended unless the output already ends
        // in two spaces.
        if (cleanedSource.length() == 0 && !endsWithDoubleSpace(sb.toString()) && ensureTrailingSpace)
            cleanedSource = " ";
        sb.append(cleanedSource);

        long costT = System.currentTimeMillis() - beginT;
        // Logs the elapsed time of the conversion at verbose level.
        Log.v("stayWithMe", "str -> ssb: " + costT);

        return sb;
    }

    /**
     * Order here sets priority among the built-in handlers.
     */
    public final void registerDefaults(Context context) {
        addHandler(new EmojiHandler(context));
        addHandler(new TopicTagHandler());
        addHandler(new GoodsTagHandler());
        addHandler(new PlaceTagHandler());
        addHandler(new RegionTagHandler());
        addHandler(new BrandTagHandler());
        addHandler(new ShopTagHandler());
        addHandler(new UserTagHandler());
        addHandler(new CustomTagHandler());
        addHandler(new MovieTagHandler());
        addHandler(new LineBreakTagHandler());
        addHandler(new RecordTagHandler());
        addHandler(new BookTagHandler());
    }

    /**
     * Rejects a handler when an already registered one has the same class or a subclass of it,
     * keeping the first instance.
     */
    public void addHandler(SpanTextBase tagMatcher) {
        for (SpanTextBase h : this.handlers) {
            if (tagMatcher.getClass().isAssignableFrom(h.getClass())) {
                return;
            }
        }
        handlers.add(tagMatcher);
    }

    /**
     * Only handlers already registered receive the listener; ones added later do not.
     */
    public void applyToHandlers(HashTagClickListener listerner) {
        for (SpanTextBase tagMatcher : this.handlers) {
            tagMatcher.setClickListener(listerner);
        }
    }

    /**
     * Counts only the first handler that matches this span, then stops. Shop, user, custom, movie
     * and line-break matches still stop the loop but add to no counter.
     */
    public final void tallyHandler(SpanCounts hashTagsCount, SpannableStringBuilder ssb) {
        for (SpanTextBase tagMatcher : handlers) {
            tagMatcher.setSpannableText(ssb);
            if (!tagMatcher.hasMatchingTag()) {
                continue;
            }
            if (tagMatcher instanceof AtUserTagHandler) {
                hashTagsCount.atUser += 1;
            } else if (tagMatcher instanceof BrandTagHandler) {
                hashTagsCount.brand += 1;
            } else if (tagMatcher instanceof RegionTagHandler) {
                hashTagsCount.region += 1;
            } else if (tagMatcher instanceof EmojiHandler) {
                hashTagsCount.emoji += 1;
            } else if (tagMatcher instanceof GoodsTagHandler) {
                hashTagsCount.goods += 1;
            } else if (tagMatcher instanceof PlaceTagHandler) {
                hashTagsCount.place += 1;
            } else if (tagMatcher instanceof TopicTagHandler) {
                hashTagsCount.topic += 1;
            } else if (tagMatcher instanceof RecordTagHandler) {
                hashTagsCount.record += 1;
            } else if (tagMatcher instanceof BookTagHandler) {
                hashTagsCount.book += 1;
            }

            break;
        }
    }

    /**
     * Affects only segments rendered after the call.
     */
    public void setSpanEnabled(boolean enabled) {
        spanEnabled = enabled;
    }

    /**
     * True as soon as any handler finds a tag span in `ssb`.
     */
    public boolean hasSpan(SpannableStringBuilder ssb) {
        for (HashTagSpanQuery spanQuery : handlers) {
            spanQuery.setSpannableText(ssb);
            if (spanQuery.hasMatchingTag()) {
                return true;
            }
        }

        return false;
    }

    /**
     * True as soon as any handler finds tag text in the raw string.
     */
    public boolean hasHashTag(String text) {
        for (HashTagMatcher matcher : handlers) {
            matcher.setSourceString(text);
            if (matcher.containsHashTagText()) {
                return true;
            }
        }
        return false;
    }

    /**
     * String-to-span conversion that always adds the trailing space when the text ends on a tag.
     */
    public SpannableStringBuilder parse(Context context, String text) {
        return toSpannable(context, text, true);
    }

    /**
     * Returns the tag string from the first matching handler, or "" when none match.
     */
    public final String firstPlainText(SpannableStringBuilder ssb) {
        for (SpanTextBase tagMatcher : handlers) {
            tagMatcher.setSpannableText(ssb);
            if (tagMatcher.hasMatchingTag()) {
                return tagMatcher.extractTagString(ssb);
            }
        }

        return "";
    }

    public final String removeTagBrackets(String str) {
        // Matches '#', a short run without line breaks or '#', then a bracketed part and a closing
        // '#'.
        String pattern = "#[^\n#]+?\\[.+?\\]#";

        String sourceText = str;
        Pattern compiler = Pattern.compile(pattern);
        Matcher matcher = compiler.matcher(sourceText);

        // The matcher scans the original string while replacements go into `sourceText`, so
        // earlier edits do not shift later matches.
        while (matcher.find()) {
            String curTxt = matcher.group();
            if (hasHashTag(curTxt)) { // custom类型 label去掉[]
                continue;
            }
            // Keeps every piece except the one after the last '['. Example: "#a[b]#" becomes "#a",
            // dropping the brackets and the closing '#'; "#a[b[c]#" becomes "#ab".
            String splitTex[] = curTxt.split("\\[");
            int count = splitTex.length;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < count; ++i) {
                if (i != count - 1) {
                    sb.append(splitTex[i]);
                }
            }
            String newText = sb.toString();

            // Literal replacement of every occurrence of this match.
            sourceText = sourceText.replace(curTxt, newText);
        }
        return sourceText;
    }

    public final boolean endsWithDoubleSpace(String s) {
        final String twoSpace = "  ";
        if (s.length() >= twoSpace.length() && twoSpace.equals(s.substring(s.length() - 2))) {
            return true;
        }

        return false;
    }

    /**
     * Builds plain text the same way `toSpannable` builds spans, rendering each tag to find its
     * type. Unlike `toSpannable`, it always adds the trailing space when the text ends on a tag.
     */
    public String toPlainText(Context context, String text) {
        if (text == null) {
            return "";
        }
        text = removeTagBrackets(text);

        if (!hasHashTag(text)) {
            return text;
        }

        String match = nextMatchText(text);
        StringBuilder sbuilder = new StringBuilder();

        while (!TextUtils.isEmpty(match)) {
            int pos = text.indexOf(match);
            sbuilder.append(text.substring(0, pos));
            SpannableStringBuilder ssbuilder = renderSegment(context, match);

            // The type is read back from the rendered span by `toHashTag`.
            HashTagListBean.HashTag res = toHashTag(ssbuilder);
            if ("custom".equals(res.type)) {
                // a custom tag loses its leading '#'
                if (ssbuilder.length() > 0 && ssbuilder.charAt(0) == '#') {
                    sbuilder.append(ssbuilder.subSequence(1, ssbuilder.length()).toString());
                } else {
                    sbuilder.append(ssbuilder);
                }
            } else if ("topic".equals(res.type) || "topic_page".equals(res.type)) {
                // topic tags are left out of the plain text
            } else {
                // Tags of other types are kept as their original raw text.
                sbuilder.append(match);
            }
            text = text.substring(pos + match.length(), text.length());
            match = nextMatchText(text);
        }

        if (text.length() == 0 && !endsWithDoubleSpace(sbuilder.toString()))
            text = " ";
        sbuilder.append(text);

        return sbuilder.toString();
    }

    /**
     * Returns all-zero counts when no handler finds a span.
     */
    public SpanCounts countHashTags(SpannableStringBuilder ssb) {
        long beginT = System.currentTimeMillis();
        SpanCounts hashTagsCount = new SpanCounts();
        if (!hasSpan(ssb)) {
            return hashTagsCount;
        }

        SpanMatch match = findEarliestSpan(ssb);
        SpannableStringBuilder curSSB = ssb;
        StringBuilder sb = new StringBuilder();
        while (match != null) {
            SpannableStringBuilder matchSpan = match.span;
            tallyHandler(hashTagsCount, matchSpan);
            // Skips past the counted span. The cast relies on `SpannableStringBuilder.subSequence`
            // returning a `SpannableStringBuilder`. Example: a span of length 5 at offset 3 leaves
            // text from offset 8.
            curSSB = (SpannableStringBuilder) curSSB.subSequence(match.start + matchSpan.length(), curSSB.length());

            match = findEarliestSpan(curSSB);
        }
        sb.append(curSSB);
        long costT = System.currentTimeMillis() - beginT;
        Log.v("stayWithMe", "getCurrentHashTagsCount: " + costT);

        return hashTagsCount;
    }


    /**
     * Picks the handler whose tag starts earliest. The strict '<' gives ties to the handler
     * registered first, and -1 means no tag was found. Returns "" when no handler finds one.
     */
    public String nextMatchText(String text) {
        int minLen = Integer.MAX_VALUE;
        HashTagMatcher matcher = null;

        for (HashTagMatcher matchHandler : handlers) {
            matchHandler.setSourceString(text);
            int range = matchHandler.indexOfTagText();
            if (range < minLen && range != -1) {
                minLen = range;
                matcher = matchHandler;
            }
        }

        if (matcher != null) {
            return matcher.findTagText();
        }

        return "";
    }

    /**
     * Result of a span search. `start` stays -1 until a match sets it. It is an offset into the
     * builder that was searched.
     */
    public class SpanMatch {
        public int start;
        public SpannableStringBuilder span;

        public SpanMatch() {
            start = -1;
        }
    }

    /**
     * Span-side counterpart of `nextMatchText`: same earliest-start rule and tie-break, returning
     * null when nothing matches.
     */
    public SpanMatch findEarliestSpan(SpannableStringBuilder ssb) {
        int minLen = Integer.MAX_VALUE;
        HashTagSpanQuery matcher = null;

        for (HashTagSpanQuery matchHandler : handlers) {
            matchHandler.setSpannableText(ssb);
            if (matchHandler.hasMatchingTag()) {
                int range = matchHandler.startOfMatchingSpan();
                if (range < minLen && range != -1) {
                    minLen = range;
                    matcher = matchHandler;
                }
            }
        }

        if (matcher != null) {
            SpanMatch spanMatch = new SpanMatch();
            spanMatch.start = minLen;
            spanMatch.span = matcher.matchingTagText();

            return spanMatch;
        }

        return null;
    }

    /**
     * Chooses the handler whose match index is largest. Ties keep the handler registered first.
     * Starting at -1 means an index of -1 is never chosen. The span comes from `matchingSpanText`,
     * not `matchingTagText`.
     */
    public SpanMatch findLastSpan(SpannableStringBuilder ssb) {
        int maxLen = -1;
        HashTagSpanQuery matcher = null;

        for (HashTagSpanQuery matchHandler : handlers) {
            matchHandler.setSpannableText(ssb);
            if (matchHandler.hasMatchingTag()) {
                int range = matchHandler.indexOfMatchingTag();

                if (range > maxLen) {
                    maxLen = range;
                    matcher = matchHandler;
                }
            }
        }

        if (matcher != null) {
            SpanMatch spanMatch = new SpanMatch();
            spanMatch.start = maxLen;
            spanMatch.span = matcher.matchingSpanText();

            return spanMatch;
        }

        return null;
    }

    public void setMentionFormat(String format) {
        mentionFormat = format;
    }

    /**
     * Returns tags in left-to-right order; returns an empty list when no handler finds a span.
     */
    public List<HashTagListBean.HashTag> getAllHashTags(SpannableStringBuilder ssb) {
        long beginT = System.currentTimeMillis();
        List<HashTagListBean.HashTag> hashTags = new ArrayList<>();
        if (!hasSpan(ssb)) {
            return hashTags;
        }
        SpanMatch match = findEarliestSpan(ssb);

        SpannableStringBuilder curSSB = ssb;
        StringBuilder sb = new StringBuilder();

        while (match != null) {
            SpannableStringBuilder matchSpan = match.span;

            HashTagListBean.HashTag hashTag = toHashTag(matchSpan);
            hashTags.add(hashTag);

            curSSB = (SpannableStringBuilder) curSSB.subSequence(match.start + matchSpan.length(), curSSB.length());
            match = findEarliestSpan(curSSB);
        }
        sb.append(curSSB);
        long costT = System.currentTimeMillis() - beginT;
        Log.v("stayWithMe", "parseAllHashTags: " + costT);

        return hashTags;
    }

    /**
     * The first matching handler fills in the tag. With null input or no match, the tag comes back
     * with its default field values. Handlers receive `ssb` before the null check.
     */
    public HashTagListBean.HashTag toHashTag(SpannableStringBuilder ssb) {
        HashTagListBean.HashTag tag = new HashTagListBean.HashTag();

        for (SpanTextBase span : handlers) {
            span.setSpannableText(ssb);
            if (ssb != null && span.hasMatchingTag()) {
                span.parseTagText(tag, ssb.toString());
                break;
            }
        }

        return tag;
    }

    /**
     * Rebuilds the string by replacing each span, left to right, with its plain tag text from
     * `firstPlainText`, keeping the text in between.
     */
    public String replaceSpans(SpannableStringBuilder ssb) {
        long beginT = System.currentTimeMillis();
        if (!hasSpan(ssb)) {
            return ssb.toString();
        }
        SpanMatch match = findEarliestSpan(ssb);
        StringBuilder sb = new StringBuilder();

        SpannableStringBuilder curSSB = ssb;
        while (match != null) {
            SpannableStringBuilder matchSpan = match.span;

            int startPos = match.start;
            sb.append(curSSB.subSequence(0, startPos).toString());
            String plainText = firstPlainText(matchSpan);
            sb.append(plainText);

            curSSB = (SpannableStringBuilder) curSSB.subSequence(startPos + matchSpan.length(), curSSB.length());
            match = findEarliestSpan(curSSB);
        }
        sb.append(curSSB);

        long costT = System.currentTimeMillis() - beginT;
        Log.v("stayWithMe", "ssb -> str: " + costT);

        return sb.toString();

    }

}
