/*
 * Static helpers shared across modules; the only state is the fixed carrier-name table filled in
 * the static block. Most string helpers treat null like an empty string and return "" or the input
 * unchanged instead of throwing. Image and page addresses go through getImageUrl and getUrlByPath,
 * which put CommonConstant hosts in front of relative paths. The platform helpers catch
 * exceptions, log them with Timber, and return "", false or nothing. checkBingWeiXinAndPhone reads
 * SettingUtils states in a fixed order and opens at most one screen through the router.
 */
package com.taltaro.lib_common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.function.DoubleConsumer;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import timber.log.Timber;

/**
 * 通用工具：字符串判空、图片/网页地址拼接、价格与数字文本、富文本、剪切板、微信、登录绑定检查等。
 * 模块中可继承本类补充模块专用的方法（如 module_shop 的 CommonUtil）。
 */
public class CommonUtil {

    /** 微信包名 */
    private static final String PACKAGE_WEIXIN = "com.tencent.mm";

    /** 快递100公司编码对应的中文名称 */
    private static final Map<String, String> LOGISTIC_NAMES = new HashMap<>();

    static {
        // Keys are lower-case codes because logisticDesc trims and lower-cases its input before
        // the lookup. A key added with upper-case letters would never match.
        LOGISTIC_NAMES.put("shunfeng", "顺丰速运");
        LOGISTIC_NAMES.put("shunfengkuaiyun", "顺丰快运");
        LOGISTIC_NAMES.put("yuantong", "圆通速递");
        LOGISTIC_NAMES.put("zhongtong", "中通快递");
        LOGISTIC_NAMES.put("shentong", "申通快递");
        LOGISTIC_NAMES.put("yunda", "韵达快递");
        LOGISTIC_NAMES.put("huitongkuaidi", "百世快递");
        LOGISTIC_NAMES.put("baishiwuliu", "百世快运");
        LOGISTIC_NAMES.put("tiantian", "天天快递");
        LOGISTIC_NAMES.put("ems", "EMS");
        LOGISTIC_NAMES.put("youzhengguonei", "邮政快递包裹");
        LOGISTIC_NAMES.put("youzhengbk", "邮政标准快递");
        LOGISTIC_NAMES.put("jd", "京东物流");
        LOGISTIC_NAMES.put("debangwuliu", "德邦物流");
        LOGISTIC_NAMES.put("debangkuaidi", "德邦快递");
        LOGISTIC_NAMES.put("jtexpress", "极兔速递");
        LOGISTIC_NAMES.put("zhaijisong", "宅急送");
        LOGISTIC_NAMES.put("fengwang", "丰网速运");
        LOGISTIC_NAMES.put("danniao", "丹鸟");
        LOGISTIC_NAMES.put("annengwuliu", "安能物流");
    }

    // ------------------------------------------------------------ 判空

