/*
 * Gson model for an image QUIC config: an enable flag, a platform name and a URL list, each bound
 * to its JSON key by SerializedName.
 */
package app.quic.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageQuicConfig {
  @SerializedName(value = "enable")
  public boolean enable;
  @SerializedName(value = "platform")
  public String platform;
  @SerializedName(value = "urls")
  public List<String> urls;

  public ImageQuicConfig() {
    // Mask 7 sets bits 1, 2 and 4, so all three defaults apply: false, "" and an empty list. Gson
    // uses this constructor, so keys missing from the JSON keep these values.
    this(false, null, null, 7, null);
  }

  public ImageQuicConfig(boolean enable, String platform, List<String> urls) {
    Intrinsics.checkParameterIsNotNull(platform, "platform");
    Intrinsics.checkParameterIsNotNull(urls, "urls");
    this.enable = enable;
    this.platform = platform;
    this.urls = urls;
  }

  public ImageQuicConfig(boolean enable, String platform, List urls, int mask,
                         DefaultConstructorMarker defaultConstructorMarker) {
    this((mask & 1) != 0 ? false : enable, (mask & 2) != 0 ? "" : platform,
        (mask & 4) != 0 ? CollectionsKt.emptyList() : urls);
  }

  public boolean getEnable() {
    return enable;
  }

  public String getPlatform() {
    return platform;
  }

  public List<String> getUrls() {
    return urls;
  }
}
