package app.quic.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import p.t.m_2;
import p.z.c.DefaultConstructorMarker;
import p.z.c.Intrinsics;

public final class ImageQuicConfig {
  @SerializedName(value = "enable")
  public boolean enable;
  @SerializedName(value = "platform")
  public String platform;
  @SerializedName(value = "urls")
  public List<String> urls;

  public ImageQuicConfig() {
    this(false, null, null, 7, null);
  }

  public ImageQuicConfig(boolean enable, String platform, List<String> urls) {
    Intrinsics.b(platform, "platform");
    Intrinsics.b(urls, "urls");
    this.enable = enable;
    this.platform = platform;
    this.urls = urls;
  }

  /**
   * Each mask bit replaces one argument: 1 makes enable false, 2 makes platform "", and 4 takes
   * urls from m_2.a(). The no-arg constructor passes 7 (1|2|4), so all three are replaced.
   */
  public ImageQuicConfig(boolean enable, String platform, List urls, int mask,
                         DefaultConstructorMarker defaultConstructorMarker) {
    this((mask & 1) != 0 ? false : enable, (mask & 2) != 0 ? "" : platform,
        (mask & 4) != 0 ? m_2.a() : urls);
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
