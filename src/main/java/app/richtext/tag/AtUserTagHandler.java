/*
 * Turns "@nickname" mentions into spans and finds them in source text. buildSpan lays an icon
 * ImageSpan over the '@' and a colored, clickable AtClickSpan over the whole mention. The icon's
 * source string carries the formatted tag, so extractTagString can later rebuild "@name" from it.
 * containsHashTagText and findTagText search the inherited sourceText only for nicknames in
 * atUsers, so that list must be set before either finds anything.
 */
package app.richtext.tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import app.text.span.CenteredImageSpan;
import app.hashtag.span.HashTagSpanProcessor;
import com.lorvodex.entities.AtUserInfo;
import com.lorvodex.entities.HashTagListBean;
import com.lorvodex.redview.R;

import java.util.List;
import java.util.TreeSet;

import app.theme.ColorUtils;
import common.utils.CollectionUtils;

public class AtUserTagHandler extends HashTagSpanProcessor {

    /**
     * Users whose nicknames count as mentions; null or empty makes containsHashTagText return
     * false and findTagText return "".
     */
    public List<AtUserInfo> atUsers;

    public AtUserTagHandler() {}

    public AtUserTagHandler(List<AtUserInfo> atUsers) {
        this.atUsers = atUsers;
    }

    @Override
    public String getTagType() {
        return "";
    }

