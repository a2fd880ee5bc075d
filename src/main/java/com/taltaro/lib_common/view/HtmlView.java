/*
 * Renders an HTML fragment with one of two child views from item_html_view: a WebView when the
 * markup contains a table or forceUseWebView is set, otherwise a TextView filled by Html.fromHtml.
 * setHtml is the entry point. It skips input equal to the last rendering, rewrites relative img
 * paths onto CommonConstant.HOST_IMAGE, and then picks the view. In the TextView path, imageGetter
 * returns placeholder drawables at once and swaps in Glide-loaded images later on the main thread.
 * mapImgHeight remembers each image's final height, so later parses of the same source start at
 * that size.
 */
package com.taltaro.lib_common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.calvavik.imgpreview.ImageBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.R;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.databinding.ItemHtmlViewBinding;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class HtmlView extends LinearLayout {

    private ItemHtmlViewBinding binding;
    private Context context;
    /**
     * Pixel height per image source URL, filled after each load. Later placeholders for that
     * source use this final height and need no relayout.
     */
    private Map<String, Integer> mapImgHeight = new HashMap<>();
    private boolean forceUseWebView = false;
    /**
     * The prefix plus html from the last setHtml call, stored before path rewriting and used only
     * for the equality check.
     */
    private String html = "";

    public HtmlView(Context context) {
        super(context);
        initView(context);
    }

    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_html_view, this, true);
        // A text zoom of 100 keeps WebView text at page size regardless of the system font scale.
        binding.webView.getSettings().setTextZoom(100);
        // Links and ClickableSpans in the text react to taps only with this movement method;
        // banMovement removes it.
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Without a movement method, links and clickable image spans in the text stop responding to
     * taps.
     */
    public void banMovement() {
        binding.textView.setMovementMethod(null);
    }

    public void setHtml(String html) {
        setHtml(html, "");
    }

    /**
     * 在html正文开头插入序号
     *
     * @param html    html
     * @param numText num
     */
    public void setHtmlForNumber(String html, String numText) {
        boolean findPosition = false;
        String htmlContent = "";
        if (CommonUtil.isEmptyStr(html)) {
            return;
        }
        //找到第一个标签中第一字符的位置
        if (html.startsWith("<")) {
            // Matches an opening tag run without a slash followed by a text character, so nested
            // openers such as <p><b> are passed over. Example: in <p>Hello</p> the match is <p>H
            // and end is 4, so numText goes in at index 3; with numText 1. the result is
            // <p>1.Hello</p>.
            Pattern pattern = Pattern.compile("<[^/]*>[^<\r\n]");
            Matcher matcher = pattern.matcher(html);
            if (matcher.find()) {
                int end = matcher.end();
                Timber.d("找到位置 %s",end);
                htmlContent = html.substring(0, end - 1) + numText + html.substring(end - 1);
                findPosition = true;
            }
        }
        // Markup that does not start with a tag, or has no text right after an opening tag, gets
        // numText prepended instead.
        setHtml(findPosition ? htmlContent : (numText + html));
    }


    public void setHtml(String html, String prefix) {
        String content = prefix + html;
        // The comparison uses the raw input, so repeating an identical call leaves both views as
        // they are.
        if (this.html.equals(content)) {
            return;
        }
        this.html = content;
        // Only html is rewritten; the prefix is inserted unchanged.
        html = handleImagePath(html);
        Timber.d(html);
        StringBuilder htmlStringBuilder = new StringBuilder();
        // Markup with a table goes to the WebView; everything else goes through Html.fromHtml into
        // the TextView.
        if (html.contains("<table") || forceUseWebView) {
            // The WebView is made non-focusable and non-clickable so the embedded page does not
            // take focus or taps.
            binding.webView.setFocusable(false);
            binding.webView.setClickable(false);
            binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            binding.webView.setWebChromeClient(new WebChromeClient());
            binding.textView.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            // The inline style forces every image to the page width.
            htmlStringBuilder.append("<html>" +
                    "<head>" +
                    "<style>" +
                    "img{" +
                    "width:100% !important" +
                    "}" +
                    "</style>" +
                    "</head>" +
                    "<body style='margin:0;padding:0'>");
            if (CommonUtil.isNotEmptyStr(prefix)) {
                // The negative bottom margin pulls the following content up under the prefix
                // block.
                htmlStringBuilder.append("<div style='margin-bottom: -20px';>")
                        .append(prefix)
                        .append("</div>");
            }
            htmlStringBuilder.append(html)
                    .append("</body>")
                    .append("</html>");

            binding.webView.loadDataWithBaseURL(String.valueOf(TimeUtil.getTimestamp()), htmlStringBuilder.toString(), "text/html", "utf-8", null);
        } else {
            if (CommonUtil.isNotEmptyStr(prefix)){
                htmlStringBuilder.append(prefix);
            }
            // In this path the prefix is part of the parsed markup, so it may contain tags.
            // handleHtml returns its input unchanged.
            Spanned spanned = getSpanned(handleHtml(htmlStringBuilder.append(html).toString()));
            binding.webView.setVisibility(GONE);
            binding.textView.setVisibility(VISIBLE);
            binding.textView.setText(spanned);
        }
    }

    private String handleHtml(String html) {
        return html;
    }

    public void setTextSize(int textSize) {
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void setTextSizeSp(int textSize) {
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setTextColor(int color) {
        binding.textView.setTextColor(color);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void refreshView() {
        if (binding.webView.getVisibility() == VISIBLE) {
            binding.webView.invalidate();
        }
    }

    private class ClickableImage extends ClickableSpan {

        private String url;

        public ClickableImage(String url) {
            this.url = url;
        }

        /**
         * Opens a single-image preview only when the view's context is an Activity. The click is
         * tracked in either case.
         */
        @Override
        public void onClick(View widget) {
            Timber.d("点击了图片 %s", url);
            if (context instanceof Activity) {
                new ImageBuilder((Activity) context)
                        .setUrls(new String[]{url})
                        .start();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    private Spanned getSpanned(String html) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, compact mode separates block elements with single line breaks;
            // older versions use the legacy parser.
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, imageGetter, tagHandler);
        } else {
            spanned = Html.fromHtml(html, imageGetter, tagHandler);
        }
        return spanned;
    }

    /**
     * Html.fromHtml calls this once per img while parsing, on the calling thread, so it must
     * return at once. It hands back a URLDrawable holding a placeholder and loads the real image
     * in the background.
     */
    private Html.ImageGetter imageGetter = source -> {
        try {
            final URLDrawable urlDrawable = new URLDrawable();
            final FutureTarget<Drawable> target = Glide.with(HtmlView.this)
                    .load(source)
                    .submit();
            // target.get() blocks, so it runs on a new thread, and the result is delivered on the
            // main thread, where the drawable and the TextView can be touched.
            Observable.create((ObservableOnSubscribe<Drawable>) e -> e.onNext(target.get())).subscribeOn(Schedulers.newThread()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<Drawable>() {
                        @Override
                        public void onNext(Drawable drawable) {
                            Timber.d("图片加载成功 ");
                            Integer imgHeight = mapImgHeight.get(source);
                            // Images are drawn at screen width minus 34dp. Without a cached
                            // height, the height keeps the aspect ratio: an 800x400 image with a
                            // viewW of 1000 gets a viewH of 500.
                            int viewW = ScreenUtils.getScreenW() - ScreenUtils.dip2px(34);
                            int viewH;
                            if (imgHeight == null || imgHeight <= 0) {
                                viewH = drawable.getIntrinsicHeight() * viewW / drawable.getIntrinsicWidth();
                            } else {
                                viewH = imgHeight;
                            }
                            drawable.setBounds(0, 0, viewW, viewH);
                            urlDrawable.setBounds(0, 0, viewW, viewH);
                            urlDrawable.setDrawable(drawable);
                            // Setting the same text again makes the TextView lay out anew, so the
                            // image line grows to the new bounds. With a cached height the bounds
                            // were already right, and a redraw is enough.
                            if (imgHeight == null || imgHeight <= 0) {
                                binding.textView.setText(binding.textView.getText());
                            } else {
                                binding.textView.invalidate();
                            }
                            mapImgHeight.put(source, viewH);
                        }
                    });
            // Until the load finishes, the placeholder takes the full width and either the cached
            // height or 20dp.
            Drawable placeholder = getResources().getDrawable(R.drawable.bg_default_cover);
            urlDrawable.setDrawable(placeholder);
            int viewW = ScreenUtils.getScreenW() - ScreenUtils.dip2px(34);
            Integer imgHeight = mapImgHeight.get(source);
            int viewH;
            if (imgHeight == null || imgHeight <= 0) {
                viewH = ScreenUtils.dip2px(20);
            } else {
                viewH = imgHeight;
            }
            urlDrawable.setBounds(0, 0, viewW, viewH);
            placeholder.setBounds(0, 0, viewW, viewH);
            return urlDrawable;
        } catch (Exception e) {
            Timber.d("加载图片失败 %s", source);
            return null;
        }
    };


    /**
     * When called with an img tag, it finds the ImageSpan on the last output character and lays a
     * ClickableImage carrying that image's source over the same character, so a tap can open the
     * image.
     */
    private Html.TagHandler tagHandler = (opening, tag, output, xmlReader) -> {
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            // set clickable span ,use getSpan() to get imagespan's url. In fact , you can get all information
            // about imagespan.
            int len = output.length();
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String imgURL = images[0].getSource();
            output.setSpan(new ClickableImage(imgURL), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    };

    /**
     * Stable drawable handed to the ImageSpan. The span keeps this object while setDrawable swaps
     * the inner drawable from placeholder to loaded image, and draw delegates to it. Its bounds
     * must be set by the caller.
     */
    public class URLDrawable extends BitmapDrawable {
        // the drawable that you need to set, you could set the initial drawing
        // with the loading image if you need to
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // override the draw to facilitate refresh function later
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    public String handleImagePath(String html) {
        HashSet<String> hashSet = new HashSet<>();
        // Only img tags that end in /> and sit on one line are matched, since . does not cross
        // line breaks. Within each tag, only a double-quoted src is read.
        Pattern pattern = Pattern.compile("<img.*?src=.*?/>");
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            String all = matcher.group();
            Pattern pattern1 = Pattern.compile("src=\".*?\"");
            Matcher matcher1 = pattern1.matcher(all);
            if (matcher1.find()) {
                // substring(5) drops src=" but keeps the closing quote, so the later replace hits
                // only the exact value. Example: src="a/b.png" becomes src="HOST_IMAGE/a/b.png".
                String src = matcher1.group().substring(5);
                if (!src.startsWith("http") && !src.startsWith("file://")) {
                    hashSet.add(src);
                }
            }
        }
        // The set holds each relative path once, and replace then rewrites every occurrence of it.
        for (String src : hashSet) {
            html = html.replace("src=\"" + src, "src=\"" + CommonConstant.HOST_IMAGE + "/" + src);
        }
        return html;
    }

    /**
     * 强制使用webView加载
     */
    public void setForceUseWebView(boolean forceUseWebView) {
        // Takes effect on the next setHtml call with changed content, since an unchanged one
        // returns early.
        this.forceUseWebView = forceUseWebView;
    }

    public void setTextIsSelectable(boolean selectable) {
        binding.textView.setTextIsSelectable(selectable);
        // Long click is enabled even when selectable is false.
        binding.textView.setLongClickable(true);
    }


}
