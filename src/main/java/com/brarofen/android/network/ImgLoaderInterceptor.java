/*
 * Intercepts OkHttp image requests to optionally rewrite their URLs so an image-processing service
 * returns WebP, then times each request and reports a "DDImageLoad" event through ApmEvenHelper.
 * The single intercept method runs in a fixed order: check the local switch, filter to image URLs,
 * decide on conversion from remote config, the "9Patch=1" marker and exclude patterns, rewrite the
 * URL with conver2WebpUrl, proceed, and then report. Each completed or failed request also
 * measures download speed and feeds a weak-network verdict to ImgLoadNetCheckManager, with
 * thresholds chosen by response size. Two instance fields cache switches across requests on the
 * same interceptor instance.
 */
package com.brarofen.android.network;

import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.agc.RemoteConfigHelper;
import com.brarofen.android.uitl.ImageUtil;
import com.brarofen.android.uitl.apm.even.ApmEvenHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ImgLoaderInterceptor implements Interceptor {
  /**
   * Cached copy of the MMKV switch; while false it is re-read from MMKV on every request, and once
   * it reads true it is never read again.
   */
  private boolean localEnableWebpConversion;
  /**
   * Cached remote-config switch, also rewritten per request by the 9Patch and exclude-rule checks;
   * whenever it is false at the start of a request, remote config is read again.
   */
  private boolean enableWebpConversion;
  /**
   * Default speed thresholds, in bytes per millisecond, used when remote config returns 0; each
   * size band has an upper value above which the network counts as good and a "Low" value below
   * which it counts as weak.
   */
  private static final int defaultSpeedThresholdLarge = 120;
  private static final int defaultSpeedThresholdLargeLow = 150;
  private static final int defaultSpeedThresholdMedium = 80;
  private static final int defaultSpeedThresholdMediumLow = 60;
  private static final int defaultSpeedThresholdSmall = 25;
  private static final int defaultSpeedThresholdSmallLow = 15;

  @Override
  public Response intercept(Chain chain) throws IOException {


    /*
     * 首先，尝试发送带有webp参数的请求
     */
    Request request = chain.request();

    // 增加本地变量，尽量减少读取mmkv
    if (!localEnableWebpConversion) {
      // Missing keys default to false, so the interceptor passes everything through until the MMKV
      // flag has been stored as true.
      localEnableWebpConversion = MmkvDataUtils.getInstance().readBoolean("enableWebpConversionNew", false);
    }


    String oldUrl = request.url().url().toString();
    // Requests with an empty URL, with the switch off, or not recognised by ImageUtil.matchImg go
    // out unchanged and produce no event or speed sample.
    if (TextUtils.isEmpty(oldUrl) || !localEnableWebpConversion || !ImageUtil.matchImg(oldUrl)) {
      // 只处理图片请求
      return chain.proceed(request);
    }
    Request.Builder build = request.newBuilder();
    // Asking for identity encoding means the body is not compressed on the wire, so the content
    // length used for the speed figure is the image's own byte count.
    build.header("Accept-Encoding", "identity");
    // 在这里处理，自动进行webp策略替换
    if (!enableWebpConversion) {
      enableWebpConversion = RemoteConfigHelper.getBoolean("enable_webp_conversion", false);
    }
    // Captured before the 9Patch and exclude checks so the event reports whether remote config
    // enabled conversion, even when this URL was then excluded.
    boolean isWebpStrategyHit = enableWebpConversion;
    // 检查URL中是否包含9Patch=1，包含则禁用WebP
    if (oldUrl.contains("9Patch=1")) {
      // URLs carrying this marker are fetched in their original format.
      enableWebpConversion = false;
    }

    // 检查URL是否匹配排除规则
    if (enableWebpConversion) {
      // Each entry is compiled as a case-insensitive regular expression and searched anywhere in
      // the URL; the first match disables conversion, and a null or empty array excludes nothing.
      String[] excludeRules = RemoteConfigHelper.getStrArray("webp_excludeRules");
      if (excludeRules != null && excludeRules.length > 0) {
        for (String rule : excludeRules) {
          Pattern pattern = Pattern.compile(rule, Pattern.CASE_INSENSITIVE);
          if (pattern.matcher(oldUrl).find()) {
            enableWebpConversion = false;
            break;
          }
        }
      }
    }

    String imageFormat = getImageFormatFromUrl(oldUrl);
    String imageHost = request.url().host();
    // True when the URL already asks the processing service for a resize, reported as
    // "sizeChanged".
    boolean isSizeChanged = oldUrl.contains("image/resize,");
    String newUrl = "";
    boolean isUrlConverted = false;
    boolean isConvertedFormat = false;
    boolean isQuality = false;
    int convertedType = 0;
    int statusCode = -1;
    // newUrl stays "" when conversion is off, so the "url" property in the event is then empty and
    // only "originalURL" holds the address.
    if (enableWebpConversion) {
      // 自动将请求的图片格式转换为webp
      newUrl = conver2WebpUrl(oldUrl);
      isConvertedFormat = newUrl.contains("format,webp");
      isQuality = newUrl.contains("quality,q_30");
      build.url(newUrl);
      // False when conver2WebpUrl returned the URL unchanged, which decides whether
      // "convertedFormat" is reported as "webp".
      isUrlConverted = !oldUrl.equals(newUrl);
      Log.e("qiub", "newRrl:" + newUrl);
    } else {
      // Without conversion the format and quality flags are still read from the original URL, so a
      // URL that already asks for WebP is reported as converted.
      isConvertedFormat = oldUrl.contains("format,webp");
      isQuality = oldUrl.contains("quality,q_30");
      build.url(oldUrl);
      Log.e("qiub", "oldUrl:" + oldUrl);
    }

    // Encodes the two flags as convertedType: bit 1 for WebP and bit 2 for quality q_30, giving 0
    // for neither, 1 for WebP only, 2 for reduced quality only and 3 for both.
    if (isConvertedFormat) {
      if (isQuality) {
        // 转为webp,降质量
        convertedType = 3;
      } else {
        // 转为webp不降质量
        convertedType = 1;
      }
    } else {
      if (isQuality) {
        // 不转为webp,降质量
        convertedType = 2;
      } else {
        // 不转为webp,不降质量
        convertedType = 0;
      }
    }
    // 记录当前时间
    long startTime = System.nanoTime();

    Response response = null;
    boolean isException = false;
    try {

      // Timing starts just before this call, so the duration covers the rest of the chain,
      // including any later interceptors and the network exchange up to the response headers.
      response = chain.proceed(build.build());
    } catch (Throwable e) {
      // 请求被取消或连接关闭时不上报
      if (e instanceof IOException && !TextUtils.isEmpty(e.getMessage())) {
        String lowerMessage = e.getMessage().toLowerCase();
        if (lowerMessage.contains("canceled") ||
          lowerMessage.contains("socket closed") ||
          e.getMessage().contains("InterruptedIOException")) {
          isException = true;
        }
      }

      // 获取延迟/耗时时长，单位是纳秒
      long durationInNanos = System.nanoTime() - startTime;

      // 将延迟/耗时单位转换为毫秒
      long duration = TimeUnit.NANOSECONDS.toMillis(durationInNanos);
      // On the failure path the map stays empty, so the CDN fields are reported as empty strings,
      // statusCode stays -1 and success is 0.
      HashMap<String, String> cdnCacheInfo = new HashMap<>();
      if (!isException) {
        long failContentLength = 0L;
        int success = 0;
        String isCDNHit = cdnCacheInfo.get("isCDNHit");
        String CDNCacheKey = cdnCacheInfo.get("CDNCacheKey");
        String CDNCacheValue = cdnCacheInfo.get("CDNCacheValue");

        HashMap<String, Double> numericProperties = new HashMap<>();
        numericProperties.put("duration", (double) duration);
        numericProperties.put("contentLength", (double) failContentLength);
        numericProperties.put("success", (double) success);

        HashMap<String, String> stringProperties = new HashMap<>();
        stringProperties.put("imageFormat", imageFormat != null ? imageFormat : "");
        stringProperties.put("convertedFormat", isUrlConverted ? "webp" : "");
        stringProperties.put("sizeChanged", String.valueOf(isSizeChanged));
        stringProperties.put("statusCode", String.valueOf(statusCode));
        stringProperties.put("isWebpStrategyHit", String.valueOf(isWebpStrategyHit));
        stringProperties.put("imageHost", imageHost);
        stringProperties.put("isCDNHit", isCDNHit != null ? isCDNHit : "");
        stringProperties.put("CDNCacheKey", CDNCacheKey != null ? CDNCacheKey : "");
        stringProperties.put("CDNCacheValue", CDNCacheValue != null ? CDNCacheValue : "");
        stringProperties.put("originalURL", oldUrl);
        stringProperties.put("convertedType", convertedType + "");
        stringProperties.put("url", newUrl);
        ApmEvenHelper.dotUserEven("DDImageLoad", stringProperties, numericProperties);
      }

      // 根据下载速度更新网络状态
      if (duration > 0) {
        long contentLength = 0;
        // Bytes divided by milliseconds; integer division truncates, so for example 40000 bytes
        // over 300 ms gives 133.
        int speed = (int) (contentLength / duration);

        // Size bands: over 200 KB uses the large thresholds, over 50 KB the medium ones, and
        // anything smaller, including a length of 0, the small ones.
        if (contentLength > 200 * 1024) {
          int speedThresholdLarge = RemoteConfigHelper.getInt("weak_network_speed_threshold_large", defaultSpeedThresholdLarge);
          // A configured value of 0 is treated as unset and replaced by the default.
          if (speedThresholdLarge == 0) {
            speedThresholdLarge = defaultSpeedThresholdLarge;
          }
          int speedThresholdLargeLow = RemoteConfigHelper.getInt("weak_network_speed_threshold_large_low", defaultSpeedThresholdLargeLow);
          if (speedThresholdLargeLow == 0) {
            speedThresholdLargeLow = defaultSpeedThresholdLargeLow;
          }

          // The weak test runs first, so with the large defaults (Low 150, upper 120) every speed
          // below 150 is recorded as weak and every other speed as good.
          if (speed < speedThresholdLargeLow) {
            ImgLoadNetCheckManager.addNetState(true);
          } else if (speed > speedThresholdLarge) {
            ImgLoadNetCheckManager.addNetState(false);
          }
        } else if (contentLength > 50 * 1024) {
          int speedThresholdMedium = RemoteConfigHelper.getInt("weak_network_speed_threshold_medium", defaultSpeedThresholdMedium);
          if (speedThresholdMedium == 0) {
            speedThresholdMedium = defaultSpeedThresholdMedium;
          }
          int speedThresholdMediumLow = RemoteConfigHelper.getInt("weak_network_speed_threshold_medium_low", defaultSpeedThresholdMediumLow);
          if (speedThresholdMediumLow == 0) {
            speedThresholdMediumLow = defaultSpeedThresholdMediumLow;
          }
          if (speed < speedThresholdMediumLow) {
            ImgLoadNetCheckManager.addNetState(true);
          } else if (speed > speedThresholdMedium) {
            ImgLoadNetCheckManager.addNetState(false);
          }
        } else {
          int speedThresholdSmall = RemoteConfigHelper.getInt("weak_network_speed_threshold_small", defaultSpeedThresholdSmall);
          if (speedThresholdSmall == 0) {
            speedThresholdSmall = defaultSpeedThresholdSmall;
          }
          int speedThresholdSmallLow = RemoteConfigHelper.getInt("weak_network_speed_threshold_small_low", defaultSpeedThresholdSmallLow);
          if (speedThresholdSmallLow == 0) {
            speedThresholdSmallLow = defaultSpeedThresholdSmallLow;
          }
          if (speed < speedThresholdSmallLow) {
            ImgLoadNetCheckManager.addNetState(true);
          } else if (speed > speedThresholdSmall) {
            ImgLoadNetCheckManager.addNetState(false);
          }
        }
      }

      // Rethrows the original throwable after reporting, so callers see the same failure as
      // without this interceptor; precise rethrow lets the IOException-only signature compile.
      throw e;
    }


    long durationInNanos = System.nanoTime() - startTime;

    // 将延迟/耗时单位转换为毫秒
    long duration = TimeUnit.NANOSECONDS.toMillis(durationInNanos);
    // 观察数据日志
    int success = 0;
    long contentLength = 0L;
    HashMap<String, String> cdnCacheInfo = new HashMap<>();
    // contentLength stays 0 and success stays 0 unless the response has a body and a 2xx status.
    if (response != null) {
      statusCode = response.code();
      if (response.body() != null && statusCode >= 200 && statusCode < 300) {
        // contentLength() returns -1 when the length is unknown, which is clamped to 0 so it falls
        // into the small band with speed 0.
        contentLength = Math.max(0L, response.body().contentLength());
        success = 100;
      }
      // Replaces the empty map with the CDN cache-header summary for this response, which is
      // present even for non-2xx codes.
      cdnCacheInfo = isCdnHit(response);

    }
    String isCDNHit = cdnCacheInfo.get("isCDNHit");
    String CDNCacheKey = cdnCacheInfo.get("CDNCacheKey");
    String CDNCacheValue = cdnCacheInfo.get("CDNCacheValue");
    HashMap<String, Double> numericProperties = new HashMap<>();
    numericProperties.put("duration", (double) duration);
    numericProperties.put("contentLength", (double) contentLength);
    numericProperties.put("success", (double) success);

    HashMap<String, String> stringProperties = new HashMap<>();
    stringProperties.put("imageFormat", imageFormat != null ? imageFormat : "");
    stringProperties.put("convertedFormat", isUrlConverted ? "webp" : "");
    stringProperties.put("sizeChanged", String.valueOf(isSizeChanged));
    stringProperties.put("statusCode", String.valueOf(statusCode));
    stringProperties.put("isWebpStrategyHit", String.valueOf(isWebpStrategyHit));
    stringProperties.put("imageHost", imageHost);
    stringProperties.put("isCDNHit", isCDNHit != null ? isCDNHit : "");
    stringProperties.put("CDNCacheKey", CDNCacheKey != null ? CDNCacheKey : "");
    stringProperties.put("CDNCacheValue", CDNCacheValue != null ? CDNCacheValue : "");
    stringProperties.put("originalURL", oldUrl);
    stringProperties.put("convertedType", convertedType + "");
    stringProperties.put("url", newUrl);

    ApmEvenHelper.dotUserEven("DDImageLoad", stringProperties, numericProperties);

    // 根据下载速度更新网络状态
    if (duration > 0) {
      // Example: a 307200-byte image in 1000 ms gives speed 307; it is over 200 KB, 307 is not
      // below 150 but is above 120, so the network is recorded as good.
      int speed = (int) (contentLength / duration);
      if (contentLength > 200 * 1024) {
        int speedThresholdLarge = RemoteConfigHelper.getInt("weak_network_speed_threshold_large", defaultSpeedThresholdLarge);
        if (speedThresholdLarge == 0) {
          speedThresholdLarge = defaultSpeedThresholdLarge;
        }
        int speedThresholdLargeLow = RemoteConfigHelper.getInt("weak_network_speed_threshold_large_low", defaultSpeedThresholdLargeLow);
        if (speedThresholdLargeLow == 0) {
          speedThresholdLargeLow = defaultSpeedThresholdLargeLow;
        }
        if (speed < speedThresholdLargeLow) {
          ImgLoadNetCheckManager.addNetState(true);
        } else if (speed > speedThresholdLarge) {
          ImgLoadNetCheckManager.addNetState(false);
        }
      } else if (contentLength > 50 * 1024) {
        int speedThresholdMedium = RemoteConfigHelper.getInt("weak_network_speed_threshold_medium", defaultSpeedThresholdMedium);
        if (speedThresholdMedium == 0) {
          speedThresholdMedium = defaultSpeedThresholdMedium;
        }
        int speedThresholdMediumLow = RemoteConfigHelper.getInt("weak_network_speed_threshold_medium_low", defaultSpeedThresholdMediumLow);
        if (speedThresholdMediumLow == 0) {
          speedThresholdMediumLow = defaultSpeedThresholdMediumLow;
        }
        // With the medium defaults, speeds from 60 to 80 inclusive record nothing, leaving the
        // network state untouched.
        if (speed < speedThresholdMediumLow) {
          ImgLoadNetCheckManager.addNetState(true);
        } else if (speed > speedThresholdMedium) {
          ImgLoadNetCheckManager.addNetState(false);
        }
      } else {
        int speedThresholdSmall = RemoteConfigHelper.getInt("weak_network_speed_threshold_small", defaultSpeedThresholdSmall);
        if (speedThresholdSmall == 0) {
          speedThresholdSmall = defaultSpeedThresholdSmall;
        }
        int speedThresholdSmallLow = RemoteConfigHelper.getInt("weak_network_speed_threshold_small_low", defaultSpeedThresholdSmallLow);
        if (speedThresholdSmallLow == 0) {
          speedThresholdSmallLow = defaultSpeedThresholdSmallLow;
        }
        // With the small defaults, below 15 is weak, above 25 is good, and 15 to 25 records
        // nothing.
        if (speed < speedThresholdSmallLow) {
          ImgLoadNetCheckManager.addNetState(true);
        } else if (speed > speedThresholdSmall) {
          ImgLoadNetCheckManager.addNetState(false);
        }
      }
    }

    // The response is returned unread; only its code, headers and declared body length were
    // inspected.
    return response;
  }

  public String getImageFormatFromUrl(String url) {
    // 检查URL是否为空或无效
    if (url == null || url.isEmpty()) {
      return "unknown"; // 返回默认值
    }

    // 去除URL中的查询参数和锚点部分
    String cleanUrl = url.toLowerCase().split("[?#]")[0];

    // 找到最后一个点符号的位置
    int dotIndex = cleanUrl.lastIndexOf('.');

    // 检查点符号是否存在且不在字符串的末尾
    if (dotIndex != -1 && dotIndex < cleanUrl.length() - 1) {
      // 返回点符号之后的部分，即文件扩展名
      return cleanUrl.substring(dotIndex + 1);
    }

    // 如果没有找到点符号或点符号在字符串末尾，返回默认值
    return "unknown";
  }

  /**
   * Rewrites the image-processing parameters so the format is WebP and "ignore-error,1" is at the
   * end, keeping any resize and quality steps.
   */
  private String conver2WebpUrl(String url) {
    String newUrl = url;
    // Example: "a.jpg?x-oss-process=image/quality,q_80/resize,w_100" becomes
    // "a.jpg?x-oss-process=image/resize,w_100/format,webp/quality,q_80/ignore-error,1", with
    // resize, format and quality moved to the front in that order.
    if (newUrl.contains("x-oss-process=image/")) {
      // 查找并分离出已存在的参数部分
      String baseUrl = url.substring(0, url.indexOf("x-oss-process=image/"));
      String params = url.substring(url.indexOf("x-oss-process=image/"));

      // 分割参数为独立的部分
      String[] paramParts = params.split("/");
      List<String> filteredParams = new ArrayList<>();

      // 定义替换的参数名
      String pendingResize = null;
      String pendingFormat = null;
      String pendingQuality = null;

      // 遍历参数部分，寻找要替换的参数
      for (String paramPart : paramParts) {
        // When the same kind of step appears twice, only the last one is kept; other steps keep
        // their relative order after the three reordered ones.
        if (paramPart.startsWith("resize,")) {
          pendingResize = paramPart;
        } else if (paramPart.startsWith("format,")) {
          pendingFormat = paramPart;
        } else if (paramPart.startsWith("quality,")) {
          pendingQuality = paramPart;
        } else if (paramPart.equals("x-oss-process=image") ||
          paramPart.isEmpty() ||
          paramPart.startsWith("ignore-error,")) {
          // 不处理这些标识符
        } else {
          // 添加其他不需要替换的参数到列表中
          filteredParams.add(paramPart);
        }
      }

      // 强制替换 format 参数
      if (pendingFormat == null || !pendingFormat.equals("format,webp")) {
        // Any existing format step is replaced, so a URL that asked for png now asks for webp.
        pendingFormat = "format,webp"; // 确保格式为 webp
      }


      // 重新构建URL，包含替换的参数
      StringBuilder newUrlBuilder = new StringBuilder(baseUrl);
      // The leading "x-oss-process=image" token and any "ignore-error," steps were dropped while
      // scanning and are added back here and at the end.
      newUrlBuilder.append("x-oss-process=image");

      // 添加待替换的参数
      if (pendingResize != null) {
        newUrlBuilder.append("/").append(pendingResize);
      }
      newUrlBuilder.append("/").append(pendingFormat);
      if (pendingQuality != null) {
        newUrlBuilder.append("/").append(pendingQuality);
      }

      // 添加其他不需要替换的参数到新的URL中
      for (String param : filteredParams) {
        newUrlBuilder.append("/").append(param);
      }

      newUrl = newUrlBuilder.toString();
    } else if (newUrl.contains("?")) {
      // Without processing parameters, a new WebP step is appended as an extra query parameter,
      // joined with "&" when a query already exists and "?" otherwise.
      newUrl += "&x-oss-process=image/format,webp";
    } else {
      newUrl += "?x-oss-process=image/format,webp";
    }

    // 如果URL中不包含忽略错误标识，则自动添加
    if (!newUrl.contains("/ignore-error,1")) {
      // Applies to all three branches, so "a.png" becomes
      // "a.png?x-oss-process=image/format,webp/ignore-error,1".
      newUrl += "/ignore-error,1";
    }
    return newUrl;
  }

  /**
   * Scans the headers case-insensitively for "eo-cache-status" or "x-cache" and returns as soon as
   * one whose value contains "hit" or "cdn" in any case is found.
   */
  public static HashMap<String, String> isCdnHit(Response response) {
    Headers headers = response.headers();
    HashMap<String, String> info = new HashMap<>();
    // 遍历所有响应头
    for (String key : headers.names()) {
      // A matching header whose value does not indicate a hit is recorded but may be overwritten
      // by a later matching header.
      if (key.equalsIgnoreCase("eo-cache-status") || key.equalsIgnoreCase("x-cache")) {
        String value = headers.get(key);
        info.put("CDNCacheKey", key);
        info.put("CDNCacheValue", value);

        if (value != null && (value.toLowerCase().contains("hit") || value.toLowerCase().contains("cdn"))) {
          info.put("isCDNHit", "true");
          return info;
        }
      }
    }
    // When no header reports a hit, all three entries are reset, so a present but non-hit header
    // is reported with an empty key and value.
    info.put("isCDNHit", "false");
    info.put("CDNCacheKey", "");
    info.put("CDNCacheValue", "");
    return info;
  }
}