    /**
     * The flag is the span's selected value, which buildSpan takes from isColorfulTag; true picks
     * one theme color and false another.
     */
    public int getTextColor(boolean underline) {
        if (underline) {
            return ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhitePatch1);
        }
        return ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorNaviBlue);
    }

    public int getIconRes(boolean forSpecialOfficialUser) {
        if (forSpecialOfficialUser) {
            return R.drawable.red_view_at_video_tag_icon;
        }
        return R.drawable.red_view_at_tag_icon;
    }

    @Override
    public SpannableStringBuilder buildSpannable(Context context, String hashTagText, boolean forSpecialOfficialUser) {
        // Builds with an empty user id, so the tag's id is "".
        return buildSpan(context, hashTagText, forSpecialOfficialUser, "");
    }

    public SpannableStringBuilder buildSpan(Context context, String atName, boolean isColorfulTag, String userId) {
        // extractTagName drops only the first character, so "@Ann" gives "Ann" and the shown text
        // is rebuilt as "@Ann".
        String name = extractTagName(atName);
        String atTxt = String.format("@%s", name);
        SpannableStringBuilder ssb = new SpannableStringBuilder(atTxt);

        // 图标Drawable:
        HashTagListBean.HashTag hashTag = new HashTagListBean.HashTag();
        hashTag.setHashTagInfo(name, "at");
        hashTag.id = userId;
        // This formatted string becomes the icon span's source; extractTagString parses it back to
        // recover the name.
        String tagString = hashTag.formate();
        int resId = getIconRes(isColorfulTag);
        // A zero resource id skips the icon and leaves the '@' as plain text.
        if (resId != 0) {
            Drawable d = ColorUtils.getDrawable(resId);
            // The drawable needs bounds to be drawn; intrinsic size keeps it unscaled.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new CenteredImageSpan(d, tagString, 0);
            // The icon covers only the '@' character (0 to 1); 33 equals
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            ssb.setSpan(span, 0, 1, 33);
        }

        // 标签文字
        ssb.setSpan(new AtClickSpan(this, "at", name, hashTag, isColorfulTag), 0, ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public String getTagPattern() {
        // '@' then one or more CJK ideographs, word characters, '-', '@', '!', '?' or symbols in
        // U+2600–U+27FF, so "@Ann-2!" matches whole while a space ends the match.
        return "@[\\u4e00-\\u9fa5\\w\\-@!?\\u2600-\\u27ff]+";
    }

    /**
     * Covers the whole mention, keeps the tag for getTag, and forwards clicks to the handler's
     * clickListener.
     */
    public class AtClickSpan extends ClickableSpan {
        public AtUserTagHandler owner = null;
        public String type = "";
        public String name = "";
        public HashTagListBean.HashTag tag = null;
        public Boolean selected = false;

        public AtClickSpan(AtUserTagHandler owner, String type, String name, HashTagListBean.HashTag tag, Boolean selected) {
            this.owner = owner;
            this.type = type;
            this.name = name;
            this.tag = tag;
            this.selected = selected;
        }

        public HashTagListBean.HashTag getTag() {
            return this.tag;
        }

        @Override
        public void onClick(View widget) {
            // With no listener set, a click does nothing.
            if (clickListener != null) {
                clickListener.onTagClick(this.owner, this.type, this.name, this.tag);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Underline is cleared after the default styling, and the color comes from
            // getTextColor, so a subclass overriding it recolors the mention.
            ds.setUnderlineText(false);
            ds.setColor(getTextColor(selected));
        }
    }

    @Override
    public String extractTagName(String tagText) {
        // Keeps everything after the first character: "@Ann" gives "Ann"; an empty string throws
        // StringIndexOutOfBoundsException.
        return tagText.substring(1, tagText.length());
    }

    @Override
    public void parseTagText(HashTagListBean.HashTag ht, String tagText) {
        // Only non-empty text containing '@' and longer than the prefix fills the tag; anything
        // else resets name and type to "".
        if (!TextUtils.isEmpty(tagText)) {
            if (tagText.contains(getTagPrefix())) {
                if (tagText.contains(getTagPrefix())) {
                    if (tagText.length() > getTagPrefix().length()) {
                        // Skips the first prefix-length characters, so "@Ann" sets name "Ann" with
                        // type "at".
                        ht.setHashTagInfo(tagText.substring(getTagPrefix().length(), tagText.length()), "at");
                        return;
                    }
                }
            }
        }
        ht.setHashTagInfo("", "");
    }

    @Override
    public String extractTagString(SpannableStringBuilder str) {
        // Reads the source of the first ImageSpan, the icon buildSpan placed, so the text must
        // carry one.
        ImageSpan[] spans = str.getSpans(0, str.length(), ImageSpan.class);
        HashTagListBean.HashTag ht = new HashTagListBean.HashTag();
        HashTagListBean.HashTag.parseHashTag(ht, spans[0].getSource());
        String atTxt = String.format("@%s", ht.name);
        return atTxt;
    }

    /**
     * index is a match offset in sourceText and position the user's place in atUsers; ordering by
     * offset alone lets a TreeSet hold one entry per offset.
     */
    public class IndexedPosition implements Comparable<IndexedPosition> {
        public int index, position;

        public IndexedPosition(int index, int position) {
            this.index = index;
            this.position = position;
        }

        @Override
        public int compareTo(IndexedPosition another) {
            return this.index - another.index;
        }
    }

    @Override
    public boolean containsHashTagText() {
        boolean isContained = false;
        if (!CollectionUtils.INSTANCE.isEmpty(atUsers)) {
            if (TextUtils.isEmpty(sourceText)) {
                return false;
            }
            // For each user whose "@nickname" occurs, matchedTag gets that nickname; the loop
            // stops only if hashTags is empty or contains it, else the next user is tried.
            for (AtUserInfo at : atUsers) {
                String test = "@" + at.getNickname();
                if (sourceText.contains(test)) {
                    isContained = true;
                    matchedTag.setHashTagInfo(at.getNickname(), getTagType());
                    if (isContained && (hashTags.isEmpty() || hashTags.contains(matchedTag))) {
                        break;
                    }
                    isContained = false;
                }
            }
        }
        // True only for an accepted nickname; matchedTag still holds the last nickname tried
        // either way.
        return isContained;
    }

    @Override
    public String findTagText() {
        String searchedTag = "";

        if (!CollectionUtils.INSTANCE.isEmpty(atUsers)) {
            if (TextUtils.isEmpty(sourceText)) {
                return "";
            }
            // Sorted by offset so the earliest mention in the text comes first.
            TreeSet<IndexedPosition> idx = new TreeSet<IndexedPosition>();
            for (int i = 0; i < atUsers.size(); i++) {
                AtUserInfo at = atUsers.get(i);
                String test = getTagPrefix() + at.getNickname();
                if (sourceText.contains(test)) {
                    // indexOf gives only the first occurrence of each nickname.
                    IndexedPosition ip = new IndexedPosition(sourceText.indexOf(test), i);
                    // ceiling returns the entry at this offset if any; a shorter one is swapped
                    // out, so "@Ann B" wins over "@Ann". Equal offsets compare equal, so add keeps
                    // an existing entry that is as long or longer.
                    IndexedPosition prev = idx.ceiling(ip);
                    if (prev != null && prev.index == ip.index
                            && (getTagPrefix() + atUsers.get(prev.position).getNickname()).length() < test.length()) {
                        idx.remove(prev);
                    }
                    idx.add(ip);
                }
            }
            // Example: "hi @Bo and @Ann B" with users [Ann, Ann B, Bo] gives offset 11 for Ann,
            // then Ann B replacing it, and 3 for Bo; the first is Bo, so the result is "@Bo".
            if (idx.size() > 0) {
                int first = idx.first().position;
                searchedTag = atUsers.get(first).getNickname();
            }
            // When no nickname occurs, the result is the bare prefix "@".
            searchedTag = getTagPrefix() + searchedTag;
        }
        return searchedTag;
    }

    @Override
    public String getTagPrefix() {
        return "@";
    }
}
