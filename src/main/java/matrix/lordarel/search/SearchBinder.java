/*
 * Binds the search bar row of a list and turns its edit field's activity into three public
 * streams: text after each user edit, editor actions such as the Done key, and focus changes.
 * onCreateViewHolder inflates the row, and each onBindViewHolder call configures the field and
 * subscribes it to the streams. Callers listen through the getters. The subjects are hot, so a
 * caller receives only events that happen after it subscribes.
 */
package matrix.lordarel.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.profile.view.ClearableEditText;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;

import matrix.recommend.entities.SearchBarItem;

import multiadapter.BaseItemBinder;

/**
 * The bound item is only null-checked and never read; the layout and the subjects carry all the
 * behavior.
 */
public final class SearchBinder extends BaseItemBinder<SearchBarItem, KotlinViewHolder> {

    /**
     * Emits the field's full text after each user edit, as produced by TextChangeMapper.
     */
    public final PublishSubject<String> queryChanges = PublishSubject.create();

    public final PublishSubject<TextViewEditorActionEvent> editorActions = PublishSubject.create();

    /**
     * Emits true when the field gains focus and false when it loses it; getClearClicks returns
     * this subject.
     */
    public final PublishSubject<Boolean> focusChanges = PublishSubject.create();

    public final PublishSubject<String> getQueryChanges() {
        return this.queryChanges;
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, SearchBarItem item) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The ClearableEditText wraps an inner EditText. The hint and IME option are set on the
        // wrapper, while the Rx bindings attach to the inner field.
        ClearableEditText clearableEditText = (ClearableEditText) kotlinViewHolder.getContainerView().findViewById(R.id.et_search);
        clearableEditText.setHintText(R.string.matrix_search_your_friend);
        // IME_ACTION_DONE makes the keyboard offer a Done key; presses arrive on
        // editorActions.
        clearableEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        Intrinsics.checkExpressionValueIsNotNull(clearableEditText, "this");
        EditText editText = clearableEditText.getEditText();
        Intrinsics.checkExpressionValueIsNotNull(editText, "this.editText");
        // skipInitialValue drops the text already present at subscription, so only user edits
        // reach queryChanges. Only onNext is forwarded, since subscribing a subject directly also
        // forwards onComplete and onError, which would end it for every later bind. The previous
        // subscription of this view is disposed so a rebind keeps a single watcher.
        Object previousQuerySubscription = editText.getTag(R.id.et_search);
        // The disposable is stored as a tag on the EditText under the et_search id, so it stays
        // with the view across rebinds. On the first bind the tag is null, so nothing is disposed.
        if (previousQuerySubscription instanceof Disposable) {
            ((Disposable) previousQuerySubscription).dispose();
        }
        editText.setTag(R.id.et_search, RxTextView.afterTextChangeEvents(editText).skipInitialValue().map(TextChangeMapper.INSTANCE).subscribe(this.queryChanges::onNext));
        EditText editText2 = clearableEditText.getEditText();
        Intrinsics.checkExpressionValueIsNotNull(editText2, "this.editText");
        // Editor actions are not filtered, so any action key the keyboard sends is forwarded, not
        // only Done.
        RxTextView.editorActionEvents(editText2).subscribe(this.editorActions);
        EditText editText3 = clearableEditText.getEditText();
        Intrinsics.checkExpressionValueIsNotNull(editText3, "this.editText");
        // skipInitialValue drops the focus state emitted at subscription time, so only real focus
        // changes are forwarded.
        RxView.focusChanges(editText3).skipInitialValue().subscribe(this.focusChanges);
    }

    public final PublishSubject<TextViewEditorActionEvent> getEditorActions() {
        return this.editorActions;
    }

    /**
     * Returns the focusChanges subject.
     */
    public final PublishSubject<Boolean> getClearClicks() {
        return this.focusChanges;
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false so the RecyclerView adds the row itself; the parent is still
        // passed so layout params resolve.
        View inflate = layoutInflater.inflate(R.layout.matrix_phone_friend_search_item_new, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…_item_new, parent, false)");
        return new KotlinViewHolder(inflate);
    }

    /** Turns an edit text event into the query string. */
    public static final class TextChangeMapper implements Function<TextViewAfterTextChangeEvent, String> {
        public static final TextChangeMapper INSTANCE = new TextChangeMapper();

        @Override
        public final String apply(TextViewAfterTextChangeEvent event) {
            Intrinsics.checkParameterIsNotNull(event, "it");
            // String.valueOf turns a null Editable into the text "null" instead of throwing.
            return String.valueOf(event.getEditable());
        }
    }
}
