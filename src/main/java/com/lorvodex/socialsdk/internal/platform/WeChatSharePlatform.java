/*
 * Sends text, image, web-link and mini-program shares to WeChat through its open SDK and reports
 * the outcome to a ShareCallback. Each share method builds a WXMediaMessage and takes its
 * thumbnail either from the entity or by decoding and downscaling a bitmap. It wraps the message
 * in a SendMessageToWX.Req with a time-stamped transaction and hands it to sendRequest. The
 * outcome arrives as a broadcast on a private action, caught by the lazily created WxReceiver, so
 * register must run before sharing and unregister afterwards, both on the same activity. The
 * IWXAPI instance is created once in the constructor and shared by every method.
 */
package com.lorvodex.socialsdk.internal.platform;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;

import java.io.File;

import app.common.config.AppConfig;
import app.error.ErrorLogger;
import share.callback.ShareCallback;
import app.share.platform.SharePlatform;
import share.util.ShareUtil;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class WeChatSharePlatform extends SharePlatform {

  static {
      new Companion();
  }

  /**
   * Every call returns the same lazily created receiver, which is what lets unregister remove the
   * exact instance that register added.
   */
  public final WxReceiver getReceiver() {
      return receiver.getValue();
  }

  /**
   * Returns "" when the file is missing. Otherwise it grants the WeChat package read access. The
   * authority must match a FileProvider declared in the manifest.
   */
  public final String getContentUri(Context context, File file) {
      if (!file.exists())
          return "";
      Uri contentUri = FileProvider.getUriForFile(context, "com.lorvodex.xhs.provider", file);
      // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
      // configured paths, so only files under those paths can be shared this way.
      context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
      return contentUri.toString();
  }

  /**
   * Appends the millisecond clock to the prefix, so "img" becomes "img" followed by the current
   * time in milliseconds. A null prefix leaves only the digits. Two calls with the same prefix in
   * the same millisecond produce the same id.
   */
  public final String buildTransaction(String string) {
      if (string == null) {
          return String.valueOf(System.currentTimeMillis());
      }
      return string + System.currentTimeMillis();
  }

  public final void sendRequest(SendMessageToWX.Req req) {
      // The start notification goes out before sending, so a SecurityException still produces
      // start followed by onFail(-100). Any other exception propagates to the caller.
      notifyStart();
      try {
          wxApi.sendReq(req);
      } catch (SecurityException e) {
          getCallback().onFail(-100);
          ErrorLogger.log(e);
      }
  }

  @Override
  public boolean isSupported(ShareEntity shareEntity) {
      // Nothing is supported without an installed app. Platforms 1 and 2 also need the app's
      // reported SDK level to reach a fixed threshold each. Any other platform needs only the
      // installed app.
      IWXAPI api = wxApi;
      if (!api.isWXAppInstalled()) {
          return false;
      }
      if (shareEntity.getPlatform() == 2) {
          return api.getWXAppSupportAPI() >= 620756993;
      } else if (shareEntity.getPlatform() == 1) {
          return api.getWXAppSupportAPI() >= 553779201;
      } else {
          return true;
      }
  }

  /**
   * Returns null for a null or zero-sized bitmap. Otherwise it scales the bitmap so its longer
   * side fits a cap and encodes the result as PNG through ShareUtil. The cap is 181 for platform
   * 2, 200 for share type 2 and 88 for everything else. Platform is tested first, so platform 2
   * wins when both conditions match.
   */
  public final byte[] buildThumbData(ShareEntity shareEntity, Bitmap bitmap) {
      if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
          if (shareEntity.getPlatform() == 2) {
              int width = bitmap.getWidth();
              int height = bitmap.getHeight();
              // The two if/else steps keep the aspect ratio. For 400x200 the first step sets
              // height to 181, and the second gives width 181 and height 200*181/400 = 90. For
              // 200x400 they give 90x181, and a square 400x400 becomes 181x181.
              if (width > 181 || height > 181) {
                  if (bitmap.getWidth() > bitmap.getHeight()) {
                      height = 181;
                  } else {
                      height = (bitmap.getWidth() * 181) / bitmap.getHeight();
                  }
                  if (bitmap.getHeight() > bitmap.getWidth()) {
                      width = height;
                      height = 181;
                  } else {
                      width = height;
                      height = (bitmap.getHeight() * 181) / bitmap.getWidth();
                  }
                  Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                  return ShareUtil.bitmapToPngBytes(scaledBitmap, true);
              }
              // A bitmap already within the cap still goes through createScaledBitmap at its own
              // size before encoding.
              Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
              return ShareUtil.bitmapToPngBytes(scaledBitmap, true);
          } else if (shareEntity.getShareType() == 2) {
              int width = bitmap.getWidth();
              int height = bitmap.getHeight();
              if (width > 200 || height > 200) {
                  if (bitmap.getWidth() > bitmap.getHeight()) {
                      height = 200;
                  } else {
                      height = (bitmap.getWidth() * 200) / bitmap.getHeight();
                  }
                  if (bitmap.getHeight() > bitmap.getWidth()) {
                      width = height;
                      height = 200;
                  } else {
                      width = height;
                      height = (bitmap.getHeight() * 200) / bitmap.getWidth();
                  }
              }
              // shrink further while 4 bytes per pixel exceed 64 KB
              float size = (float) ((width * 4 * height) * 1.0f) / ((float) 65536) * 1.0f;
              // This is a single step, not a loop: one division by the square root of the ratio
              // brings the area down to about 64 KB. For example, 200x200 gives 160000/65536 ≈
              // 2.44, with root 1.5625, so the new size is 128x128, which is exactly 65536 bytes.
              // Integer truncation can only make it smaller.
              if (size > 1.0f) {
                  float sqrt = (float) Math.sqrt((double) size);
                  width = (int) ((float) width / sqrt);
                  height = (int) ((float) height / sqrt);
              }
              Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
              return ShareUtil.bitmapToPngBytes(scaledBitmap, true);
          } else {
              int width = bitmap.getWidth();
              int height = bitmap.getHeight();
              // Same fit-the-longer-side rule as above, with an 88-pixel cap, for every share that
              // is neither platform 2 nor share type 2.
              if (width > 88 || height > 88) {
                  if (bitmap.getWidth() > bitmap.getHeight()) {
                      height = 88;
                  } else {
                      height = (bitmap.getWidth() * 88) / bitmap.getHeight();
                  }
                  if (bitmap.getHeight() > bitmap.getWidth()) {
                      width = height;
                      height = 88;
                  } else {
                      width = height;
                      height = (bitmap.getHeight() * 88) / bitmap.getWidth();
                  }
                  Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                  return ShareUtil.bitmapToPngBytes(scaledBitmap, true);
              }
              Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
              return ShareUtil.bitmapToPngBytes(scaledBitmap, true);
          }
      }
      return null;
  }

  @Override
  public void register() {
      // Registers the app id with the SDK, using the same id the constructor passed to
      // WXAPIFactory.
      wxApi.registerApp("YOUR_WECHAT_APP_ID");
      IntentFilter intentFilter = new IntentFilter();
      // This literal must stay equal to WX_REGISTER_ACTION, which WxReceiver checks. If they
      // differ, broadcasts matching this filter still arrive but are ignored.
      intentFilter.addAction("com.lorvodex.xhs.WECHAT");
      // From Android 13 the flag overload marks the receiver as not exported to other apps. Older
      // versions only have the two-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          getActivity().registerReceiver(getReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
      } else {
          getActivity().registerReceiver(getReceiver(), intentFilter);
      }
  }

  @Override
  public void shareImage(ShareEntity shareEntity) {
      // Prefers the file at getImagePath and falls back to the positive resource id. In the file
      // case the decoded bitmap serves only as the thumbnail source. In the resource case the same
      // bitmap is both the image and the thumbnail source.
      WXImageObject wXImageObject = null;
      Bitmap bitmap = null;
      boolean bitmapNeedsRecycle = false;
      if (shareEntity.getImagePath() != null) {
          String imagePath = shareEntity.getImagePath();
          if (imagePath == null) {
              throw new NullPointerException();
          } else if (new File(imagePath).exists()) {
              wXImageObject = new WXImageObject();
              // newer Android versions hand the image over through a content URI
              if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                  Activity activity = getActivity();
                  imagePath = shareEntity.getImagePath();
                  if (imagePath == null) {
                      throw new NullPointerException();
                  } else {
                      wXImageObject.setImagePath(getContentUri(activity, new File(imagePath)));
                  }
              } else {
                  imagePath = shareEntity.getImagePath();
                  if (imagePath == null) {
                      throw new NullPointerException();
                  } else {
                      wXImageObject.setImagePath(imagePath);
                  }
              }
              // If decoding fails, bitmap stays null, and a positive resource id below replaces
              // the path-based image object entirely.
              bitmap = BitmapFactory.decodeFile(shareEntity.getImagePath());
              bitmapNeedsRecycle = true;
          }
      }
      if (bitmap == null && shareEntity.getImageResId() > 0) {
          bitmap = BitmapFactory.decodeResource(getActivity().getResources(), shareEntity.getImageResId());
          wXImageObject = new WXImageObject(bitmap);
          bitmapNeedsRecycle = true;
      }
      // Fails with -100 when no source gave both an image object and a bitmap. Examples are a
      // missing file with no resource id, or a file that cannot be decoded and no resource id.
      if (wXImageObject == null || bitmap == null) {
          getCallback().onFail(-100);
          return;
      }
      WXMediaMessage wXMediaMessage = new WXMediaMessage();
      wXMediaMessage.mediaObject = wXImageObject;
      // Caller-supplied thumbnail bytes take precedence over a thumbnail built from the bitmap.
      if (shareEntity.getThumbData() != null) {
          wXMediaMessage.thumbData = shareEntity.getThumbData();
      } else {
          wXMediaMessage.thumbData = buildThumbData(shareEntity, bitmap);
      }
      // Recycling comes after buildThumbData, so the thumbnail is built from a live bitmap.
      if (bitmapNeedsRecycle && !bitmap.isRecycled()) {
          bitmap.recycle();
      }
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransaction("img");
      req.message = wXMediaMessage;
      // Platform 1 selects scene 1 and every other platform selects scene 0. shareText and
      // shareWebpageLink use the same mapping.
      if (shareEntity.getPlatform() == 1) {
          req.scene = 1;
      } else {
          req.scene = 0;
      }
      sendRequest(req);
  }

  @Override
  public void shareWebpage(ShareEntity shareEntity) {
      // Only platform 2 entities flagged as mini programs go the mini-program route; everything
      // else goes out as a plain link.
      if (tryShareMiniProgram(shareEntity)) {
          return;
      }
      shareWebpageLink(shareEntity);
  }

  @Override
  public void unregister() {
      // unregisterReceiver throws IllegalArgumentException if register was never called on this
      // activity, so the two calls must be paired.
      getActivity().unregisterReceiver(getReceiver());
  }

  @Override
  public void shareText(ShareEntity shareEntity) {
      WXTextObject wXTextObject = new WXTextObject();
      // The description is preferred, and the title is used when the description is null or empty.
      // The same string fills both the text object and the message description.
      String content = !TextUtils.isEmpty(shareEntity.getDescription()) ? shareEntity.getDescription() : shareEntity.getTitle();
      wXTextObject.text = content;
      WXMediaMessage wXMediaMessage = new WXMediaMessage();
      wXMediaMessage.mediaObject = wXTextObject;
      wXMediaMessage.description = content;
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransaction("text");
      req.message = wXMediaMessage;
      if (shareEntity.getPlatform() == 1) {
          req.scene = 1;
      } else {
          req.scene = 0;
      }
      sendRequest(req);
  }

  /**
   * Reads the image path the same way shareImage does, but falls back to a bundled default
   * drawable instead of failing. It returns null if both decodes fail, since buildThumbData
   * rejects a null bitmap.
   */
  public final byte[] loadThumbData(ShareEntity shareEntity) {
      Bitmap bitmap = null;
      boolean bitmapNeedsRecycle = false;
      if (shareEntity.getImagePath() != null) {
          String imagePath = shareEntity.getImagePath();
          if (imagePath == null) {
              throw new NullPointerException();
          } else if (new File(imagePath).exists()) {
              bitmap = BitmapFactory.decodeFile(shareEntity.getImagePath());
              bitmapNeedsRecycle = true;
          }
      }
      if (bitmap == null) {
          bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.sharesdk_miniprogram_default);
          bitmapNeedsRecycle = true;
      }
      // Recycling sits in finally so the bitmap is freed even if thumbnail building throws.
      try {
          return buildThumbData(shareEntity, bitmap);
      } finally {
          if (bitmapNeedsRecycle && bitmap != null && !bitmap.isRecycled()) {
              bitmap.recycle();
          }
      }
  }

  public final void shareWebpageLink(ShareEntity shareEntity) {
      WXWebpageObject wXWebpageObject = new WXWebpageObject();
      wXWebpageObject.webpageUrl = shareEntity.getPageUrl();
      WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
      // Title and description pass through ShareUtil's short and long truncation before sending.
      wXMediaMessage.title = ShareUtil.truncateShortText(shareEntity.getTitle());
      wXMediaMessage.description = ShareUtil.truncateLongText(shareEntity.getDescription());
      if (shareEntity.getThumbData() != null) {
          wXMediaMessage.thumbData = shareEntity.getThumbData();
      } else {
          wXMediaMessage.thumbData = loadThumbData(shareEntity);
      }
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransaction("webpage");
      req.message = wXMediaMessage;
      if (shareEntity.getPlatform() == 1) {
          req.scene = 1;
      } else {
          req.scene = 0;
      }
      sendRequest(req);
  }

  /**
   * Returns true only after it has sent the share itself, which tells shareWebpage to skip the
   * link path.
   */
  public final boolean tryShareMiniProgram(ShareEntity shareEntity) {
      if (shareEntity.getPlatform() != 2) {
          return false;
      }
      if (!shareEntity.isMiniProgram()) {
          return false;
      }
      shareMiniProgram(shareEntity);
      return true;
  }

  public final void shareMiniProgram(ShareEntity shareEntity) {
      WXMiniProgramObject wXMiniProgramObject = new WXMiniProgramObject();
      wXMiniProgramObject.webpageUrl = shareEntity.getPageUrl();
      wXMiniProgramObject.userName = shareEntity.getMiniProgramUserName();
      wXMiniProgramObject.path = shareEntity.getPath();
      // Scene is fixed at 0 whatever the platform. Debug builds use miniprogramType 2 (preview);
      // others use 0 (release).
      wXMiniProgramObject.withShareTicket = true;
      int i = AppConfig.isDebug() ? 2 : 0;
      wXMiniProgramObject.miniprogramType = i;
      WXMediaMessage wXMediaMessage = new WXMediaMessage(wXMiniProgramObject);
      wXMediaMessage.title = ShareUtil.truncateShortText(shareEntity.getTitle());
      wXMediaMessage.description = ShareUtil.truncateLongText(shareEntity.getDescription());
      // Same thumbnail precedence as the link path: caller-supplied bytes first, otherwise
      // loadThumbData with its default-drawable fallback.
      if (shareEntity.getThumbData() != null) {
          wXMediaMessage.thumbData = shareEntity.getThumbData();
      } else {
          wXMediaMessage.thumbData = loadThumbData(shareEntity);
      }
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransaction("webpage");
      req.message = wXMediaMessage;
      req.scene = 0;
      sendRequest(req);
      // Logs the path after the request is handed to sendRequest, including when that send failed
      // with a SecurityException.
      ErrorLogger.log("SharePlatform", "shareEntity.path =  " + shareEntity.getPath());
  }

  public WeChatSharePlatform(Activity activity, ShareCallback shareCallback) {
      super(activity, shareCallback);
      IWXAPI api;
      // The API is bound to the application context rather than the activity. register later
      // registers the same app id with it.
      api = WXAPIFactory.createWXAPI(activity.getApplication(), "YOUR_WECHAT_APP_ID");
      this.wxApi = api;
      // The receiver is created on the first getReceiver call, not here.
      this.receiver = LazyKt.lazy(() -> new WxReceiver());
  }

  public final IWXAPI wxApi;

  public final Lazy<WxReceiver> receiver;

  private static final String WX_REGISTER_ACTION = "com.lorvodex.xhs.WECHAT";

  /**
   * An inner class so it can reach the outer getCallback. The wechat_command extra maps 0 to
   * success, -2 to cancel and any other value to a failure carrying that code. A missing extra
   * reads as 0 and so counts as success. A null intent or any other action is ignored.
   */
  public final class WxReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
      if (WX_REGISTER_ACTION.equals(intent != null ? intent.getAction() : null)) {
        int intExtra = intent.getIntExtra("wechat_command", 0);
        if (intExtra == 0) {
          getCallback().onSuccess();
        } else if (intExtra == -2) {
          getCallback().onCancel();
        } else {
          getCallback().onFail(intExtra);
        }
      }
    }
  }

  public static final class Companion {
      public Companion() {
      }
  }
}
