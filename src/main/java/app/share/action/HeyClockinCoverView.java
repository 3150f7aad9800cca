/*
 * Builds a share cover for a clock-in item and turns it into image files for a ShareImageCallback.
 * loadInfo fills the date, count and name texts, picks a theme from the count, then loads the
 * avatar. setUserIcon starts the placeholder step, which saves a blurred copy and shows a 3:4 crop
 * as the cover. collectSavedPaths then draws the whole view into a bitmap and writes it as a JPEG.
 * Blurring and file writes run on the io scheduler, with results delivered back on the main
 * thread. The snapshot path goes into paths, blurPath is appended after it, and the list goes to
 * onImagesReady; a failure calls onFail on the callback instead.
 */
package app.share.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.imagepipeline.nativecode.NativeBlurFilter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.entities.hey.HeyItem;
import com.lorvodex.entities.hey.HeyPunchInfo;
import com.lorvodex.sharesdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.image.storage.BitmapSaver;
import app.error.ErrorLogger;
import share.util.BitmapLoadCallback;
import share.util.ShareBitmapUtils;
import share.callback.ShareFileHelper;
import app.theme.ColorUtils;
import app.core.ui.font.FontLoader;
import app.utils.async.SchedulerProvider;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.facebook.drawee.drawable.RoundedBitmapDrawable;
import com.facebook.drawee.drawable.RoundedDrawable;

public final class HeyClockinCoverView extends LinearLayout implements HeyCoverLoader {
	public static final Companion Companion = new Companion(null);
	public static final int THEME_DEFAULT = 0;
	public static final int THEME_GOLDEN = 1;
	public final HeyItem heyItem;
	/**
	 * Snapshot file paths gathered by PathCollector; notifyResult appends blurPath to this list
	 * before handing it to the callback.
	 */
	public ArrayList<String> paths;
	/**
	 * Zero until the first buildSavePath call stamps it with the current time; later calls reuse
	 * it, so the files of one cover share one timestamp.
	 */
	public long           snapshotTime;
	/**
	 * Empty until the blurred placeholder is saved; notifyResult adds it only when it is
	 * non-empty.
	 */
	public String           blurPath;
	/**
	 * Set by loadInfo; success and failure reports go here, and each use checks it for null first.
	 */
	public ShareImageCallback callback;
	public String           shareDesc;
	public HashMap viewCache;
	
	public HeyClockinCoverView(Context context, HeyItem heyItem) {
		super(context);
		this.heyItem = heyItem;
		this.paths = new ArrayList();
		blurPath = "";
		shareDesc = "";
		inflate(getContext(), R.layout.sharesdk_view_snapshot_hey_clockin, this);
	}
	
