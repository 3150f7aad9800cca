/*
 * Screen for sending feedback about a tag search. The user picks one of four categories (location
 * "1", movie "2", brand "3", other "0") or types free text, and the commit action sends the
 * category, the search key and the text to the page service. onCreate sets the layout, reads the
 * search key from the intent and then calls initView, which wires every listener. Taps go through
 * onClick to selectOpinionType, which leaves at most one check mark selected. submit reads those
 * marks back to choose what to send, and commitFeedback posts the request and closes the screen on
 * a successful reply. Views are fetched through a per-activity id cache. Callers open the screen
 * through Companion.start.
 */
package com.lorvodex.tags.library.pages.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.api.services.PageService;
import com.lorvodex.tags.library.base.TagsBaseActivity;

import java.util.HashMap;

import com.uber.autodispose.SingleSubscribeProxy;
import app.input.KeyboardUtil;
import app.input.TextHelper;
import com.app.utils.tools.NetworkTypeUtils;
import app.utils.view.ViewUtils2;
import app.widgets.toast.ToastUtils;

import app.service.pages.PageServiceProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class CapaPagesOpinionActivity
  extends TagsBaseActivity
  implements View.OnClickListener
{
  /**
   * Holds the intent extra keys and the start helper other screens use to open this activity.
   */
  public static final Factory Companion = new Factory();
  public static final String fromTypeExtra = "from_type";
  /**
   * Limit passed to TextHelper.truncateByWidth for the free-text field.
   */
  public final int maxTextLength = 30;
  public static final String searchKeyExtra = "search_key";
  /**
   * Maps view id to view; created on the first lookup and emptied by _$_clearFindViewByIdCache.
   */
  public HashMap _$_findViewCache;
  /**
   * Null when the caller supplied no search_key extra; commitFeedback then sends an empty string.
   */
  public String searchKey;
  /**
   * The four type codes are sent to the service as the opinion type; submit sends an empty type
   * when no mark is selected.
   */
  public final String typeBrand = "3";
  public final String typeLocation = "1";
  public final String typeMovie = "2";
  public final String typeOther = "0";
  
  public CapaPagesOpinionActivity() {}
  
  /**
   * Without a network connection this shows the failure toast and sends nothing. Otherwise it
   * posts the feedback with the fixed source "tag_search", the search key and the given text.
   */
  public final void commitFeedback(String opinionType, String opinionText)
  {
    if (!NetworkTypeUtils.isConnected()) {
      ToastUtils.show(R.string.tags_page_opinion_commit_fail);
      return;
    }
    Object localObject1 = PageServiceProvider.instance.getPageService();
    Object key = searchKey;
    Object content = key;
    if (key == null) {
      content = "";
    }
    // observeOn(main thread) is needed because the consumer calls finish and shows toasts, which
    // must run on the UI thread.
    localObject1 = ((PageService)localObject1).commitPagesFeedBack("tag_search", opinionType, (String)content, opinionText).observeOn(AndroidSchedulers.mainThread());
    // AutoDispose ties the subscription to this activity's lifecycle, so the reply is not handled
    // after the screen has ended.
    localObject1 = ((Single)localObject1).as(AutoDispose.autoDisposable(this));
    ((SingleSubscribeProxy)localObject1).subscribe(new Consumer<String>()
    {
      public final void accept(String response)
      {
        // success stays false unless the reply parses as JSON with a boolean success of true. For
        // example, {"success":true} finishes the screen and shows the success toast, while a
        // non-JSON body throws, is printed, and shows the failure toast.
        boolean success = false;
        try
        {
          boolean parsedSuccess = new JSONObject(response).optBoolean("success");
          success = parsedSuccess;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
        if (success)
        {
          CapaPagesOpinionActivity.this.finish();
          ToastUtils.show(R.string.tags_page_opinion_commit_success);
          return;
        }
        ToastUtils.show(R.string.tags_page_opinion_commit_fail);
      }
    }, ErrorLogger.instance);
  }
  
  /**
   * The activity itself handles clicks on the back icon, the commit text, the four category rows
   * and the edit field; onClick tells them apart by view id.
   */
  public final void initView()
  {
    ((ImageView)_$_findCachedViewById(R.id.opinionBackImage)).setOnClickListener(this);
    ((TextView)_$_findCachedViewById(R.id.opinionCommitText)).setOnClickListener(this);
    ((LinearLayout)_$_findCachedViewById(R.id.opinionLocationLayout)).setOnClickListener(this);
    ((LinearLayout)_$_findCachedViewById(R.id.opinionMovicLayout)).setOnClickListener(this);
    ((LinearLayout)_$_findCachedViewById(R.id.opinionBrandLayout)).setOnClickListener(this);
    ((LinearLayout)_$_findCachedViewById(R.id.opinionOtherLayout)).setOnClickListener(this);
    ((EditText)_$_findCachedViewById(R.id.opinionOtherEdit)).setOnClickListener(this);
    TextView localTextView = (TextView)_$_findCachedViewById(R.id.opinionKeyText);
    localTextView.setText(searchKey);
    ((EditText)_$_findCachedViewById(R.id.opinionOtherEdit)).addTextChangedListener(new TextWatcher()
    {
      // Calling setText here fires afterTextChanged again. On that second pass the truncated text
      // equals the field's content, so the method returns at once and does not loop.
      public void afterTextChanged(Editable editable)
      {
        try
        {
          // Cut the input down to the allowed length and tell the user when it was too long
          String truncated = TextHelper.Companion.truncateByWidth(String.valueOf(editable), CapaPagesOpinionActivity.this.maxTextLength);
          boolean empty;
          if ((truncated != null) && (truncated.length() != 0)) {
            empty = false;
          } else {
            empty = true;
          }
          // Returns when the text is already within the limit, or when truncation yields nothing,
          // in which case the field keeps its text unchanged.
          if ((empty) || (Intrinsics.areEqual(truncated, String.valueOf(editable)))) {
            return;
          }
          ((EditText)CapaPagesOpinionActivity.this._$_findCachedViewById(R.id.opinionOtherEdit)).setText(truncated);
          ((EditText)CapaPagesOpinionActivity.this._$_findCachedViewById(R.id.opinionOtherEdit)).setSelection(truncated.length());
          ToastUtils.show(R.string.tags_pages_opinion_text_lenght_too_big);
          return;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
      
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
      
      public void onTextChanged(CharSequence text, int start, int before, int count) {}
    });
    ((EditText)_$_findCachedViewById(R.id.opinionOtherEdit)).setOnFocusChangeListener(new View.OnFocusChangeListener()
    {
      // Giving the edit field focus marks the "other" category, so typed text is always sent with
      // type "0" unless another row is chosen afterwards.
      public final void onFocusChange(View view, boolean hasFocus)
      {
        if (hasFocus) {
          CapaPagesOpinionActivity.this.selectOpinionType(CapaPagesOpinionActivity.this.typeOther);
        }
      }
    });
  }
  
  public final void loadIntentExtras()
  {
    getIntent().getStringExtra(fromTypeExtra);
    // getStringExtra returns null when the extra is missing, which leaves searchKey null.
    searchKey = getIntent().getStringExtra(searchKeyExtra);
  }
  
  /**
   * Clears all four marks first, so at most one stays selected. A type that matches none of the
   * four codes leaves every mark cleared.
   */
  public final void selectOpinionType(String type)
  {
    ImageView mark = (ImageView)_$_findCachedViewById(R.id.opinionLocationImage);
    mark.setSelected(false);
    mark = (ImageView)_$_findCachedViewById(R.id.opinionMovicImage);
    mark.setSelected(false);
    mark = (ImageView)_$_findCachedViewById(R.id.opinionBrandImage);
    mark.setSelected(false);
    mark = (ImageView)_$_findCachedViewById(R.id.opinionOtherImage);
    mark.setSelected(false);
    if (Intrinsics.areEqual(type, this.typeLocation))
    {
      ((EditText)_$_findCachedViewById(R.id.opinionOtherEdit)).setText("");
      mark = (ImageView)_$_findCachedViewById(R.id.opinionLocationImage);
      mark.setSelected(true);
      return;
    }
    if (Intrinsics.areEqual(type, this.typeMovie))
    {
      ((EditText)_$_findCachedViewById(R.id.opinionOtherEdit)).setText("");
      mark = (ImageView)_$_findCachedViewById(R.id.opinionMovicImage);
      mark.setSelected(true);
      return;
    }
    if (Intrinsics.areEqual(type, this.typeBrand))
    {
      ((EditText)_$_findCachedViewById(R.id.opinionOtherEdit)).setText("");
      mark = (ImageView)_$_findCachedViewById(R.id.opinionBrandImage);
      mark.setSelected(true);
      return;
    }
    if (Intrinsics.areEqual(type, this.typeOther))
    {
      ImageView localImageView = (ImageView)_$_findCachedViewById(R.id.opinionOtherImage);
      localImageView.setSelected(true);
    }
  }
  
  /**
   * Checks the marks in a fixed order and sends the first selected one. Only "other" sends the
   * field's text. With no mark selected, the type is an empty string and the field's current text
   * is sent with it.
   */
  public final void submit()
  {
    ImageView mark = (ImageView)_$_findCachedViewById(R.id.opinionLocationImage);
    if (mark.isSelected())
    {
      commitFeedback(this.typeLocation, "");
      return;
    }
    mark = (ImageView)_$_findCachedViewById(R.id.opinionMovicImage);
    if (mark.isSelected())
    {
      commitFeedback(this.typeMovie, "");
      return;
    }
    mark = (ImageView)_$_findCachedViewById(R.id.opinionBrandImage);
    if (mark.isSelected())
    {
      commitFeedback(this.typeBrand, "");
      return;
    }
    mark = (ImageView)_$_findCachedViewById(R.id.opinionOtherImage);
    if (mark.isSelected())
    {
      String localType = this.typeOther;
      EditText localEditText = (EditText)_$_findCachedViewById(R.id.opinionOtherEdit);
      commitFeedback(localType, localEditText.getText().toString());
      return;
    }
    EditText localEditText = (EditText)_$_findCachedViewById(R.id.opinionOtherEdit);
    commitFeedback("", localEditText.getText().toString());
  }
  
  @Override
  public void _$_clearFindViewByIdCache()
  {
    HashMap localHashMap = this._$_findViewCache;
    if (localHashMap != null) {
      localHashMap.clear();
    }
  }
  
  /**
   * A miss calls findViewById and stores the result. A null result is stored too, but because get
   * then returns null, it is looked up again on the next call.
   */
  @Override
  public View _$_findCachedViewById(int id)
  {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View cached = (View)this._$_findViewCache.get(Integer.valueOf(id));
    View view = cached;
    if (cached == null)
    {
      view = findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
  
  @Override
  public void onClick(View view)
  {
    // A null view is ignored, so no listener logic runs.
    if (view == null) {
      return;
    }
    int id = view.getId();
    KeyboardUtil localKeyboardUtil;
    EditText otherEdit;
    if (id == R.id.opinionBackImage)
    {
      localKeyboardUtil = KeyboardUtil.instance;
      otherEdit = (EditText)_$_findCachedViewById(R.id.opinionOtherEdit);
      localKeyboardUtil.hideKeyboardFrom(this, otherEdit);
      finish();
      return;
    }
    if (id == R.id.opinionCommitText)
    {
      localKeyboardUtil = KeyboardUtil.instance;
      otherEdit = (EditText)_$_findCachedViewById(R.id.opinionOtherEdit);
      localKeyboardUtil.hideKeyboardFrom(this, otherEdit);
      ((LinearLayout)_$_findCachedViewById(R.id.opinionLayout)).requestFocus();
      submit();
      return;
    }
    if (id == R.id.opinionLocationLayout)
    {
      localKeyboardUtil = KeyboardUtil.instance;
      otherEdit = (EditText)_$_findCachedViewById(R.id.opinionOtherEdit);
      localKeyboardUtil.hideKeyboardFrom(this, otherEdit);
      ((LinearLayout)_$_findCachedViewById(R.id.opinionLayout)).requestFocus();
      selectOpinionType(this.typeLocation);
      return;
    }
    if (id == R.id.opinionMovicLayout)
    {
      localKeyboardUtil = KeyboardUtil.instance;
      otherEdit = (EditText)_$_findCachedViewById(R.id.opinionOtherEdit);
      localKeyboardUtil.hideKeyboardFrom(this, otherEdit);
      ((LinearLayout)_$_findCachedViewById(R.id.opinionLayout)).requestFocus();
      selectOpinionType(this.typeMovie);
      return;
    }
    if (id == R.id.opinionBrandLayout)
    {
      localKeyboardUtil = KeyboardUtil.instance;
      otherEdit = (EditText)_$_findCachedViewById(R.id.opinionOtherEdit);
      localKeyboardUtil.hideKeyboardFrom(this, otherEdit);
      ((LinearLayout)_$_findCachedViewById(R.id.opinionLayout)).requestFocus();
      selectOpinionType(this.typeBrand);
      return;
    }
    if (id == R.id.opinionOtherLayout)
    {
      localKeyboardUtil = KeyboardUtil.instance;
      otherEdit = (EditText)_$_findCachedViewById(R.id.opinionOtherEdit);
      // The "other" row opens the keyboard on the edit field, while every other action hides it.
      localKeyboardUtil.showKeyboard(this, otherEdit);
      selectOpinionType(this.typeOther);
      return;
    }
    // Covers taps on a field that is already focused: the focus listener does not fire then, so
    // the click listener selects "other" instead.
    if (id == R.id.opinionOtherEdit) {
      selectOpinionType(this.typeOther);
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The layout must be set before initView looks up views, and loadIntentExtras must run before
    // initView because initView shows searchKey in the key text view.
    super.onCreate(savedInstanceState);
    setAlreadyDarkStatusBar(true);
    setContentView(R.layout.tags_activity_pages_opinion);
    loadIntentExtras();
    initView();
  }
  
  public static final class Factory
  {
    public Factory() {}
    
    public final String getFromTypeExtra()
    {
      return CapaPagesOpinionActivity.fromTypeExtra;
    }
    
    public final String getSearchKeyExtra()
    {
      return CapaPagesOpinionActivity.searchKeyExtra;
    }
    
    /**
     * Builds the intent with the search key and the source type stored under the two extra keys
     * and starts this screen from the given activity.
     */
    public final void start(Activity activity, String searchKey, String fromType)
    {
      activity.startActivity(ViewUtils2.createIntent(activity, CapaPagesOpinionActivity.class, new Pair[] { TuplesKt.to(getSearchKeyExtra(), searchKey), TuplesKt.to(getFromTypeExtra(), fromType) }));
    }
  }
}
