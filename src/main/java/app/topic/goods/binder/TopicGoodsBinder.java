/*
 * Binds one goods entry of a topic into its list row and reports taps on the row.
 * onCreateViewHolder inflates the row layout. onBindViewHolder fills the images and texts from the
 * TopicGoods item and shows or hides the rank icon, AR label, subtitle, score and name based on
 * the item's content. It also sets the name's top margin from whether the score shows. Each bound
 * row's throttled clicks are mapped to its item and pushed into clickSubject for whoever
 * subscribes.
 */
package app.topic.goods.binder;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.widgets.XYImageView;

import app.theme.ColorUtils;
import app.topic.model.TopicGoodsInfo;
import app.common.utils.ViewSizeUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import multiadapter.BaseItemBinder;
import kotlin.jvm.internal.Intrinsics;

public final class TopicGoodsBinder
  extends BaseItemBinder<TopicGoodsInfo.TopicGoods, KotlinViewHolder>
{
  /**
   * A PublishSubject emits only to observers subscribed at that moment, so taps made before anyone
   * subscribes are not replayed.
   */
  public io.reactivex.subjects.PublishSubject<TopicGoodsInfo.TopicGoods> clickSubject;
  
  public TopicGoodsBinder()
  {
    io.reactivex.subjects.PublishSubject<TopicGoodsInfo.TopicGoods> subject = io.reactivex.subjects.PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<TopicGoodsInfo.Goods>()");
    this.clickSubject = subject;
  }
  
  public final io.reactivex.subjects.PublishSubject<TopicGoodsInfo.TopicGoods> getClickSubject()
  {
    return this.clickSubject;
  }
  
  @Override
  public void onBindViewHolder(KotlinViewHolder holder, final TopicGoodsInfo.TopicGoods item)
  {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    Intrinsics.checkParameterIsNotNull(item, "item");
    DraweeView imageView = (XYImageView)holder.getContainerView().findViewById(R.id.goodsImageView);
    Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.goodsImageView");
    // The rounding parameters are read from the goods image and given the theme's white as overlay
    // colour. The same object is then set on both the goods image and the background image, so
    // both share one rounding style. When the goods image has none, null is passed to both.
    com.facebook.drawee.generic.RoundingParams roundingParams = ((com.facebook.drawee.generic.GenericDraweeHierarchy)imageView.getHierarchy()).getRoundingParams();
    if (roundingParams != null) {
      roundingParams.setOverlayColor(ColorUtils.getColor(R.color.xhsTheme_colorWhite));
    }
    imageView = (XYImageView)holder.getContainerView().findViewById(R.id.goodsImageView);
    Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.goodsImageView");
    ((com.facebook.drawee.generic.GenericDraweeHierarchy)imageView.getHierarchy()).setRoundingParams(roundingParams);
    imageView = (XYImageView)holder.getContainerView().findViewById(R.id.backgroundImageView);
    Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.backgroundImageView");
    ((com.facebook.drawee.generic.GenericDraweeHierarchy)imageView.getHierarchy()).setRoundingParams(roundingParams);
    ((XYImageView)holder.getContainerView().findViewById(R.id.goodsImageView)).setImageURI(item.getImage());
    ((XYImageView)holder.getContainerView().findViewById(R.id.rankImageView)).setImageURI(item.getRankIcon());
    XYImageView rankImageView = (XYImageView)holder.getContainerView().findViewById(R.id.rankImageView);
    // The rank icon is shown only for a non-empty icon string; its URI is set either way.
    boolean hasRankIcon = item.getRankIcon().length() > 0;
    ViewUtils2.showIf((View)rankImageView, hasRankIcon, null, 2, null);
    ViewUtils2.showIf((View)holder.getContainerView().findViewById(R.id.ARView), item.getShowAR(), null, 2, null);
    TextView textView = (TextView)holder.getContainerView().findViewById(R.id.subTitleView);
    Intrinsics.checkExpressionValueIsNotNull(textView, "holder.subTitleView");
    textView.setText((CharSequence)item.getDesc());
    textView = (TextView)holder.getContainerView().findViewById(R.id.subTitleView);
    // The subtitle gives way when there is no description or the AR label is shown
    boolean hideSubTitle = item.getDesc().length() == 0 || item.getShowAR();
    ViewUtils2.hideIf((View)textView, hideSubTitle);
    textView = (TextView)holder.getContainerView().findViewById(R.id.goodsScoreView);
    Intrinsics.checkExpressionValueIsNotNull(textView, "holder.goodsScoreView");
    // The text joins category and value with one space. "Taste" and "4.8" give "Taste 4.8". An
    // empty category with "4.8" gives " 4.8", which still shows, because only one of the two parts
    // has to be non-empty.
    textView.setText((CharSequence)(item.getScoreCategory() + ' ' + item.getScoreValue()));
    boolean showScore = item.getScoreCategory().length() > 0 || item.getScoreValue().length() > 0;
    ViewUtils2.showIf((View)holder.getContainerView().findViewById(R.id.goodsScoreView), showScore, null, 2, null);
    textView = (TextView)holder.getContainerView().findViewById(R.id.goodsDescTextView);
    Intrinsics.checkExpressionValueIsNotNull(textView, "holder.goodsDescTextView");
    textView.setText((CharSequence)item.getName());
    textView = (TextView)holder.getContainerView().findViewById(R.id.goodsDescTextView);
    boolean hasName = item.getName().length() > 0;
    ViewUtils2.showIf((View)textView, hasName, null, 2, null);
    textView = (TextView)holder.getContainerView().findViewById(R.id.goodsDescTextView);
    // 5dp of spacing when the score line is visible, 10dp otherwise
    float spacing;
    if (showScore)
    {
      float dp = 5;
      Resources system = Resources.getSystem();
      Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, scaled by the system display metrics. At density
      // 3.0, 5dp gives 15.0 pixels and 10dp gives 30.0. The int cast below truncates fractions, so
      // 5dp at density 1.5 yields 7.
      spacing = TypedValue.applyDimension(1, dp, system.getDisplayMetrics());
    }
    else
    {
      float dp = 10;
      Resources system = Resources.getSystem();
      Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
      spacing = TypedValue.applyDimension(1, dp, system.getDisplayMetrics());
    }
    ViewSizeUtils.setMarginTop((View)textView, (int)spacing);
    // Each bind subscribes the row's throttled clicks, maps every click to the item bound here and
    // feeds it into clickSubject; the item is captured through the final parameter.
    ViewClicks.throttleClicks(holder.getContainerView(), 0L, 1, null).map(new io.reactivex.functions.Function<kotlin.Unit, TopicGoodsInfo.TopicGoods>()
    {
      @Override
      public final TopicGoodsInfo.TopicGoods apply(kotlin.Unit it)
      {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return item;
      }
    }).subscribe(this.clickSubject);
  }
  
  @Override
  public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent)
  {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    // attachToRoot is false, so the row comes back unattached and parent only supplies layout
    // parameters. The holder's container view is the root that onBindViewHolder searches with
    // findViewById.
    View view = inflater.inflate(R.layout.matrix_topic_goods_item, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026oods_item, parent, false)");
    return new KotlinViewHolder(view);
  }
}
