/*
 * Builds the FeedBackBean entries for a negative feedback menu: plain dislike items, author items,
 * a report item with nested reasons, and search and not-interested items. Titles and subtitles are
 * SpannableStrings styled through TextSpanUtils. Titles get bold gray, with an optional icon
 * drawable on the first character, and subtitles get the lighter gray level 2 color. Icons are
 * loaded from the passed activity's resources on each call. Each bean carries the caller's trackId
 * and one FeedBackReason. The factory keeps no state, so the shared INSTANCE can serve every
 * caller.
 */
package feed.feedback.text;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvodex.redview.R;

import java.util.List;

import app.core.entities.feedback.FeedBackBean;
import app.core.common.feedback.FeedBackReason;
import app.core.common.feedback.FeedbackType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class NegativeFeedbackFactory {
    /**
     * Single shared instance; the class has no fields, so calls from different places cannot
     * interfere with each other.
     */
    public static final NegativeFeedbackFactory INSTANCE = new NegativeFeedbackFactory();


    /**
     * Colors the range [start, end) with gray level 2. Both ends must lie within str or setSpan throws
     * IndexOutOfBoundsException.
     */
    public final SpannableString createStyledText(int start, int end, String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        SpannableString spannableString = new SpannableString(str);
        TextSpanUtils.applyGrayLevel2Style(spannableString, start, end);
        return spannableString;
    }

    /**
     * With a drawable, the icon covers character 0 and the bold gray style starts at 1, ignoring
     * start. The labels start with spaces so the icon covers a space rather than text.
     */
    public final SpannableString createTextWithIcon(int start, int end, String str, Drawable drawable) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        SpannableString spannableString = new SpannableString(str);
        if (drawable == null) {
            TextSpanUtils.applyBoldGrayStyle(spannableString, start, end);
        } else {
            // ImageSpan sizes and draws the drawable from its bounds, so without setting them to
            // the intrinsic size the icon would take up no space.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The icon replaces exactly one character, index 0.
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextSpanUtils.applyBoldGrayStyle(spannableString, 1, end);
        }
        return spannableString;
    }

    /**
     * Returns two icon items, both with isAds true. Each title is three spaces plus seven
     * characters, 10 in all, so createFeedbackItem bolds indices 1 to 9 and the icon covers index
     * 0.
     */
    public final List<FeedBackBean> buildDefaultFeedbackItems(AppCompatActivity appCompatActivity, String trackId) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        return CollectionsKt.listOf(new FeedBackBean[]{createFeedbackItem("   不满意这个结果", trackId, FeedBackReason.CONTENT, true, appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_uninterest)), createFeedbackItem("   广告内容质量差", trackId, FeedBackReason.ADS_BAD, true, appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_bad))});
    }

    public final FeedBackBean createDontSeeUserItem(AppCompatActivity appCompatActivity, String userName, String trackId) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        // End 7 is the full label length, two spaces plus five characters. Start 0 is ignored
        // because the drawable is present, so indices 1 to 6 are bold gray.
        SpannableString createTextWithIcon = createTextWithIcon(0, 7, "  不看该作者", appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_dontsee));
        // A null or blank userName gives an empty subtitle, and the gray range then becomes 0 to
        // 0.
        String wrapInBrackets = TextSpanUtils.wrapInBrackets(userName);
        // Passes an empty string where createDontLikeUserItem passes userId, and an empty plain
        // label.
        return new FeedBackBean(FeedbackType.USER, FeedBackReason.USER, "", trackId, createTextWithIcon, createStyledText(0, wrapInBrackets.length(), wrapInBrackets), CollectionsKt.emptyList(), false, "");
    }

    public final FeedBackBean createDontLikeUserItem(AppCompatActivity appCompatActivity, String userName, String userId, String trackId) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        // End 8 covers the whole label, two spaces plus six characters; it reuses the same icon as
        // createDontSeeUserItem.
        SpannableString createTextWithIcon = createTextWithIcon(0, 8, "  不喜欢该作者", appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_dontsee));
        String wrapInBrackets = TextSpanUtils.wrapInBrackets(userName);
        // Passes userId and the label characters without their leading spaces as plain text,
        // alongside the styled spans.
        return new FeedBackBean(FeedbackType.USER, FeedBackReason.USER, userId, trackId, createTextWithIcon, createStyledText(0, wrapInBrackets.length(), wrapInBrackets), CollectionsKt.emptyList(), false, "不喜欢该作者");
    }

    public final FeedBackBean createReportItem(AppCompatActivity appCompatActivity, String trackId, boolean isReported, boolean optionDislike) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        // Start 1 has no effect here since the drawable is present. End 7 is the label length,
        // three spaces plus four characters, so indices 1 to 6 are bold gray.
        SpannableString createTextWithIcon = createTextWithIcon(1, 7, "   反馈问题", appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_report));
        // 16 is the full subtitle length: two four-character phrases, two separators and a
        // six-character phrase.
        SpannableString createStyledText = createStyledText(0, 16, "广告内容，造谣传谣，内容令人不适");
        // optionDislike chooses the list whose third item reports CONTENT_RUMOR instead of CONTENT_COPY.
        List buildReportList = optionDislike ? buildRumorReportList(appCompatActivity, trackId) : buildReportList(appCompatActivity, trackId);
        // The chosen four-item list becomes the nested children, while the bean itself uses reason
        // CONTENT_ADS.
        return new FeedBackBean(FeedbackType.NO_INTEREST, FeedBackReason.CONTENT_ADS, "", trackId, createTextWithIcon, createStyledText, buildReportList, false, "");
    }

    public final FeedBackBean createDislikeNoteItem(String noteId, String trackId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        // Carries only the noteId and a plain label; both spans are empty and unstyled.
        return new FeedBackBean(FeedbackType.NO_INTEREST, FeedBackReason.CONTENT, noteId, trackId, new SpannableString(""), new SpannableString(""), CollectionsKt.emptyList(), false, "不喜欢该笔记");
    }

    /**
     * Styles the whole title, so title must not be null. The subtitle is always empty.
     */
    public final FeedBackBean createFeedbackItem(String title, String trackId, FeedBackReason feedBackReason, boolean isAds, Drawable drawable) {
        // Styles from 0 to title.length(); with a drawable the style starts at 1 instead, so the
        // whole title after the icon is covered. An empty string is passed as the id.
        return new FeedBackBean(FeedbackType.NO_INTEREST, feedBackReason, "", trackId, createTextWithIcon(0, title.length(), title, drawable), new SpannableString(""), CollectionsKt.emptyList(), isAds, "");
    }

    // Mask bit 8 means the flag was left out and defaults to false.
    public static FeedBackBean createFeedbackItem$default(NegativeFeedbackFactory negativeFeedbackFactory, String title, String trackId, FeedBackReason feedBackReason, boolean isAds, Drawable drawable, int mask, Object obj) {
        if ((mask & 8) != 0) {
            isAds = false;
        }
        return negativeFeedbackFactory.createFeedbackItem(title, trackId, feedBackReason, isAds, drawable);
    }

    /**
     * Unlike createFeedbackItem, the title is not styled here. It goes only into the final
     * plain-text argument, and both spans stay empty.
     */
    public final FeedBackBean createUserFeedbackItem(String title, FeedBackReason feedBackReason, String noteId, String trackId) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(feedBackReason, "type");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        return new FeedBackBean(FeedbackType.USER, feedBackReason, noteId, trackId, new SpannableString(""), new SpannableString(""), CollectionsKt.emptyList(), false, title);
    }

    /**
     * Four items, and only the first has an icon. Its title is two spaces plus four characters, so
     * the icon covers index 0 and bold gray runs over indices 1 to 5. The other titles have no
     * icon and are styled over their full length. Mask 8 forces isAds to false, matching the false
     * already passed.
     */
    public final List<FeedBackBean> buildReportList(AppCompatActivity appCompatActivity, String trackId) {
        return CollectionsKt.listOf(new FeedBackBean[]{createFeedbackItem$default(this, "  反馈问题", trackId, FeedBackReason.CONTENT_SICK, false, appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_report), 8, null), createFeedbackItem$default(this, "疑似广告内容", trackId, FeedBackReason.CONTENT_ADS, false, null, 8, null), createFeedbackItem$default(this, "造谣传谣、内容不实", trackId, FeedBackReason.CONTENT_COPY, false, null, 8, null), createFeedbackItem$default(this, "内容令人不适", trackId, FeedBackReason.CONTENT_SICK, false, null, 8, null)});
    }

    /**
     * Same four titles, icon and order as buildReportList; the two lists differ only in the reason
     * of the third item.
     */
    public final List<FeedBackBean> buildRumorReportList(AppCompatActivity appCompatActivity, String trackId) {
        return CollectionsKt.listOf(new FeedBackBean[]{createFeedbackItem$default(this, "  反馈问题", trackId, FeedBackReason.CONTENT_SICK, false, appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_report), 8, null), createFeedbackItem$default(this, "疑似广告内容", trackId, FeedBackReason.CONTENT_ADS, false, null, 8, null), createFeedbackItem$default(this, "造谣传谣、内容不实", trackId, FeedBackReason.CONTENT_RUMOR, false, null, 8, null), createFeedbackItem$default(this, "内容令人不适", trackId, FeedBackReason.CONTENT_SICK, false, null, 8, null)});
    }

    public final FeedBackBean createOptimizeSearchItem(AppCompatActivity appCompatActivity, String trackId) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        // End 10 equals the label length, three spaces plus seven characters.
        SpannableString createTextWithIcon = createTextWithIcon(0, 10, "   不满意这个结果", appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_uninterest));
        // End 6 covers all six characters of the subtitle.
        SpannableString createStyledText = createStyledText(0, 6, "优化搜索结果");
        return new FeedBackBean(FeedbackType.NO_INTEREST, FeedBackReason.CONTENT, "", trackId, createTextWithIcon, createStyledText, CollectionsKt.emptyList(), false, "");
    }

    public final List<FeedBackBean> createUninterestedItems(AppCompatActivity appCompatActivity, String trackId) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "activity");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        // A single-item list. The label is three spaces plus four characters, so the icon covers
        // index 0 and indices 1 to 6 are bold gray.
        return CollectionsKt.listOf(createFeedbackItem$default(this, "   不感兴趣", trackId, FeedBackReason.CONTENT, false, appCompatActivity.getResources().getDrawable(R.drawable.red_view_ic_feedstream_uninterest), 8, null));
    }
}
