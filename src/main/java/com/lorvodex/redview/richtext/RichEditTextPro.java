/*
 * An editable text field that treats rich spans (mentions, hashtags, line-break tags and emoji as
 * parsed by a SpanTextParser) as single units. Every selection change goes through
 * setSafeSelection, which moves each end of the selection to the nearer edge of any span it
 * splits. A backspace from the keyboard reaches handleDeleteKey through RichInputConnection: the
 * first press selects the span and the next one deletes it. All insert paths end in
 * insertRichText, which rebuilds the text from head, parsed insertion and tail. The parser in
 * richTextHelper is shared by all of these paths; initRichText builds it and enableFeedMode
 * replaces it.
 */
package com.lorvodex.redview.richtext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.ui.input.edit.EmoticonEditor;
import app.log.LogBuilder;
import app.log.LogCategory;
import app.text.span.NewlineCollapser;
import app.text.span.tag.SpanTextParser;
import app.hashtag.span.SpanCounts;
import app.richtext.tag.EmojiHandler;
import app.richtext.tag.ImAtTagHandler;
import app.richtext.tag.LineBreakTagHandler;

import com.lorvodex.entities.AtUserInfo;
import com.lorvodex.entities.HashTagListBean;
import com.lorvodex.redview.R;

import java.util.ArrayList;
import java.util.List;

public class RichEditTextPro extends AppCompatEditText implements EmoticonEditor {
    public OnHashTagDeletedListener hashTagDeletedListener;
    public boolean isFeedMode;
    public boolean isVideoFeed;
    /**
     * lastSelectionStart and lastSelectionEnd hold the last snapped selection. When
     * setSafeSelection calls setSelection, the callback that follows carries these same values and
     * returns early, which ends the cycle.
     */
    public int lastSelectionEnd;
    public int lastSelectionStart;
    public OnPasteEventListener pasteListener;
    public OnRichKeyInputedListener richKeyListener;
    public SpanTextParser richTextHelper;
    /**
     * Set by onCreateInputConnection and cleared on detach.
     */
    public RichInputConnection inputConnection = null;
    /**
     * The same list object is given to the parser (and in feed mode to ImAtTagHandler) and is
     * returned by getAtUserInfos. setTextWithAtUsers refills it in place instead of replacing it.
     */
    public List<AtUserInfo> atUserInfoList = new ArrayList();