    /**
     * 任意一个字符串为 null 或空串时返回 true
     */
    public static boolean isEmptyStr(String... strs) {
        // A null array counts as empty. A call with no arguments returns false because the loop
        // never runs.
        if (strs == null) return true;
        for (String str : strs) {
            if (str == null || str.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 所有字符串都不为 null 且不为空串时返回 true
     */
    public static boolean isNotEmptyStr(String... strs) {
        // True only when every argument is non-null and non-empty; with no arguments it is true.
        return !isEmptyStr(strs);
    }

    /**
     * 文本为 null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 集合为 null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    // ------------------------------------------------------------ 地址

    /**
     * 图片地址：相对路径拼上图片域名，http(s) 等完整地址原样返回，null 或空串返回 ""
     */
    public static String getImageUrl(String url) {
        // Trimming happens after the empty check. So "   " is not treated as empty, trims to "",
        // and ends as HOST_IMAGE + "/".
        if (isEmptyStr(url)) return "";
        String trimmed = url.trim();
        if (isAbsoluteUrl(trimmed)) return trimmed;
        // Protocol-relative addresses get https. This check must come before the slash stripping
        // below, which would otherwise turn "//host/x" into a relative path.
        if (trimmed.startsWith("//")) return "https:" + trimmed;
        // All leading slashes are dropped so exactly one "/" separates host and path. "/a/b.png"
        // and "a/b.png" both give HOST_IMAGE + "/a/b.png".
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        return CommonConstant.HOST_IMAGE + "/" + trimmed;
    }

    /**
     * 图片地址（带尺寸规格，如 8060）；图片服务按原图返回，规格不改变地址
     */
    public static String getImageUrl(String url, int size) {
        return getImageUrl(url);
    }

    /**
     * 将逗号分隔的图片地址转为 Uri 列表，每个地址经 getImageUrl 处理，null 或空串返回空列表
     */
    public static List<Uri> handleImages(String imagesUrl) {
        List<Uri> uris = new ArrayList<>();
        if (isEmptyStr(imagesUrl)) return uris;
        // Entries are trimmed and blank ones skipped. "a.png, ,b.png" yields two Uris, each
        // resolved through getImageUrl.
        for (String s : imagesUrl.split(",")) {
            if (isEmptyStr(s.trim())) continue;
            uris.add(Uri.parse(getImageUrl(s.trim())));
        }
        return uris;
    }

    /**
     * 网页地址：相对路径拼上接口域名，完整地址原样返回，null 或空串返回 ""
     */
    public static String getUrlByPath(String path) {
        if (isEmptyStr(path)) return "";
        String trimmed = path.trim();
        if (isAbsoluteUrl(trimmed)) return trimmed;
        if (trimmed.startsWith("//")) return "https:" + trimmed;
        // Protocol-relative paths were handled above, so only one leading slash is checked here.
        // "/x" and "x" both become HOST_API + "/x".
        return CommonConstant.HOST_API + (trimmed.startsWith("/") ? trimmed : "/" + trimmed);
    }

    /**
     * 给地址追加一个查询参数（值做 URL 编码），参数加在 # 锚点之前
     */
    public static String addParamsForUrl(String url, String key, String value) {
        // An empty url or key returns url unchanged, and a null url stays null.
        if (isEmptyStr(url) || isEmptyStr(key)) return url;
        String fragment = "";
        String base = url;
        // Everything from the first '#' is split off so the parameter lands in the query. For
        // example, "a?b=1#top" with key c and value "x y" gives "a?b=1&c=x+y#top".
        int hashIndex = url.indexOf('#');
        if (hashIndex >= 0) {
            base = url.substring(0, hashIndex);
            fragment = url.substring(hashIndex);
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this raw-value fallback only satisfies the checked
            // exception.
            encoded = value == null ? "" : value;
        }
        String separator;
        // The rules are: no '?' yet adds "?"; a trailing '?' or '&' needs no separator; otherwise
        // "&" is used. An existing parameter with the same key is kept, not replaced.
        if (base.indexOf('?') < 0) {
            separator = "?";
        } else if (base.endsWith("?") || base.endsWith("&")) {
            separator = "";
        } else {
            separator = "&";
        }
        return base + separator + key + "=" + encoded + fragment;
    }

    /**
     * 替换地址中的域名（domain 可以是纯主机名，也可以带协议和端口），地址无法解析时原样返回
     */
    public static String replaceDomain(String url, String domain) {
        if (isEmptyStr(url) || isEmptyStr(domain)) return url;
        // HttpUrl.parse returns null for anything that is not an http or https address, so such
        // addresses come back unchanged.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            Timber.w("替换域名失败，地址无法解析 %s", url);
            return url;
        }
        try {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            // A domain containing "://" is parsed whole and supplies scheme, host and port. If
            // that parse fails, the domain string is handled as a plain host below.
            HttpUrl domainUrl = domain.contains("://") ? HttpUrl.parse(domain) : null;
            if (domainUrl != null) {
                builder.scheme(domainUrl.scheme()).host(domainUrl.host()).port(domainUrl.port());
            } else {
                String host = domain;
                // Anything from the first '/' is dropped, and a trailing ":port" is split off. For
                // example, "h:8080/x" sets host "h" and port 8080; colon > 0 ignores a leading
                // colon.
                int slash = host.indexOf('/');
                if (slash >= 0) host = host.substring(0, slash);
                int colon = host.lastIndexOf(':');
                if (colon > 0) {
                    builder.host(host.substring(0, colon));
                    builder.port(Integer.parseInt(host.substring(colon + 1)));
                } else {
                    builder.host(host);
                    // Without an explicit port, the scheme's default is set, so the old address's
                    // port does not carry over to the new host.
                    builder.port(HttpUrl.defaultPort(httpUrl.scheme()));
                }
            }
            return builder.build().toString();
        } catch (RuntimeException e) {
            Timber.w(e, "替换域名失败 %s %s", url, domain);
            return url;
        }
    }

    /**
     * 页面ID：路由地址第一个 "/" 之前的部分（如 "0203/shop/detail/activity" 得到 "0203"），
     * 已经是页面ID时原样返回，null 返回 ""
     */
    public static String getPageId(String screenUrl) {
        if (screenUrl == null) return "";
        int index = screenUrl.indexOf('/');
        return index < 0 ? screenUrl : screenUrl.substring(0, index);
    }

    private static boolean isAbsoluteUrl(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://")
                || lower.startsWith("file://") || lower.startsWith("content://")
                || lower.startsWith("data:");
    }

    // ------------------------------------------------------------ 价格与数字

    /**
     * 价格（分）转元，去掉末尾多余的 0：1990 得到 "19.9"，2000 得到 "20"，0 得到 "0"
     */
    public static String getPriceText(int price) {
        // Working in BigDecimal avoids binary rounding. toPlainString matters because 2000 becomes
        // 20.00, which stripTrailingZeros turns into 2E+1; toPlainString prints that as "20".
        return BigDecimal.valueOf(price).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /**
     * 价格（分）转元，固定两位小数：1990 得到 "19.90"，0 得到 "0.00"
     */
    public static String getPriceText2(int price) {
        // movePointLeft(2) on a whole number already has scale 2, so setScale only pins the scale
        // and never actually rounds.
        return BigDecimal.valueOf(price).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数（四舍五入），去掉末尾多余的 0：98.50 得到 "98.5"，100.0 得到 "100"
     */
    public static String formatDouble(double value) {
        return formatDouble(value, 2);
    }

    /**
     * 保留 scale 位小数（四舍五入），去掉末尾多余的 0；NaN 或无穷大得到 "0"
     */
    public static String formatDouble(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "0";
        // String.valueOf gives the shortest decimal form, so 2.675 rounds to "2.68". new
        // BigDecimal(2.675) would see the binary value just below 2.675 and give "2.67".
        BigDecimal result = new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros();
        // Any value that rounds to zero, such as 0.004 or -0.001, prints as "0".
        if (result.signum() == 0) return "0";
        return result.toPlainString();
    }

    /**
     * 人数文本：一万以下原样显示，一万及以上显示为 "x.x万"（如 12345 得到 "1.2万"，10000 得到 "1万"）
     */
    public static String getOverTenThousandText(int num) {
        if (num < 10000) return String.valueOf(num);
        // RoundingMode.DOWN truncates instead of rounding, so 19999 shows "1.9万" and never "2万".
        // toPlainString keeps 100000 as "10万" rather than exponent form.
        return BigDecimal.valueOf(num).movePointLeft(4).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * 人数文本（列表用的简写）：一万以下原样显示，一万及以上显示为 "x.xw"（如 12345 得到 "1.2w"）
     */
    public static String getOverTenThousandText2(int num) {
        if (num < 10000) return String.valueOf(num);
        // Same truncation and trailing-zero rule as getOverTenThousandText; only the suffix
        // differs.
        return BigDecimal.valueOf(num).movePointLeft(4).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w";
    }

    /**
     * 字节转 MB，保留一位小数（四舍五入）
     */
    public static float bToMb(long b) {
        // Division uses one decimal with HALF_UP. For example, 1572864 bytes gives 1.5, and
        // 1048575 bytes gives 1.0.
        return BigDecimal.valueOf(b).divide(BigDecimal.valueOf(1024L * 1024L), 1, RoundingMode.HALF_UP).floatValue();
    }

    // ------------------------------------------------------------ 富文本

    /**
     * 将 text 中第一个 target 放大 proportion 倍、设置颜色，bold 为 true 时加粗
     */
    public static SpannableStringBuilder getSpannableForBigText(String text, String target, float proportion, int color, boolean bold) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int start = indexOfTarget(text, target);
        // indexOfTarget gives -1 for a null or empty text or target, and then the plain builder is
        // returned without spans.
        if (start < 0) return builder;
        int end = start + target.length();
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the target from taking
        // the style.
        builder.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 将 text 中第一个 target 设置为 color 颜色
     */
    public static SpannableStringBuilder getSpannableForColorText(String text, String target, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int start = indexOfTarget(text, target);
        if (start < 0) return builder;
        builder.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 将 text 中的每个 linkTexts[i]（第一次出现处）设为可点击链接，点击时回调 (i, linkTexts[i])；
     * 显示的 TextView 需要设置 LinkMovementMethod
     */
    public static SpannableStringBuilder getSpannableForLinkText(String text, String[] linkTexts, DoubleConsumer<Integer, String> onClick) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (linkTexts == null) return builder;
        for (int i = 0; i < linkTexts.length; i++) {
            // index and linkText are copied into finals for the anonymous span. The callback
            // reports the entry's position in linkTexts, not its position in text.
            final int index = i;
            final String linkText = linkTexts[i];
            int start = indexOfTarget(text, linkText);
            // A link text that is missing, null or empty is skipped without shifting the other
            // indexes. Equal entries both map to the same first occurrence.
            if (start < 0) continue;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onClick != null) onClick.accept(index, linkText);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The span draws in the paint's linkColor and turns off the underline
                    // ClickableSpan adds by default.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static int indexOfTarget(String text, String target) {
        if (isEmptyStr(text, target)) return -1;
        return text.indexOf(target);
    }

    // ------------------------------------------------------------ 图片

    /**
     * Drawable 转 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // A BitmapDrawable's own bitmap is returned as the same object, so recycling the result
        // also affects the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1.
        // Such drawables are therefore drawn into a 1x1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Bitmap 压缩为 JPEG 字节，大小不超过 maxKb KB（先降质量，仍超出再缩小尺寸）；透明部分填白色
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap, int maxKb) {
        if (bitmap == null) return new byte[0];
        // maxKb below 1 is treated as 1. Multiplying by 1024L makes the product a long.
        long maxBytes = Math.max(maxKb, 1) * 1024L;
        Bitmap source = withWhiteBackground(bitmap);
        byte[] bytes = compress(source, 100);
        int quality = 90;
        // Quality steps through 90, 80 … 10 after the first try at 100, stopping as soon as the
        // bytes fit.
        while (bytes.length > maxBytes && quality >= 10) {
            bytes = compress(source, quality);
            quality -= 10;
        }
        // 降到最低质量仍超出时按比例缩小尺寸
        Bitmap scaled = source;
        int tries = 0;
        // Each round scales the previous result to 80% per side and encodes at quality 10; 1000 px
        // goes to 800, 640, 512 and so on. It stops when the bytes fit, after 20 rounds, or when a
        // side reaches 1. The last bytes are returned even if still over the limit.
        while (bytes.length > maxBytes && tries < 20 && scaled.getWidth() > 1 && scaled.getHeight() > 1) {
            int width = Math.max((int) (scaled.getWidth() * 0.8f), 1);
            int height = Math.max((int) (scaled.getHeight() * 0.8f), 1);
            Bitmap next = Bitmap.createScaledBitmap(scaled, width, height, true);
            // An intermediate bitmap is recycled unless it is the white-background source, which
            // is recycled at the end, or the object createScaledBitmap returned unchanged.
            if (scaled != source && scaled != next) scaled.recycle();
            scaled = next;
            bytes = compress(scaled, 10);
            tries++;
        }
        if (scaled != source) scaled.recycle();
        // Only bitmaps created here are recycled; the caller's bitmap is left as it was.
        if (source != bitmap) source.recycle();
        return bytes;
    }

    private static Bitmap withWhiteBackground(Bitmap bitmap) {
        // JPEG stores no alpha, so a bitmap with an alpha channel is first flattened over white.
        // Opaque bitmaps are used directly.
        if (!bitmap.hasAlpha()) return bitmap;
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    private static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * 去掉 base64 图片数据的 "data:image/xxx;base64," 前缀，null 返回 ""
     */
    public static String handleImgBase64Str(String base64Str) {
        if (base64Str == null) return "";
        int index = base64Str.indexOf("base64,");
        // The prefix is removed only when the string starts with "data:" and contains "base64,".
        // The result is everything after "base64,"; any other input is returned unchanged.
        if (base64Str.startsWith("data:") && index >= 0) {
            return base64Str.substring(index + "base64,".length());
        }
        return base64Str;
    }

    // ------------------------------------------------------------ 系统

    /**
     * 获取剪切板中的文本，没有时返回 ""
     */
    public static String getClipContent() {
        try {
            // Any failure, including a missing application context, is caught below and gives "".
            ClipboardManager manager = (ClipboardManager) App.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null || !manager.hasPrimaryClip()) return "";
            ClipData clipData = manager.getPrimaryClip();
            if (clipData == null || clipData.getItemCount() == 0) return "";
            // Only the first clip item is read. coerceToText also turns URI or intent items into
            // text.
            CharSequence text = clipData.getItemAt(0).coerceToText(App.getApp());
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            Timber.e(e, "读取剪切板失败");
            return "";
        }
    }

    /**
     * 复制 text 到剪切板，成功后提示 tip（tip 为空时不提示）
     */
    public static void copy(Context context, String text, String tip) {
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null) return;
            // A null text is copied as "", and the tip is shown only after setPrimaryClip returns.
            manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
            if (isNotEmptyStr(tip)) T.show(tip);
        } catch (Exception e) {
            Timber.e(e, "复制到剪切板失败");
        }
    }

    /**
     * 打开微信，未安装或启动失败返回 false
     */
    public static boolean launchWeixin(Context context) {
        if (context == null) return false;
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE_WEIXIN);
            if (intent == null) {
                Timber.w("微信未安装");
                return false;
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
            // otherwise startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Timber.e(e, "启动微信失败");
            return false;
        }
    }

    /**
     * 已安装应用的包名列表（逗号分隔），用于日志排查
     */
    public static String getAppList(Context context) {
        try {
            // On recent Android versions, package visibility rules can limit this list, so it may
            // not hold every installed app.
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            StringBuilder builder = new StringBuilder();
            for (PackageInfo info : packages) {
                // The comma goes only between names, so there is no leading or trailing comma.
                if (builder.length() > 0) builder.append(",");
                builder.append(info.packageName);
            }
            return builder.toString();
        } catch (Exception e) {
            Timber.e(e, "获取应用列表失败");
            return "";
        }
    }

    /**
     * 通知权限是否打开
     */
    public static boolean isNotifyPermissionOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页，打不开时打开应用详情页
     */
    public static void openNotifyPermissionSetting(Context context) {
        Intent intent = new Intent();
        // From API 26 the public action and the EXTRA_APP_PACKAGE extra are used. Older versions
        // get the same action string with "app_package" and "app_uid" extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no screen handles the settings intent, the app details page is opened instead. A
        // failure there is only logged.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Timber.w(e, "打开通知设置失败，改为打开应用详情");
            Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            if (!(context instanceof Activity)) {
                detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(detail);
            } catch (Exception e1) {
                Timber.e(e1, "打开应用详情失败");
            }
        }
    }

