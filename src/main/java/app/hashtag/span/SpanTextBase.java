/*
 * Holds the state that tag processors share: the spannable read by the span queries, the plain
 * string scanned by the regex methods, and the listener that clickable spans notify. Subclasses
 * read these fields directly.
 */
package app.hashtag.span;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import app.theme.ColorUtils;

public abstract class SpanTextBase implements HashTagSpanQuery, HashTagMatcher, HashTagFormatter {

    public SpannableStringBuilder spannable;
    public String sourceText;
    public HashTagClickListener clickListener;

    public Drawable getIconDrawable(Context context, int iconId) {
        // Returns an empty ColorDrawable when there is no context or no resources; otherwise it
        // loads the icon by id. iconId itself is not checked.
        if (context == null || context.getResources() == null) {
            return new ColorDrawable();
        }
        return ColorUtils.getDrawable(iconId);
    }

    @Override
    public void setSpannableText(SpannableStringBuilder spannable) {
        this.spannable = spannable;
        // A null argument becomes an empty builder, so the queries can call length and getSpans
        // without checks.
        if (this.spannable == null) {
            this.spannable = new SpannableStringBuilder();
        }
    }

    public void setClickListener(HashTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setSourceString(String text) {
        sourceText = text;
        // A null argument becomes an empty string, so the regex scans and indexOf always receive
        // text.
        if (sourceText == null) {
            sourceText = "";
        }
    }

}