	/**
	 * This must run first, because it stores the callback that later steps report to. The texts
	 * are set before applyTheme, so the count view is measured with its real text for the
	 * gradient.
	 */
	@Override
	public void loadInfo(final int index, ShareImageCallback listener) {
		this.callback = listener;
		ViewUtils2.show((View) getChildView(R.id.xhsIv));
		ViewUtils2.show(getChildView(R.id.maskView));
		ViewUtils2.show((View) getChildView(R.id.userLayout));
		ViewUtils2.show((View) getChildView(R.id.timeTv));
		ViewUtils2.show((View) getChildView(R.id.cntTv));
		ViewUtils2.show(getChildView(R.id.cntDivider));
		ViewUtils2.show((View) getChildView(R.id.cntDescTv));
		Typeface font = FontLoader.loadTypeface("DIN-OT-Medium.ttf", getContext());
		TextView currentTimeTv = (TextView) getChildView(R.id.timeTv);
		final TextView timeTv = currentTimeTv;
		// The pattern is yy.MM.dd: two digits each for year, month and day, separated by dots.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy" +
				'.' + "MM" + '.' + "dd",
				Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		timeTv.setText((CharSequence) dateFormat.format(calendar.getTime()));
		timeTv.setTypeface(font);
		HeyPunchInfo punch = this.heyItem.getPunch();
		// Without punch info the count falls back to 1, which also selects the default theme.
		int cnt = punch != null ? punch.getCount() : 1;
		TextView cntTv = (TextView) getChildView(R.id.cntTv);
		// %02d pads to at least two digits: 7 becomes 07, while 123 stays 123.
		String format = String.format("%02d", Arrays.copyOf(
				new Object[]{Integer.valueOf(cnt)}, 1));
		cntTv.setText(format);
		cntTv.setTypeface(font);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			TextView textView = (TextView) getChildView(R.id.cntTv);
			final TextView cntTv2 = textView;
			(cntTv2).setLetterSpacing(-0.04f);
		}
		TextView currentCntDescTv = (TextView) getChildView(R.id.cntDescTv);
		final TextView cntDescTv = currentCntDescTv;
		(cntDescTv).setText(
				(CharSequence) getResources().getString(R.string.sharesdk_hey_cover_clockin_record,
						cnt));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			TextView textView2 = (TextView) getChildView(R.id.cntDescTv);
			TextView textView = textView2;
			((TextView) textView).setLetterSpacing(0.3f);
		}
		TextView currentClockinName = (TextView) getChildView(R.id.clockinName);
		final TextView clockinName = currentClockinName;
		final String userName = this.heyItem.getUser().getName();
		HeyPunchInfo punch1 = this.heyItem.getPunch();
		String clockinName2 = punch1 != null ? punch1.getName() : null;
		// When the punch or its name is null, a fixed literal is used as the punch name.
		final String punchName = clockinName2 != null ? clockinName2 : "\u6253\u5361";
		(clockinName).setText((CharSequence) getResources().getString(
				R.string.sharesdk_hey_cover_snapshot_name, userName, punchName));
		TextView currentClockinDescTv = (TextView) getChildView(R.id.clockinDesc);
		final TextView clockinDescTv = currentClockinDescTv;
		(clockinDescTv).setText(
				(CharSequence) getResources().getString(R.string.sharesdk_hey_cover_snapshot_desc));
		// every tenth clock-in is shown with the golden theme
		if (cnt % 10 == 0) {
			// A count of 0 also gives 0 % 10 == 0 and takes this branch, as do 10, 20 and 30.
			applyTheme(THEME_GOLDEN);
		} else {
			applyTheme(THEME_DEFAULT);
		}
		// With no avatar URL the default drawable is used directly. setUserIcon continues the
		// chain on every path, so the snapshot step is reached whether or not the avatar loads.
		if (!TextUtils.isEmpty(this.heyItem.getUser().getImage())) {
			ShareBitmapUtils.loadBitmap(this.heyItem.getUser().getImage(),
					new BitmapLoadCallback() {
						@Override
						public void onSuccess(Bitmap bitmap) {
							setUserIcon(bitmap, index);
						}
						
						@Override
						public void onFail() {
							setUserIcon(null, index);
						}
					});
		} else {
			setUserIcon(null, index);
		}
	}
	
	/**
	 * Shows the cropped placeholder as the cover image, wrapped in a rounded drawable.
	 */
	private void setIvImageBitmap(Bitmap snapshotBitmap) {
		RoundedBitmapDrawable drawable = new RoundedBitmapDrawable(getResources(),
				snapshotBitmap);
		((ImageView) getChildView(R.id.coverImage)).setImageDrawable(drawable);
	}
	
	/**
	 * Each child is looked up once and cached by id. An id that is not found caches null, so
	 * findViewById is retried on the next call and the result can still be null.
	 */
	public View getChildView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View currentView = (View) this.viewCache.get(id);
		if (currentView == null) {
			currentView = findViewById(id);
			this.viewCache.put(id, currentView);
		}
		return currentView;
	}
	
	/**
	 * The first call stamps snapshotTime and names the file after it; every later call appends _1.
	 * When the placeholder loads, the blurred copy is saved first as cache + saved + t + .jpg and
	 * the snapshot second as cache + saved + t + _1.jpg, so the two files get different names.
	 */
	public final String buildSavePath(String callType) {
		String filename;
		if (this.snapshotTime <= 0) {
			this.snapshotTime = System.currentTimeMillis();
			filename = String.valueOf(this.snapshotTime);
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(this.snapshotTime);
			sb.append("_1");
			filename = sb.toString();
		}
		StringBuilder sb2 = new StringBuilder();
		ShareFileHelper instance = ShareFileHelper.instance;
		Context context = getContext();
		sb2.append(instance.getCachePath(context));
		sb2.append(callType);
		sb2.append(filename);
		sb2.append(".jpg");
		return sb2.toString();
	}
	
	/**
	 * Final step of the chain. An empty paths list means no snapshot path came back; it is
	 * reported as onFail and blurPath is not added. Otherwise blurPath goes after the snapshot
	 * path.
	 */
	public final void notifyResult() {
		if (this.paths.isEmpty()) {
			ShareImageCallback shareImageCallback = this.callback;
			if (shareImageCallback != null) {
				shareImageCallback.onFail();
			}
			return;
		}
		if (!TextUtils.isEmpty(this.blurPath)) {
			this.paths.add(this.blurPath);
		}
		ShareImageCallback shareImageCallback2 = this.callback;
		if (shareImageCallback2 != null) {
			shareImageCallback2.onImagesReady(this.paths, this.shareDesc);
		}
	}
	
	/**
	 * Falls back to the bundled default drawable when the avatar bitmap is null, clips it to a
	 * circle, then starts the placeholder step. It is reached both from the image-loading
	 * callbacks and directly from loadInfo.
	 */
	public final void setUserIcon(Bitmap bitmap, int index) {
		Bitmap finalBitmap = bitmap;
		if (finalBitmap == null) {
			finalBitmap = BitmapFactory
					.decodeResource(getResources(), R.drawable.sharesdk_miniprogram_default);
		}
		RoundedDrawable drawable = new RoundedBitmapDrawable(
				getResources(), finalBitmap);
		drawable.setCircle(true);
		((ImageView) getChildView(R.id.userIcon)).setImageDrawable(drawable);
		applyPlaceholderBlur();
	}
	
	/**
	 * Lays the view out off screen and renders it into a bitmap. The listener receives the save
	 * path after the JPEG write finishes. A failure before that goes to callback.onFail, and the
	 * listener is not called.
	 */
	public final void captureSnapshot(Function1<? super String, Unit> listener) {
		// -1 is opaque white (0xFFFFFFFF). JPEG has no alpha channel, so this gives the drawing a
		// solid background.
		setBackgroundColor(-1);
		// Width is capped at 375dp, converted with the system display metrics (for example 1125 px
		// at density 3). Integer.MIN_VALUE is the AT_MOST mode.
		int widthSpec = MeasureSpec.makeMeasureSpec((int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 375.0f,
						Resources.getSystem().getDisplayMetrics()), Integer.MIN_VALUE);
		// 1073741823 is the largest size a MeasureSpec can carry, so the height is effectively
		// unbounded and the view takes the height its content needs.
		int heightSpec = MeasureSpec.makeMeasureSpec(1073741823, Integer.MIN_VALUE);
		measure(widthSpec, heightSpec);
		layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
		if (!(this.heyItem.getPlaceholder().length() == 0 ? true : false)) {
			measure(widthSpec, heightSpec);
			Bitmap snapshot;
			try {
				// ARGB_8888 takes 4 bytes per pixel, so a tall layout can exhaust memory; that
				// case is logged and reported as onFail instead of propagating.
				snapshot = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(),
						Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				ErrorLogger.log(e);
				ShareImageCallback shareImageCallback = this.callback;
				if (shareImageCallback != null) {
					shareImageCallback.onFail();
				}
				snapshot = null;
			}
			if (snapshot != null) {
				layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
				draw(new Canvas(snapshot));
				ErrorLogger.log("draw image");
				final String savePath = buildSavePath("saved");
				final Bitmap snapshotBitmap = snapshot;
				// the drawn view is written to the file off the main thread
				Observable<Boolean> observeOn = Observable.just(savePath).map(
						new Function<String, Boolean>() {
							@Override
							public Boolean apply(String it) throws Exception {
								boolean compressed;
								// try-with-resources closes the stream before the size log and the
								// return, even if compress throws. An exception here reaches the
								// error consumer below.
								try (FileOutputStream stream = new FileOutputStream(new File(savePath))) {
									StringBuilder sb = new StringBuilder();
									sb.append("height:");
									sb.append(getMeasuredHeight());
									sb.append("quality:");
									sb.append(100);
									ErrorLogger.log(sb.toString());
									// JPEG matches the .jpg extension of the save path.
									compressed = snapshotBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
								}
								StringBuilder sizeLog = new StringBuilder();
								sizeLog.append("save image and share, size\uff1a");
								// This is an uncompressed size estimate in integer steps: 1125 x
								// 2000 x 4 = 9,000,000 bytes, /1024 = 8789, /1000 = 8.
								sizeLog.append(snapshotBitmap.getWidth() * snapshotBitmap.getHeight() * 4 / 1024 / 1000);
								ErrorLogger.log(sizeLog.toString());
								return compressed;
							}
						}).subscribeOn(
						SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
				// UNBOUND means no lifecycle scope ever disposes this subscription, so detaching
				// the view does not cancel it.
				ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
				Object as = observeOn.as(AutoDispose.autoDisposable(scopeProvider));
				((ObservableSubscribeProxy<Boolean>) as).subscribe(
						new SaveResultConsumer(savePath, listener), new Consumer<Throwable>() {
							@Override
							public final void accept(Throwable it) {
								ErrorLogger.log(it);
								ShareImageCallback listener = HeyClockinCoverView.this.callback;
								if (listener != null) {
									listener.onFail();
								}
							}
						});
			}
		} else {
			ShareImageCallback shareImageCallback2 = this.callback;
			if (shareImageCallback2 != null) {
				shareImageCallback2.onFail();
			}
		}
	}
	
	/**
	 * Loads the placeholder image. On the io thread it then saves a blurred copy and crops the
	 * original for the cover. After the cover is set on the main thread, it moves on to the
	 * snapshot. A failed load or a stream error reports onFail, and no snapshot is taken.
	 */
	public final void applyPlaceholderBlur() {
		boolean hasPlaceholder = true;
		if (this.heyItem.getPlaceholder().length() <= 0) {
			hasPlaceholder = false;
		}
		// Both checks reject an empty placeholder. In that case no blur runs, and the snapshot
		// step reports onFail.
		if (hasPlaceholder && !TextUtils.isEmpty(this.heyItem.getPlaceholder())) {
			ShareBitmapUtils.loadBitmap(this.heyItem.getPlaceholder(),
					new BitmapLoadCallback() {
						@Override
						public void onSuccess(final Bitmap bitmap) {
							// a blurred copy is saved as an extra share image, the cover shows a 3:4 crop
							Observable<Bitmap> observeOn =
									Observable.just(bitmap).map(
											new Function<Bitmap, Bitmap>() {
												@Override
												public Bitmap apply(Bitmap it) {
													String path = buildSavePath("saved");
													// The blur works on a mutable copy, so the original
													// stays sharp for the cropped cover.
													Bitmap blurred = bitmap.copy(bitmap.getConfig(), true);
													NativeBlurFilter.iterativeBoxBlur(blurred, 35, 10);
													// If the save fails, blurPath stays empty, so
													// notifyResult shares the snapshot alone.
													if (BitmapSaver.save(blurred, path)) {
														blurPath = path;
														blurred.recycle();
													}
													Bitmap cropped = Companion.cropToThreeFourths(bitmap);
													// cropToThreeFourths always draws into a newly
													// created bitmap, so the source can be released here
													// after the crop holds its pixels.
													if (!cropped.equals(bitmap)) {
														bitmap.recycle();
													}
													return cropped;
												}
											}).subscribeOn(
											SchedulerProvider.io()).observeOn(
											AndroidSchedulers.mainThread());
							ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
							Object as = observeOn.as(
									AutoDispose.autoDisposable(scopeProvider));
							((ObservableSubscribeProxy<Bitmap>) as).subscribe(
									new Consumer<Bitmap>() {
										@Override
										public final void accept(Bitmap snapshotBitmap) {
											setIvImageBitmap(snapshotBitmap);
											// The snapshot starts only after the cover image is
											// set, so the drawn view includes it.
											collectSavedPaths();
										}
									}, new Consumer<Throwable>() {
										@Override
										public final void accept(Throwable it) {
											ShareImageCallback listener = HeyClockinCoverView.this.callback;
											if (listener != null) {
												listener.onFail();
											}
											ErrorLogger.log(it);
										}
									});
						}
						
						@Override
						public void onFail() {
							ShareImageCallback listener = HeyClockinCoverView.this.callback;
							if (listener != null) {
								listener.onFail();
							}
						}
					});
		} else {
			collectSavedPaths();
		}
	}
	
	/**
	 * Measuring cntTv with unspecified specs gives it a measured height, and the vertical text
	 * gradient spans from its top to that height. A theme other than the two constants returns
	 * after this measure with nothing else changed.
	 */
	public final void applyTheme(int theme) {
		((TextView) getChildView(R.id.cntTv)).measure(0, 0);
		if (theme != THEME_DEFAULT) {
			if (theme != THEME_GOLDEN) {
				return;
			}
			((ImageView) getChildView(R.id.xhsIv)).setBackgroundResource(
					R.drawable.sharesdk_hey_xiaohongshu_icon_golden);
			((TextView) getChildView(R.id.timeTv)).setTextColor(
					ColorUtils.getColor(R.color.sharesdk_hey_gold_fbdd90));
			TextView timeTv2 = (TextView) getChildView(R.id.cntTv);
			TextView cntTv2 = timeTv2;
			((TextView) cntTv2).getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f,
					(float) ((TextView) cntTv2).getMeasuredHeight(),
					ContextCompat.getColor(getContext(),
							R.color.sharesdk_hey_gold_f3d17a), ContextCompat.getColor(
					getContext(), R.color.sharesdk_hey_gold_fff0cb_alpha_80),
					Shader.TileMode.CLAMP));
			getChildView(R.id.cntDivider).setBackgroundResource(
					R.color.sharesdk_hey_gold_fbe5ab);
			((TextView) getChildView(R.id.cntDescTv)).setTextColor(
					ColorUtils.getColor(R.color.sharesdk_hey_gold_fbdd90_alpha_90));
			((TextView) getChildView(R.id.clockinName)).setTextColor(
					ColorUtils.getColor(R.color.sharesdk_hey_gold_fbdd90_alpha_90));
			((TextView) getChildView(R.id.clockinDesc)).setTextColor(
					ColorUtils.getColor(R.color.sharesdk_hey_gold_fbdd90_alpha_70));
			// The golden stroke is shown only in this branch and hidden in the default one, so
			// switching themes on the same view leaves no stale stroke.
			ViewUtils2.show(getChildView(R.id.goldenStrokeView));
			return;
		}
		((ImageView) getChildView(R.id.xhsIv))
				.setBackgroundResource(R.drawable.sharesdk_hey_xiaohongshu_icon);
		((TextView) getChildView(R.id.timeTv))
				.setTextColor(ColorUtils.getColor(R.color.xhsTheme_colorWhite));
		TextView timeTv3 = (TextView) getChildView(R.id.cntTv);
		TextView timeTv4 = timeTv3;
		((TextView) timeTv4).getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f,
				(float) ((TextView) timeTv4).getMeasuredHeight(),
				ContextCompat.getColor(getContext(),
						R.color.xhsTheme_colorWhitePatch1), ContextCompat.getColor(
				getContext(), R.color.xhsTheme_colorWhitePatch1_alpha_80),
				Shader.TileMode.CLAMP));
		getChildView(R.id.cntDivider)
				.setBackgroundResource(R.color.xhsTheme_colorWhitePatch1_alpha_50);
		((TextView) getChildView(R.id.cntDescTv)).setTextColor(
				ColorUtils.getColor(R.color.xhsTheme_colorWhitePatch1_alpha_90));
		((TextView) getChildView(R.id.clockinName)).setTextColor(
				ColorUtils.getColor(R.color.xhsTheme_colorWhitePatch1_alpha_90));
		((TextView) getChildView(R.id.clockinDesc)).setTextColor(
				ColorUtils.getColor(R.color.xhsTheme_colorWhitePatch1_alpha_70));
		ViewUtils2.hide(getChildView(R.id.goldenStrokeView));
	}
	
	/**
	 * Runs the snapshot with PathCollector as its listener, which leads to notifyResult.
	 */
	public final void collectSavedPaths() {
		captureSnapshot(new PathCollector());
	}
	
	public final HeyItem getHeyItem() {
		return this.heyItem;
	}
	
	public static final class Companion {
		// crops a 3:4 area around the vertical center of the bitmap
		public final Bitmap cropToThreeFourths(Bitmap bitmap) {
			// Example: 900 x 1600 gives targetHeight 1200 and heightDiff 200, so source rows 200
			// to 1400 are copied 1:1. For a height of 1601, the source spans 1201 rows and is
			// scaled into 1200.
			int width = bitmap.getWidth();
			int targetHeight = (width * 4) / 3;
			int heightDiff = (bitmap.getHeight() - targetHeight) / 2;
			Bitmap newBmp = Bitmap.createBitmap(width, targetHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(newBmp);
			canvas.drawBitmap(bitmap, new Rect(0, heightDiff, width,
					bitmap.getHeight() - heightDiff), new Rect(0, 0, width, targetHeight), null);
			canvas.save();
			canvas.restore();
			return newBmp;
		}
		
		public Companion() {
		}
		
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
	
	public final class PathCollector extends Lambda<Unit> implements Function1<String, Unit> {
		public PathCollector() {
			super(1);
		}
		
		@Override
		public Unit invoke(String path) {
			// An empty path is not added, but notifyResult still runs, so an empty list ends in
			// onFail.
			boolean hasPath = true;
			if (!(path.length() > 0)) {
				hasPath = false;
			}
			if (hasPath) {
				HeyClockinCoverView.this.paths.add(path);
			}
			HeyClockinCoverView.this.notifyResult();
			return Unit.INSTANCE;
		}
	}
}