    /**
     * Sends keyboard deletions through the span-aware key path.
     */
    public class RichInputConnection extends InputConnectionWrapper {
        public RichInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backspace becomes a DEL down (action 0, key 67) followed by a DEL
            // up, so it reaches sendKeyEvent and handleDeleteKey. It reports success only when
            // both events are accepted. Any other length goes to the wrapped connection, including
            // the two-character delete that handleDeleteKey issues for line breaks.
            if (beforeLength == 1 && afterLength == 0) {
                if (!(sendKeyEvent(new KeyEvent(0, 67)) && sendKeyEvent(new KeyEvent(1, 67)))) {
                    return false;
                }
                return true;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent keyEvent) {
            // Only DEL key-down is checked. If handleDeleteKey consumes it, the event is not
            // forwarded. Key-up and other keys always pass through.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                RichEditTextPro richEditTextPro = RichEditTextPro.this;
                if (RichEditTextPro.dispatchDeleteKey(richEditTextPro, richEditTextPro, KeyEvent.KEYCODE_DEL, keyEvent)) {
                    return true;
                }
            }
            return super.sendKeyEvent(keyEvent);
        }
    }

    public static /* synthetic */ boolean dispatchDeleteKey(RichEditTextPro richEditTextPro, View view, int keyCode, KeyEvent keyEvent) {
        return richEditTextPro.handleDeleteKey(view, keyCode, keyEvent);
    }

    /**
     * isVideoFeed stays false here, so spans are set up as disabled in initRichText.
     */
    public RichEditTextPro(Context context) {
        super(context);
        this.isVideoFeed = false;
        this.isFeedMode = false;
        initRichText();
    }

    public RichEditTextPro(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.isVideoFeed = false;
        this.isFeedMode = false;
        // The flag is read before initRichText, because setSpanEnabled uses it.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RedViewRichEditTextPro);
        this.isVideoFeed = typedArray.getBoolean(R.styleable.RedViewRichEditTextPro_red_view_is_video_feed, false);
        typedArray.recycle();
        initRichText();
    }

    /**
     * Moves a cursor position to the nearer edge of the rich span it falls into, or returns -1.
     */
    public final int findMentionStart(int position) {
        if (TextUtils.isEmpty(getText())) {
            return -1;
        }
        SpannableStringBuilder textBefore = (SpannableStringBuilder) getText().subSequence(0, position);
        SpanTextParser.SpanMatch lastBefore = this.richTextHelper.findLastSpan(textBefore);
        // End offset of the last span the helper reports before the cursor, or 0 if there is none.
        int searchStart = (lastBefore == null ? 0 : lastBefore.start) + (lastBefore == null ? 0 : lastBefore.span.length());
        SpannableStringBuilder textAfter = (SpannableStringBuilder) getText().subSequence(position, getText().length());
        SpanTextParser.SpanMatch spanMatch = this.richTextHelper.findEarliestSpan(textAfter);
        int searchEnd = getText().length();
        if (spanMatch != null) {
            // The match start is relative to textAfter, so the cursor offset is added to make it
            // absolute.
            searchEnd = spanMatch.start + position;
        }
        // A line break directly at the cursor is used as is; otherwise take the last span between the neighbouring ones.
        int spanBase = position;
        if (spanMatch == null || !LineBreakTagHandler.COMPANION.getLineBreak().equals(spanMatch.span.toString()) || searchEnd != position) {
            spanBase = searchStart;
            SpannableStringBuilder textBetween = (SpannableStringBuilder) getText().subSequence(searchStart, searchEnd);
            spanMatch = this.richTextHelper.findLastSpan(textBetween);
            if (spanMatch == null) {
                return -1;
            }
        }
        // In the line-break case the match is at offset 0 of textAfter, so spanStart equals
        // position and the distance of 0 returns position unchanged.
        int spanStart = spanBase + spanMatch.start;
        int spanEnd = spanMatch.span.length() + spanStart;
        // Ties go to the end. With a span of length 4 at offset 2 and the cursor at 4, both
        // distances are 2, so 6 is returned.
        return position - spanStart < spanEnd - position ? spanStart : spanEnd;
    }

    @Override
    public void deleteBackward() {
        // Sends only a DEL key-down through the wrapper, so handleDeleteKey sees it first.
        this.inputConnection.sendKeyEvent(new KeyEvent(0, 67));
    }

    public final void setSafeSelection(int selStart, int selEnd) {
        // A collapsed cursor at 0 is never snapped. A selection equal to the last snapped one is
        // ignored.
        if (selStart == 0 && selEnd == 0) {
            return;
        }
        int previousStart = this.lastSelectionStart;
        if (selStart == previousStart && selEnd == this.lastSelectionEnd) {
            return;
        }
        // Each end is snapped on its own. A -1 result means no span, and that end is kept.
        int snappedStart = findMentionStart(selStart);
        int newStart = selStart;
        if (snappedStart != -1) {
            newStart = snappedStart;
        }
        int snappedEnd = findMentionStart(selEnd);
        int newEnd = selEnd;
        if (snappedEnd != -1) {
            newEnd = snappedEnd;
        }
        // Nothing is stored or set unless at least one end actually moved.
        if (newStart != selStart || newEnd != selEnd) {
            this.lastSelectionStart = newStart;
            this.lastSelectionEnd = newEnd;
            if (!this.isFeedMode) {
                clearFocus();
                requestFocus();
            }
            setSelection(newStart, newEnd);
        }
    }

    @Override
    public void insertText(SpannableStringBuilder spannableStringBuilder) {
        insertText(spannableStringBuilder, ' ', false);
    }

    public void insertText(SpannableStringBuilder spannableStringBuilder, char triggerChar, boolean keepAtUsers) {
        insertRichText(spannableStringBuilder, triggerChar, keepAtUsers, "");
    }

    public void insertRichText(SpannableStringBuilder spannableStringBuilder, char triggerChar, boolean keepAtUsers, String mentionFormat) {
        int insertStart;
        SpannableStringBuilder head;
        SpannableStringBuilder tail;
        if (!TextUtils.isEmpty(spannableStringBuilder) && spannableStringBuilder.charAt(0) == '@' && !keepAtUsers) {
            // With keepAtUsers false, text starting with '@' adds a user whose name is the rest of
            // the text (for example "@Tom" gives "Tom") and whose second field is empty.
            this.atUserInfoList.add(new AtUserInfo(spannableStringBuilder.subSequence(1, spannableStringBuilder.length()).toString(), ""));
        }
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        if (selectionStart == 0) {
            head = new SpannableStringBuilder("");
            insertStart = selectionStart;
        } else {
            // When the character just before the cursor is the trigger, it is replaced. For "hi @"
            // with the cursor at 4 and trigger '@', insertStart becomes 3 and head is "hi ", so
            // inserting "@Tom" gives "hi @Tom" rather than "hi @@Tom".
            boolean replacesTrigger = ' ' != triggerChar && triggerChar == getText().charAt(selectionStart + (-1));
            insertStart = selectionStart - (replacesTrigger ? 1 : 0);
            head = (SpannableStringBuilder) getText().subSequence(0, insertStart);
        }
        // The selected range between insertStart and selectionEnd is dropped, so the insertion
        // replaces any selection.
        if (selectionEnd == getText().length()) {
            tail = new SpannableStringBuilder("");
        } else {
            tail = (SpannableStringBuilder) getText().subSequence(selectionEnd, getText().length());
        }
        // The mention format applies only to this conversion. It is reset to empty afterwards
        // because the same parser serves every later parse.
        this.richTextHelper.setMentionFormat(mentionFormat);
        SpannableStringBuilder inserted = this.richTextHelper.toSpannable(getContext(), spannableStringBuilder.toString(), false);
        this.richTextHelper.setMentionFormat("");
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(head);
        result.append(inserted);
        result.append(tail);
        setText(result);
        // The cursor uses the length of the parsed insertion, which the parser may have changed
        // from the input length.
        setSelection(insertStart + inserted.length());
    }

    public void insertText(String text, char triggerChar) {
        insertText(new SpannableStringBuilder(text), triggerChar, false);
    }

    public void setTextWithAtUsers(String text, List<AtUserInfo> atUsers) {
        // A null list keeps the current users. The text is inserted at the current selection with
        // keepAtUsers true, so a leading '@' is not recorded a second time.
        if (atUsers != null) {
            this.atUserInfoList.clear();
            this.atUserInfoList.addAll(atUsers);
        }
        insertText(new SpannableStringBuilder(text), ' ', true);
    }

    public final boolean handleDeleteKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acts only on a collapsed cursor that sits exactly at the end of a span. Once the span is
        // selected, the next DEL fails this check and falls through to normal deletion of the
        // selection.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN && isCursorAtMention() && getSelectionStart() == getSelectionEnd()) {
            clearFocus();
            requestFocus();
            int selectionStart = getSelectionStart();
            // isCursorAtMention has just checked that a span ends at the cursor, and this lookup
            // depends on that check.
            SpanTextParser.SpanMatch findLastSpan = this.richTextHelper.findLastSpan((SpannableStringBuilder) getText().subSequence(0, selectionStart));
            int length = findLastSpan.span.toString().length();
            if (findLastSpan.span.toString().equals(LineBreakTagHandler.COMPANION.getLineBreak())) {
                RichInputConnection richInputConnection = this.inputConnection;
                if (richInputConnection != null) {
                    // A line-break span is removed by deleting two characters before the cursor.
                    // Since the length is not 1, this call passes straight to the wrapped
                    // connection.
                    richInputConnection.deleteSurroundingText(2, 0);
                }
            } else {
                // Any other span is selected whole. For "@Tom" ending at 7, the selection becomes
                // 3 to 7.
                setSelection(selectionStart - length, selectionStart);
            }
            return true;
        }
        return false;
    }

    public boolean containsRichSpan(CharSequence charSequence) {
        // Any other CharSequence type, such as a plain String, gives false without asking the
        // parser.
        return (charSequence instanceof SpannableStringBuilder) && this.richTextHelper.hasSpan((SpannableStringBuilder) charSequence);
    }

    public void deleteTrailingTrigger() {
        // Removes a single trailing '@' or '#' and moves the cursor to the end. Empty text and any
        // other last character leave the field unchanged.
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) getText();
        if (TextUtils.isEmpty(spannableStringBuilder)) {
            return;
        }
        char charAt = spannableStringBuilder.charAt(spannableStringBuilder.length() - 1);
        if (charAt == '@' || charAt == '#') {
            setText(spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length()));
            setSelection(getText().length());
        }
    }

    public void copyToClipboard(SpannableStringBuilder spannableStringBuilder) {
        ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(new ClipData(ClipData.newPlainText(null, this.richTextHelper.replaceSpans(spannableStringBuilder))));
    }

    public final void initRichText() {
        this.richTextHelper = new SpanTextParser(getContext(), this.atUserInfoList);
        this.richTextHelper.setSpanEnabled(this.isVideoFeed);
        // The watcher reads the listener and parser fields on each event, so listeners set later
        // and the parser swapped by enableFeedMode take effect.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // after == 0 means count characters are being removed without replacement.
                // Hashtags are collected here because the text is still present before the change.
                if (RichEditTextPro.this.hashTagDeletedListener != null && after == 0) {
                    CharSequence subSequence = charSequence.subSequence(start, count + start);
                    if (RichEditTextPro.this.containsRichSpan(subSequence)) {
                        List<HashTagListBean.HashTag> allHashTags = RichEditTextPro.this.richTextHelper.getAllHashTags((SpannableStringBuilder) subSequence);
                        RichEditTextPro.this.hashTagDeletedListener.onHashTagDeleted(allHashTags);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int end = start + count;
                String inserted = charSequence.subSequence(start, end).toString();
                // Only a single inserted character counts. Typing '#' at offset 5 calls
                // onRichKeyInputed("#", 5), while pasting "a#" does not.
                if (count == 1 && (inserted.endsWith("@") || inserted.endsWith("#")) && RichEditTextPro.this.richKeyListener != null) {
                    String key = charSequence.subSequence(end - 1, end).toString();
                    RichEditTextPro.this.richKeyListener.onRichKeyInputed(key, start);
                }
            }
        });
    }

    public void enableFeedMode() {
        // The new parser is built with false and gets only the mention and emoji handlers. The
        // isVideoFeed setting from initRichText is not applied to it.
        this.isFeedMode = true;
        this.richTextHelper = new SpanTextParser(getContext(), false);
        this.richTextHelper.addHandler(new ImAtTagHandler(this.atUserInfoList));
        this.richTextHelper.addHandler(new EmojiHandler(getContext(), true));
    }

    public boolean isCursorAtMention() {
        int selectionStart = getSelectionStart();
        // True only when the last span before the cursor ends exactly at the cursor offset.
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) getText().subSequence(0, selectionStart);
        if (!this.richTextHelper.hasSpan(spannableStringBuilder)) {
            return false;
        }
        SpanTextParser.SpanMatch findLastSpan = this.richTextHelper.findLastSpan(spannableStringBuilder);
        return findLastSpan != null && findLastSpan.start + findLastSpan.span.length() == selectionStart;
    }

    public List<AtUserInfo> getAtUserInfos() {
        // Returns the live list, so changes made by callers are visible to the parser.
        return this.atUserInfoList;
    }

    public int getCurrentHashTagsCount() {
        // Both counters parse the whole text. A null result counts as 0.
        SpanCounts countHashTags = this.richTextHelper.countHashTags((SpannableStringBuilder) getText());
        if (countHashTags != null) {
            return countHashTags.getHashTagsCount();
        }
        return 0;
    }

    public int getCurrentTopicsCount() {
        SpanCounts countHashTags = this.richTextHelper.countHashTags((SpannableStringBuilder) getText());
        if (countHashTags != null) {
            return countHashTags.getTopicsCount();
        }
        return 0;
    }

    public String getSimpleText() {
        // Plain form of the whole text, produced by replaceSpans.
        return this.richTextHelper.replaceSpans((SpannableStringBuilder) getText());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // Each new connection replaces the stored wrapper, so deletions always go through the
        // latest one.
        this.inputConnection = new RichInputConnection(super.onCreateInputConnection(editorInfo), true);
        return this.inputConnection;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.inputConnection = null;
    }

    @Override
    public boolean onDragEvent(DragEvent dragEvent) {
        // Returns true without calling super, so every drag event is consumed and the default
        // handling never inserts dropped content.
        return true;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // A failure while snapping is logged under the tag "RichEditTextPro" and not rethrown, so
        // it cannot stop the selection update.
        try {
            setSafeSelection(selStart, selEnd);
        } catch (Exception e) {
            LogBuilder logBuilder = new LogBuilder(LogCategory.COMMON_LOG);
            logBuilder.setTag("RichEditTextPro");
            logBuilder.setThrowable(e);
            logBuilder.send();
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        // A reversed selection goes straight to the platform handling.
        if (selectionEnd < selectionStart) {
            return super.onTextContextMenuItem(id);
        }
        SpannableStringBuilder selected = (SpannableStringBuilder) getText().subSequence(selectionStart, selectionEnd);
        // Before and after the selection are taken as plain strings, so a cut loses their spans
        // until parse rebuilds them.
        String textBefore = getText().subSequence(0, selectionStart).toString();
        String textAfter = getText().subSequence(selectionEnd, getText().length()).toString();
        boolean handled = false;
        switch (id) {
            // The remaining text is re-parsed into spans, then the cut part is
            // copied in plain form.
            case android.R.id.cut:
                setText(this.richTextHelper.parse(getContext(), textBefore + textAfter));
                copyToClipboard(selected);
                handled = true;
                break;
            // The selection is copied in plain form, and the platform copy
            // does not run.
            case android.R.id.copy:
                copyToClipboard(selected);
                handled = true;
                break;
            // The last clip item, with newlines collapsed, goes through
            // insertText like typed rich text.
            case android.R.id.paste:
                OnPasteEventListener onPasteEventListener = this.pasteListener;
                if (onPasteEventListener != null) {
                    onPasteEventListener.onPasteEvent();
                }
                ClipData primaryClip = ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                if (primaryClip != null) {
                    // Only the last item of the clip is used. Even when nothing is inserted, the
                    // paste is marked handled, so the platform paste never runs.
                    CharSequence text = primaryClip.getItemAt(primaryClip.getItemCount() - 1).getText();
                    CharSequence collapsed = NewlineCollapser.instance.collapseNewlines(text);
                    if (!TextUtils.isEmpty(text)) {
                        insertText(new SpannableStringBuilder(collapsed));
                    }
                }
                handled = true;
                break;
            default:
                break;
        }
        // Any other menu id, such as select all, gets the platform behaviour.
        return handled ? handled : super.onTextContextMenuItem(id);
    }

    public void setOnHashTagDeletedListener(OnHashTagDeletedListener onHashTagDeletedListener) {
        this.hashTagDeletedListener = onHashTagDeletedListener;
    }

    public void setOnPasteEventListener(OnPasteEventListener onPasteEventListener) {
        this.pasteListener = onPasteEventListener;
    }

    public void setOnRichKeyInputedListener(OnRichKeyInputedListener onRichKeyInputedListener) {
        this.richKeyListener = onRichKeyInputedListener;
    }

    @Override
    public void setSelection(int index) {
        // An index outside 0 to the text length is ignored instead of passed on. With 5
        // characters, setSelection(7) does nothing.
        if (index < 0 || index > getText().toString().length()) {
            return;
        }
        super.setSelection(index);
    }

    @Override
    public void setSelection(int start, int stop) {
        // Only start below 0 or stop past the end is rejected; a start greater than stop is still
        // passed on.
        if (start < 0 || stop > getText().toString().length()) {
            return;
        }
        super.setSelection(start, stop);
    }

    /**
     * Receives the hashtags found in a range that is about to be deleted.
     */
    public interface OnHashTagDeletedListener {
        void onHashTagDeleted(List<HashTagListBean.HashTag> list);
    }

    /**
     * Called before the clipboard is read, whether or not anything gets pasted.
     */
    public interface OnPasteEventListener {
        void onPasteEvent();
    }

    /**
     * key is "@" or "#", and position is the offset where that character was inserted.
     */
    public interface OnRichKeyInputedListener {
        void onRichKeyInputed(String key, int position);
    }
}