    // ------------------------------------------------------------ 文本

    /**
     * 字符串 MD5（小写十六进制），null 按空串计算
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // b & 0xff makes the signed byte an int from 0 to 255, so byte -1 prints "ff".
                // Each byte gives exactly two characters, 32 in all.
                builder.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e, "MD5 不可用");
            return "";
        }
    }

    /**
     * 隐藏手机号中间4位：13812345678 得到 "138****5678"，null 返回 ""，不足7位原样返回
     */
    public static String hideMobilePhone4(String phone) {
        if (phone == null) return "";
        String trimmed = phone.trim();
        // Characters 3 to 6 are replaced and the rest kept. "1234567" gives "123****", and longer
        // input keeps everything after the seventh character.
        if (trimmed.length() < 7) return trimmed;
        return trimmed.substring(0, 3) + "****" + trimmed.substring(7);
    }

    /**
     * 过滤聊天文本：去掉首尾空白和除换行外的控制字符，连续的空行合并为一个
     */
    public static String textFilter(String text) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // '\n' is kept although it is an ISO control character; '\r' and '\t' are removed.
            if (c == '\n' || !Character.isISOControl(c)) {
                builder.append(c);
            }
        }
        // Three or more consecutive newlines collapse to two, so "a\n\n\n\nb" gives "a\n\nb". A
        // line holding spaces breaks a run of newlines.
        return builder.toString().replaceAll("\n{3,}", "\n\n").trim();
    }

    /**
     * 是否包含数字和字母以外的字符
     */
    public static boolean isContainSpeciallStr(String str) {
        if (str == null) return false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only ASCII digits and letters pass. Accented letters, full-width digits, Chinese
            // characters and spaces all count as special, while "" returns false.
            boolean isLetterOrDigit = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            if (!isLetterOrDigit) return true;
        }
        return false;
    }

    /**
     * 颜色值转十六进制字符串 "#AARRGGBB"
     */
    public static String parseHexString(int color) {
        // %08X prints the int as eight unsigned upper-case hex digits, so 0xFFFF0000 gives
        // "#FFFF0000".
        return String.format(Locale.ROOT, "#%08X", color);
    }

    /**
     * 快递公司编码（快递100）转中文名称，未知编码原样返回，null 返回 ""
     */
    public static String logisticDesc(String type) {
        if (type == null) return "";
        // Lookup uses the trimmed, lower-cased code, but an unknown code is returned exactly as
        // passed, untrimmed.
        String name = LOGISTIC_NAMES.get(type.trim().toLowerCase(Locale.ROOT));
        return name == null ? type : name;
    }

    // ------------------------------------------------------------ 登录

    /**
     * 检查登录与绑定状态：未登录打开微信登录页，未绑定微信打开绑定微信页，未绑定手机打开绑定手机页，
     * 这些情况返回 false；都满足时返回 true，可以继续操作
     */
    public static boolean checkBingWeiXinAndPhone() {
        // The checks run in this order and stop at the first unmet one, so at most one screen is
        // opened per call.
        if (!SettingUtils.getLoginState()) {
            Routerfit.register(RouterApi.class).skipLoginWithWeiXinActivity();
            return false;
        }
        if (!SettingUtils.getBindWeixinState()) {
            Routerfit.register(RouterApi.class).skipBindWeixinActivity(false);
            return false;
        }
        if (!SettingUtils.getBindPhoneState()) {
            Routerfit.register(RouterApi.class).skipBindPhoneActivity(false);
            return false;
        }
        return true;
    }
}
