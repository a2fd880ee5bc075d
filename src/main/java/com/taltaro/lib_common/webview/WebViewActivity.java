/*
 * Shows a web page inside an AgentWeb-managed WebView and exposes a JavaScript bridge named
 * "zlapp" that pages on an allow-listed host can use to open native screens, share to WeChat and
 * read device and exam data. onCreate first adjusts the static allow-lists, then clears caches
 * once, sets cookies and the user agent, loads the intent's "url" and registers the bridge. Each
 * bridge method takes a JSON string. It hops to the main thread, checks the current page host,
 * runs its handler and answers through the page's zlapi.callback(callbackKey, json) with ret,
 * errmsg and data. CustomWebViewClient keeps the url field on the current page and injects
 * assets/api.js only on allowed hosts. The static allowDomain and allowDomainCookie arrays are
 * shared by every instance and are rewritten by resetAllowDomain.
 */
package com.taltaro.lib_common.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.R;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.DoQuestionCallback;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.function.DoubleConsumer;
import com.taltaro.lib_common.function.Supplier;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_common.utils.FileUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.view.LollipopFixedWebView;
import com.taltaro.lib_common.view.SharePopupWindow;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.KVUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;

import timber.log.Timber;

/**
 * The analytics annotation keeps this activity out of automatic screen-view tracking; getScreenUrl
 * supplies a fixed name for it instead.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class WebViewActivity extends BaseActivity {

    /**
     * Wraps webView and owns its lifecycle; onPause, onResume and onDestroy forward to its web
     * lifecycle before or after the activity's own callbacks.
     */
    private AgentWeb agentWeb;
    private LinearLayout linearLayout;
    private WebView webView;
    /**
     * WeChat API handle, registered with the app id in onCreate; shareToWx uses it to check that
     * WeChat is installed and to send messages.
     */
    private IWXAPI api;
    /**
     * Address of the current page, set in onCreate and updated in onPageStarted and
     * onPageFinished; the no-argument isAllowDomain() checks this value, so setCookie and the
     * script injection depend on it.
     */
    private String url;
    /**
     * Read from the "isPay" intent extra; when true the title is fixed to the payment text and the
     * activity closes itself after the user leaves and comes back.
     */
    private boolean isPay = false;

    //允许调用jsapi 的域名
    private static String allowDomain[] = {"examplesite.example", "examplesite.net.example", "examplesite.cn.example"};
    /**
     * Exact hosts that also receive the auth-token cookie in setCookie, on top of the PAGERECORDER
     * cookie that every allowed host gets.
     */
    private static String allowDomainCookie[] = {
            "cp.examplesite.example",
            "www.examplesite.example",
            "m.examplesite.example",
            "shenji.examplesite.example"
    };


    /**
     * Set in onPause and read in onResume, so the first resume after creation never triggers the
     * pay auto-close.
     */
    private boolean isLeave = false; //是否离开了页面



    @Override
    public void setActionBar() {
        setCustomActionBar(R.layout.actionbar_cross);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Domains must be rewritten before anything checks them, which is why resetAllowDomain
        // runs ahead of the cookie setup and the page load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setActionBar();
        resetAllowDomain();
        api = WXAPIFactory.createWXAPI(this, CommonConstant.WEIXIN_APP_ID, true);
        api.registerApp(CommonConstant.WEIXIN_APP_ID);
        isPay = getIntent().getBooleanExtra("isPay",false);
        initView();
        setTitle("加载中..");
        // A local shadows the field here; the field is assigned just before setCookie, which reads
        // it through isAllowDomain().
        String url = getIntent().getStringExtra("url");
        Timber.d("加载网页  %s", url);
        // The WebView has to exist before clearWebViewAllCache, which calls webView.clearCache.
        webView = new LollipopFixedWebView(this);
        // The flag defaults to true and is stored as false after the first clear, so the full wipe
        // runs once for as long as the key-value store keeps it.
        boolean clearWebViewAllCache = (boolean) KVUtils.get("key_force_clear_web_view_cache",true);
        if (clearWebViewAllCache){
            clearWebViewAllCache();
            KVUtils.put("key_force_clear_web_view_cache",false);
        }

        this.url = url;
        setCookie(url);


         // go(url) starts the load right away, with webView and the two custom clients attached
         // and a full-size child added to layout_main.
         agentWeb = AgentWeb.with(this)
                 .setAgentWebParent(linearLayout,new LinearLayout.LayoutParams(-1,-1))
                 .useDefaultIndicator()
                 .setWebView(webView)
                 .setWebViewClient(new CustomWebViewClient())
                 .setWebChromeClient(new CustomWebChromeViewClient())
                 .createAgentWeb()
                 .ready()
                 .go(url);
        agentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Appends an app marker to the stock agent, giving "<stock agent> ZlAppV2/<versionName>
        // (<PLATFORM_TYPE> <CHANNEL>)", which lets pages tell they are inside the app.
        String userAgent = String.format("%s ZlAppV2/%s (%s %s)",
                agentWeb.getAgentWebSettings().getWebSettings().getUserAgentString(),
                AppUtils.getAppInfo().getVersionName(),
                CommonConstant.PLATFORM_TYPE,
                CommonConstant.CHANNEL);
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(userAgent);

        Timber.d("userAgent  %s",userAgent);

        // Exposes AndroidInterfaceWeb as window.zlapp; every call is still checked against the
        // allow-list at call time.
        agentWeb.getJsInterfaceHolder().addJavaObject("zlapp",new AndroidInterfaceWeb());
        // After a login, which the page can request through login() or page("login"), the cookies
        // are rebuilt for the shown page and it reloads, so the page sees the new session token.
        GlobalInit.getAppVM().loginState.observe(this, loginState -> {
            if (loginState){
                setCookie(webView.getUrl());
                webView.reload();
            }

        });



    }

    /**
     * 按标记强制清除网页 cookie、存储和缓存, 防止以前的缓存影响
     */
    private void  clearWebViewAllCache(){
        // Removes cookies, web storage and the HTTP cache; a failure is only logged, so page
        // loading goes on.
        Timber.d("强制清除Web所有缓存");
        try {
            AgentWebConfig.removeAllCookies();
            WebStorage.getInstance().deleteAllData();
            webView.clearCache(true);
        }catch (Exception e){
            Timber.e(e,"强制清除web缓存失败");
        }
    }

    /**
     * Rebuilds cookies for the given address. It returns early for empty, non-http or unparseable
     * input, and it uses that address for the cookie origin but the url field for the allow-list
     * check.
     */
    private void setCookie(String url){

        if (TextUtils.isEmpty(url)){
            return;
        }
        if (!url.startsWith("http")){
            return;
        }
        HttpUrl parseUrl = HttpUrl.parse(url);
        if (parseUrl == null || TextUtils.isEmpty(parseUrl.host())){
            return;
        }

        // Before Lollipop the cookie sync manager must be created before cookies are changed;
        // newer releases skip it.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        // All cookies are dropped on every call, so a page outside the allow-list is left with
        // none.
        AgentWebConfig.removeAllCookies();
        if (isAllowDomain()){
            String pagerecorder = (String) KVUtils.get("key_pagerecorder","");
            AgentWebConfig.syncCookie(parseUrl.scheme()+"://"+parseUrl.host(), "PAGERECORDER="+pagerecorder);

            // Passes a test for an exact host match against allowDomainCookie and an action that
            // adds the SWOOLESESSSIONNAME cookie holding the stored auth token.
            ListUtil.find(Arrays.asList(allowDomainCookie), item -> item.equals(parseUrl.host())
                    , item->{
                AgentWebConfig.syncCookie(parseUrl.scheme()+"://"+parseUrl.host(),"SWOOLESESSSIONNAME="+ KVUtils.get("key_auth_token",""));
                        Timber.d("已设置 SWOOLESESSSIONNAME");

                    });
            Timber.w("网页cookie已同步");

        }
    }



    /**
     * Provides the parent layout that AgentWeb inserts its WebView into; it must run before the
     * AgentWeb builder in onCreate.
     */
    protected void initView(){
        linearLayout = findViewById(R.id.layout_main);
    }

    /**
     * 根据配置的域名 , 替换允许允许调用jsapi 的域名
     */
    private void resetAllowDomain(){
        // For example, "api.foo.com" splits into three parts and "foo" becomes the domain; any
        // other part count is treated as a host that cannot be rewritten.
        String[] split = CommonConstant.HOST_API.split("\\.");
        if (split.length != 3) {
            // 配置的服务器不是 api.域名.后缀 的形式（如 IP 加端口）：在原有域名之外允许它的主机
            String host = HttpUrl.parse(CommonConstant.HOST_API).host();
            if (!Arrays.asList(allowDomain).contains(host)) {
                allowDomain = Arrays.copyOf(allowDomain, allowDomain.length + 1);
                allowDomain[allowDomain.length - 1] = host;
                allowDomainCookie = Arrays.copyOf(allowDomainCookie, allowDomainCookie.length + 1);
                allowDomainCookie[allowDomainCookie.length - 1] = host;
            }
            return;
        }
        String domain = split[1]; // 域名
        // If the configured domain is already the built-in one, the lists stay as they are.
        if ("examplesite".equals(domain)){
            return;
        }

        // Replaces the built-in name in place in the static arrays, so "m.examplesite.example"
        // becomes "m.foo.example" for this and every later instance.
        for (int i=0;i<allowDomainCookie.length;i++){
            allowDomainCookie[i] = allowDomainCookie[i].replace("examplesite",domain);
        }

        for (int i=0;i<allowDomain.length;i++){
            allowDomain[i] = allowDomain[i].replace("examplesite",domain);
        }

    }


    /**
     * Bridge object given to page scripts. Each public method takes a JSON string and routes it
     * through callAndroid, so all handling runs on the main thread after the domain check.
     */
    public class AndroidInterfaceWeb {

        /**
         * Bridge calls arrive on a WebView thread, not the UI thread; this main-looper handler
         * moves the work to where views and activities can be touched.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Names returned to the page by getMethods so scripts can see which bridge calls exist.
         */
        private final String methods[] = {
                "getMethods", "share", "product", "shopCart", "exam", "pay", "login", "address",
                "coupon", "order", "kefu", "live", "profile", "page", "getMonthlyExamStatus","upgrade","invokeOtherApp"};


        /**
         * Core dispatcher. It runs caller on the main thread only if the page shown at that moment
         * is allowed. When isHandleCallBack is true it sends a success reply after caller returns,
         * or an error reply with the exception message if caller throws.
         */
        void callAndroid(JsonElement ele, boolean isHandleCallBack, Consumer<JsonElement> caller){
            Timber.d(Thread.currentThread().getName());

            // A holder is needed because the lambda cannot reassign a local, and the catch block
            // must see a key that was read before the failure.
            AtomicReference<String> callbackKeyOut = new AtomicReference<>();

            handler.post(()->{
                // The host is checked when the task runs, against the page shown then rather than
                // when the call was made; refused calls get no reply.
                if (!isAllowDomain(webView.getUrl())){
                    Timber.w("不被允许的域名");
                    return;
                }
                try {
                    // Read before the call, so that a call that throws is answered with its error.
                    JsonElement callbackKey = ele.getAsJsonObject().get("callbackKey");
                    // A missing callbackKey means no reply is sent, even when isHandleCallBack is
                    // true.
                    callbackKeyOut.set(callbackKey != null ? callbackKey.getAsString() : null);
                    if (caller != null)
                        caller.accept(ele);

                    if (isHandleCallBack && CommonUtil.isNotEmptyStr(callbackKeyOut.get())){
                        callJsByKeySuccess(callbackKeyOut.get(),null);
                    }
                } catch (Exception e){
                    Timber.e(e,"JS调用Android失败");
                    if (isHandleCallBack && CommonUtil.isNotEmptyStr(callbackKeyOut.get())){
                        callJsByKeyError(callbackKeyOut.get(),e.getMessage());
                    }
                }
            });

        }

        /**
         * Parsing happens on the caller's thread, outside the posted try block, so malformed JSON
         * throws back to the bridge call and no reply is sent.
         */
        void callAndroid(String jsonStr, boolean isHandleCallBack, Consumer<JsonElement> caller){
            JsonElement ele = GsonUtil.getJsonParser().parse(jsonStr);
            callAndroid(ele,isHandleCallBack,caller);
        }

        /**
         * For handlers that reply themselves. The JSON must carry callbackKey, which is read
         * before dispatch and passed in, and isHandleCallBack is false so no automatic success
         * reply is sent.
         */
        void callAndroid(String jsonStr, DoubleConsumer<JsonElement,String> caller){
            JsonElement ele = GsonUtil.getJsonParser().parse(jsonStr);
            String callbackKey = ele.getAsJsonObject().get("callbackKey").getAsString();
            callAndroid(ele,false,(json)->{
                if (caller != null)
                    caller.accept(json,callbackKey);
            });
        }

        /**
         * Checked again here because replies may be sent later, for example after an image
         * download, when the page may have changed.
         */
        void callJs(String method, String... params){
            if (!isAllowDomain(webView.getUrl())){
                Timber.w("不被允许的域名");
                return;
            }

            if (CommonUtil.isEmpty(method)){
                Timber.e("调用JS 空方法名");
                return;
            }
            agentWeb.getJsAccessEntrace().quickCallJs(method, params);
        }

        /**
         * Every reply goes to the page's zlapi.callback with the key first and a JSON string
         * second.
         */
        void callJsByKey(String callbackKey, String params){
            callJs("zlapi.callback",callbackKey,params);
        }

        void callJsByKeySuccess(String callbackKey, Object data){
            // For example, key "k1" with null data calls zlapi.callback("k1",
            // "{\"ret\":0,\"errmsg\":\"成功\",...}"), with data as a nested value when one is given.
            callJsByKey(callbackKey, new GsonUtil.Builder().set("ret",0).set("errmsg","成功").set("data",data).getStr());
        }

        void callJsByKeyError(String callbackKey, String errmsg){
            // Error replies carry ret 1 and the message, with no data field.
            callJsByKey(callbackKey, new GsonUtil.Builder().set("ret",1).set("errmsg",errmsg).getStr());
        }


        @JavascriptInterface
        public void getMethods(String jsonStr){
            // Replies with the methods array as data.
            callAndroid(jsonStr,(json,callbackKey)->{
                callJsByKeySuccess(callbackKey,methods);
            });
        }


        @JavascriptInterface
        public void share(String jsonStr){
            // Runs as a self-replying call. The progress dialog stays up until the image step
            // finishes, and the share outcome is turned into a reply by handleShareResult.
            callAndroid(jsonStr,(json,callbackKey)->{

                showProgressDialog();
                String imageUrl = GsonUtil.getString(json, "imageUrl");
                String type = GsonUtil.getString(json, "type");
                String shareType = GsonUtil.getString(json, "shareType");
                String title = GsonUtil.getString(json, "title");
                String desc = GsonUtil.getString(json, "desc");
                String contentUrl = GsonUtil.getString(json, "contentUrl");
                String dataSource = GsonUtil.getString(json, "dataSource");

                // The string "ok" becomes a success reply; any other string is sent back as the
                // error message.
                Consumer<String> handleShareResult = (r)->{
                  if ("ok".equals(r)){
                      callJsByKeySuccess(callbackKey,null);
                  } else {
                      callJsByKeyError(callbackKey,r);
                  }
                };


                if (CommonUtil.isNotEmptyStr(imageUrl)) {
                    //需要下载图片
                    FileUtil.getImageBitmap(imageUrl, (bitmap) -> {
                        dismissProgressDialog();
                        shareToWx(shareType, contentUrl, bitmap, dataSource, desc, title, type,handleShareResult);
                    },(error)->{
                        Timber.e("分享失败 获取图片失败 %s",error);

                        callJsByKeyError(callbackKey,"获取图片失败");

                        dismissProgressDialog();
                    });
                } else {
                    //不需要下载图片
                    dismissProgressDialog();
                    // With no imageUrl, any thumbnail comes from dataSource inside shareToWx.
                    shareToWx(shareType, contentUrl, null, dataSource, desc, title, type,handleShareResult);
                }
            });
        }


        /**
         * @param shareType 分享类型 [session 聊天 timeline 朋友圈 默认执行弹出框显示]
         * @param contentUrl 分享链接
         * @param bitmap 图片bitmap
         * @param dataSource 图片资源标识  base64 编码
         * @param desc 简介
         * @param title 标题
         * @param type 分享类型 url 链接 image 图片
         * @param handleShareResult 分享回调
         */
        private void shareToWx(String shareType, String contentUrl, Bitmap bitmap, String dataSource,
                               String desc, String title, String type, Consumer<String> handleShareResult){

            // Returns without building a message when WeChat is not installed, and reports that
            // through handleShareResult.
            if (!api.isWXAppInstalled()){
                handleShareResult.accept("微信未安装");
                return;
            }

            // Thumbnail bytes: the downloaded bitmap wins, then the base64 dataSource after
            // CommonUtil cleans it up, else null.
            Supplier<byte[] > getThumbBytes = ()->{
                if (bitmap != null)
                    return CommonUtil.Bitmap2Bytes(bitmap,500);
                else if (CommonUtil.isNotEmptyStr(dataSource))
                    return Base64.decode(CommonUtil.handleImgBase64Str(dataSource), Base64.DEFAULT);
                else
                    return null;
            };

            WXMediaMessage msg;

            // "url" shares a link card with the thumbnail; "image" sends the thumbnail bytes as
            // the image itself; any other type is reported as invalid.
            if ("url".equals(type)){
                WXWebpageObject wxWebpageObject = new WXWebpageObject();
                wxWebpageObject.webpageUrl = CommonUtil.getImageUrl(contentUrl);
                msg = new WXMediaMessage(wxWebpageObject);
                msg.thumbData = getThumbBytes.get();

            } else if ("image".equals(type)){
                WXImageObject imageObject = new WXImageObject();
                imageObject.imageData = getThumbBytes.get();
                msg = new WXMediaMessage(imageObject);

            } else {
                Timber.e("无效的分享类型 %s",type);
                handleShareResult.accept("无效的分享类型");
                return;
            }
            msg.title = title;
            msg.description = desc;

            // One request object is shared by both senders; each sets the scene just before
            // sending.
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.transaction = "";

            // Sends to a chat; sendReq returning false is reported as a failed share.
            VoidCallback shareFriend = () -> {
                req.scene = SendMessageToWX.Req.WXSceneSession;
                handleShareResult.accept(api.sendReq(req)? "ok":"分享失败");

            };
            VoidCallback shareTimeline = () -> {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                handleShareResult.accept(api.sendReq(req)? "ok":"分享失败");
            };

            // Without "session" or "timeline" the user picks a target from a popup, and closing it
            // without a choice reports "取消分享".
            if ("session".equals(shareType)){
                shareFriend.done();
            } else if ("timeline".equals(shareType)){
                shareTimeline.done();
            } else {
                // 默认执行 弹出框显示
                SharePopupWindow shareDialog = new SharePopupWindow(WebViewActivity.this);
                shareDialog.getWeixin().setOnClickListener(view -> {
                    shareDialog.setClick(true);
                    shareFriend.done();
                    shareDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                shareDialog.getWeixinPyq().setOnClickListener(view -> {
                    shareDialog.setClick(true);
                    shareTimeline.done();
                    shareDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                shareDialog.show();
                shareDialog.setCancelListener(()->{ handleShareResult.accept("取消分享"); });
            }

        }


        @JavascriptInterface
        public void product(String jsonStr) {
            // Opens a course detail screen and then replies with success; the reply does not wait
            // for the screen to close.
            callAndroid(jsonStr,true,this::launchProduct);
        }

        private void launchProduct(JsonElement ele){
            // courseId is required. A missing hasShopCart counts as "0", which maps to mode 1; any
            // other number maps to mode 2.
            String courseId = ele.getAsJsonObject().get("courseId").getAsString();
            String hasShopCart = ele.getAsJsonObject().get("hasShopCart") != null
                    ? ele.getAsJsonObject().get("hasShopCart").getAsString() :  "0";
            Routerfit.register(RouterApi.class).launchShopDetailActivity(DataUtil.castInt(courseId), DataUtil.castInt(hasShopCart)==0 ? 1 : 2,"","");
        }


        @JavascriptInterface
        public void shopCart(String jsonStr) {
            callAndroid(jsonStr,true,this::launchShopCart);

        }

        private void launchShopCart(JsonElement ele){
            Routerfit.register(RouterApi.class).launchShoppingCartActivity();
        }


        @JavascriptInterface
        public void exam(String jsonStr) {
            callAndroid(jsonStr,true,this::launchExam);

        }

        private void launchExam(JsonElement ele){
            // subjectId is required and is cast to an int before the route call.
            String subjectId = ele.getAsJsonObject().get("subjectId").getAsString();
            Routerfit.register(RouterApi.class).skipSingleQuestionSubActivity(DataUtil.castInt(subjectId));
        }


        @JavascriptInterface
        public void pay(String jsonStr) {
            callAndroid(jsonStr,true,this::launchPay);

        }

        private void launchPay(JsonElement ele){
            // tradePno is required; the result callback from the order-confirm screen is empty, so
            // the page only gets the immediate success reply.
            String tradePno = ele.getAsJsonObject().get("tradePno").getAsString();
            Routerfit.register(RouterApi.class).launchShopOrderConfirm(tradePno, new ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Object data) {

                }
            });
        }




        @JavascriptInterface
        public void login(String jsonStr) {
            // No reply is sent here; the page learns of a login through the reload done by the
            // loginState observer in onCreate.
            callAndroid(jsonStr,false,this::launchLogin);
        }

        private void launchLogin(JsonElement ele){
            // Marks that the login screen was opened for a result before it is launched.
            GlobalInit.getAppVM().isLoginForResult.set(true);
            Routerfit.register(RouterApi.class).skipLoginWithWeiXinActivity();
        }


        @JavascriptInterface
        public void address(String jsonStr) {
            callAndroid(jsonStr,true,this::launchAddress);
        }


        private void launchAddress(JsonElement ele){
            // The fixed string is passed as the caller tag to the address screen.
            Routerfit.register(RouterApi.class).skipAddressManagerActivity("UserMainFragment");
        }


        @JavascriptInterface
        public void coupon(String jsonStr) {
            callAndroid(jsonStr,true,this::launchCoupon);
        }

        private void launchCoupon(JsonElement ele){
            Routerfit.register(RouterApi.class).skipCouponManagerActivity();
        }


        @JavascriptInterface
        public void order(String jsonStr) {
            callAndroid(jsonStr,true,this::launchOrder);

        }

        private void launchOrder(JsonElement ele){
            // type defaults to "0" when absent and is cast to an int.
            String type = ele.getAsJsonObject().get("type") != null
                    ? ele.getAsJsonObject().get("type").getAsString()
                    : "0";
            int realType = DataUtil.castInt(type);
            Routerfit.register(RouterApi.class).launchMyOrder(realType);
        }


        @JavascriptInterface
        public void kefu(String jsonStr) {
            callAndroid(jsonStr,true,this::launchKefu);
        }

        private void launchKefu(JsonElement ele){
            JsonElement professionIdEle = ele.getAsJsonObject().get("professionId");
            JsonElement subjectIdEle = ele.getAsJsonObject().get("subjectId");
            // Each missing id becomes -1; the last argument is 2 only when both are missing. For
            // example, subjectId "5" alone gives (5, -1, 1).
            int professionId = professionIdEle != null ? DataUtil.castInt(professionIdEle.getAsString()) : -1;
            int subjectId = subjectIdEle != null ? DataUtil.castInt(subjectIdEle.getAsString()) : -1;
            Routerfit.register(RouterApi.class).launchKeFuActivity(subjectId, professionId, professionId == -1 && subjectId == -1 ? 2 : 1);
        }


        @JavascriptInterface
        public void live(String jsonStr) {
            callAndroid(jsonStr,true,this::launchLive);
        }

        private void launchLive(JsonElement ele){
            // The id goes through castInt and back to a string, so the route gets the int form of
            // liveId.
            String liveId = ele.getAsJsonObject().get("liveId").getAsString();
            Routerfit.register(RouterApi.class).skipLiveActivity(String.valueOf(DataUtil.castInt(liveId)),false);
        }


        /**
         * Reads subjectId and month from the "data" object inside the given element and opens the
         * question screen. callbackKey is accepted but not used.
         */
        private void launchMonthlyExam(JsonElement ele,String callbackKey) {
            Timber.d("launchMonthlyExam  %s", ele.toString());

            JsonElement data = ele.getAsJsonObject().get("data");

            String subjectId = data.getAsJsonObject().get("subjectId").getAsString();
            String month = data.getAsJsonObject().get("month").getAsString();

            Routerfit.register(RouterApi.class).launchDoQuestionActivity(DataUtil.castInt(subjectId), -1, -1,
                    false, null, 8, month, new ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Object data) {
                    // The page reloads only for an OK result carrying a DoQuestionCallback; a
                    // reload failure is just logged.
                    if (resultCode == Activity.RESULT_OK) {
                        if (data instanceof DoQuestionCallback){
                            DoQuestionCallback callback = (DoQuestionCallback) data;
                            try {
                                webView.reload();
                            }catch (Exception e){
                                Timber.e(e);
                            }
                        }
                    }

                }
            });
        }


        /**
         * Same path as the monthly exam launch with different flags, and with no action on the
         * result.
         */
        private void launchMonthDetail(JsonElement ele) {

            Timber.d("launchMonthDetail  %s",ele.toString());
            JsonElement data = ele.getAsJsonObject().get("data");
            String subjectId = data.getAsJsonObject().get("subjectId").getAsString();
            String month = data.getAsJsonObject().get("month").getAsString();

            Routerfit.register(RouterApi.class).launchDoQuestionActivity(DataUtil.castInt(subjectId), -1, -1,
                    true, null, 9, month, new ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Object data) {}
            });
        }


        private void launchBindWX(JsonElement ele){
            Routerfit.register(RouterApi.class).skipBindWeixinActivity(false);
        }

        private void launchBindPhone(JsonElement ele){
            Routerfit.register(RouterApi.class).skipBindPhoneActivity(false);
        }


        @JavascriptInterface
        public void page(String jsonStr) {
            // pageName is required. Because isHandleCallBack is true, a success reply follows once
            // the chosen launcher returns.
            callAndroid(jsonStr,true,(ele)->{

                String pageName = ele.getAsJsonObject().get("pageName").getAsString();
                JsonElement pageParams = ele.getAsJsonObject().get("pageParams");
                // callbackKey defaults to "" and is passed on only to the monthly launcher.
                JsonElement callbackKeyEle = ele.getAsJsonObject().get("callbackKey");
                String callbackKey = callbackKeyEle != null ? callbackKeyEle.getAsString() : "";

                // pageParams, not the outer JSON, is handed to each launcher. An unknown pageName
                // throws, and callAndroid answers the page with the error.
                switch (pageName) {
                    case "product" : launchProduct(pageParams);break;
                    case "shopCart" : launchShopCart(pageParams);break;
                    case "exam" : launchExam(pageParams);break;
                    case "pay" : launchPay(pageParams);break;
                    case "login" : launchLogin(pageParams);break;
                    case "address" : launchAddress(pageParams);break;
                    case "coupon" : launchCoupon(pageParams);break;
                    case "order" : launchOrder(pageParams);break;
                    case "kefu" : launchKefu(pageParams);break;
                    case "live" : launchLive(pageParams);break;
                    case "monthly" : launchMonthlyExam(pageParams,callbackKey);break;
                    case "monthlyDetail" : launchMonthDetail(pageParams);break;
                    case "bindWX" : launchBindWX(pageParams);break;
                    case "bindTel" : launchBindPhone(pageParams);break;
                    default:
                        throw new RuntimeException("不支持的页面");
                }

            });
        }


        @JavascriptInterface
        public void profile(String jsonStr) {
            // Replies with platform, channel, device type, maker-model, OS release, app version,
            // the stored openid (empty if not set) and a device id.
            callAndroid(jsonStr,(json,callbackKey)->{
                Map<String,Object> data = new HashMap<>();
                data.put("platform_type",CommonConstant.PLATFORM_TYPE);
                data.put("channel",CommonConstant.CHANNEL);
                data.put("devtype","android");
                data.put("manufacturer",DeviceUtils.getManufacturer()+"-"+DeviceUtils.getModel());
                data.put("system_version",String.valueOf(Build.VERSION.RELEASE));
                // requireNonNull makes a missing app info throw instead of adding a null version;
                // the exception is caught by callAndroid and logged.
                data.put("app_version", Objects.requireNonNull(AppUtils.getAppInfo()).getVersionName());
                data.put("openid", (String)KVUtils.get("key_login_user_open_id",""));
                data.put("device_id",DeviceUtils.produceDeviceId());
                callJsByKeySuccess(callbackKey,data);
            });
        }


        @JavascriptInterface
        public void getMonthlyExamStatus(String jsonStr) {
            // subjectIds (an array) and month are required.
            callAndroid(jsonStr,(json,callbackKey)->{
                JsonArray subjectIds = json.getAsJsonObject().get("subjectIds").getAsJsonArray();
                String month = json.getAsJsonObject().get("month").getAsString();

                Map<String,Object> data = new HashMap<>();
                Map<String,Object> map = new HashMap<>();
                data.put("status",map);

                for (JsonElement subjectId : subjectIds) {
                    int subjectIdInt = DataUtil.castInt(subjectId.getAsString());
                    // The cache key is subject, -1 and month joined by underscores, so subject 12
                    // with month m gives "12_-1_m".
                    String key = String.format("%s_%s_%s",subjectIdInt,-1,month);
                    // Status 0 means no cached string for that subject and month, and 1 means one
                    // exists; the reply looks like {"status":{"12":1}}.
                    if (CommonUtil.isEmptyStr(CacheDiskUtils.getInstance().getString(key))){
                        map.put(String.valueOf(subjectIdInt),0);
                    } else {
                        map.put(String.valueOf(subjectIdInt),1);
                    }

                }

                callJsByKeySuccess(callbackKey,data);

            });


        }

        @JavascriptInterface
        public void upgrade(String jsonStr) {
            // Starts the version check with this activity as host, then replies with success.
            callAndroid(jsonStr,true,(json)->{
                Routerfit.register(ServiceApi.class).getCheckAppVersionProvider().check(WebViewActivity.this,true);
            });
        }

        @JavascriptInterface
        public void invokeOtherApp(String jsonStr) {
            callAndroid(jsonStr,(json,callbackKey)->{
                // type and copy_text are both required strings.
                String type = json.getAsJsonObject().get("type").getAsString();
                String copyText = json.getAsJsonObject().get("copy_text").getAsString();
                String copyTip = "复制成功";
                // Only "wx" is handled. On success the copy tip changes to the WeChat-specific
                // text; any other type shows a toast and gets an error reply.
                if ("wx".equals(type)){
                    if (CommonUtil.launchWeixin(App.getApp())){
                        callJsByKeySuccess(callbackKey,null);
                        copyTip = "复制微信号成功，去微信添加好友";
                    } else {
                        callJsByKeyError(callbackKey,"启动微信失败，请检查是否安装。");
                    }

                } else {
                    T.show("暂不支持");
                    callJsByKeyError(callbackKey,"暂不支持");
                }

                // The text is copied whenever it is non-empty, whatever the type or launch result,
                // using the plain tip unless WeChat was opened.
                if (CommonUtil.isNotEmptyStr(copyText)){
                    CommonUtil.copy(App.getApp(), copyText, copyTip);
                }

            });
        }

    }


    /**
     * Opens the page with only the url extra, so isPay stays false on this path.
     */
    public static void start(Activity context, String url){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }


    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        isLeave = true;
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // On a pay page, returning after having left closes the activity 200 ms later.
        if (isLeave && isPay){
            new Handler().postDelayed(()->{finish();},200);

        }

    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb handles the key first, for example going back in page history; only unhandled
        // keys reach the default.
        if (agentWeb.handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When there is no web history to go back through, the activity finishes directly.
        if (!agentWeb.back()){
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Every exit, including the pay auto-close and back navigation, reports RESULT_OK with
        // "ok" to the router caller.
        Routerfit.setResult(RESULT_OK,"ok");
        super.finish();
    }

    /**
     * Checks the tracked url field rather than webView.getUrl().
     */
    private boolean isAllowDomain(){
        return isAllowDomain(url);
    }

    /**
     * Accepts a host equal to an entry or ending in "." plus that entry. For example,
     * "m.examplesite.example" passes, while "badexamplesite.example" and empty or unparseable
     * addresses fail.
     */
    private boolean isAllowDomain(String url){
        if (CommonUtil.isEmptyStr(url)){
            return false;
        }

        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null){
            return false;
        }
        String host = httpUrl.host();
        Timber.d("host>>  %s",host);

        for (String item : allowDomain){
            // 只接受该域名本身或其子域名
            if (host.equals(item) || host.endsWith("." + item)){
                return true;
            }
        }

        return false;

    }

    @Override
    public String getScreenUrl() {
        return "webview/activity";
    }


    /**
     * Keeps the url field current and injects the bridge script after each page load.
     */
    private final  class CustomWebViewClient extends WebViewClient{

        /**
         * Calls window.zlapi.init only if api.js defined zlapi, and swallows any script error.
         */
        static final String jsString = "try{window.zlapi && window.zlapi.init();} catch(e) {}";

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Timber.d("url %s",url);
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(view, request);
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The url is updated before the allow-list check so the check uses the page that just
            // finished.
            WebViewActivity.this.url = url;
            if (isAllowDomain()){
                try {
                    InputStream inputStream = getAssets().open("api.js");
                    // The buffer is sized from available() and filled by one read, then decoded
                    // with the platform default charset.
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    inputStream.close();

                    String str = new String(buffer);
                    // Injecting api.js on allowed pages defines the zlapi side that callJsByKey
                    // calls into.
                    agentWeb.getJsAccessEntrace().callJs(str);
                } catch (IOException e) {
                    Timber.e(e);
                }
            } else {
                // On other pages the script-level zlapp global is overwritten with undefined.
                agentWeb.getJsAccessEntrace().callJs("zlapp = undefined;");
            }
            // Init runs only on allowed pages, after api.js has been injected.
            if (isAllowDomain()){
                agentWeb.getJsAccessEntrace().callJs(jsString);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set before the page loads so the allow-list checks during loading see the new
            // address.
            WebViewActivity.this.url = url;
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }


    private final  class CustomWebChromeViewClient extends WebChromeClient{
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Pay pages always show the payment title, whatever the page sends.
            if (isPay){
                setTitle("微信支付中..");
                return;
            }
            // Titles containing the site domain are skipped, which keeps the previous title,
            // "加载中.." at first.
            if (title.contains("examplesite.example")){
                return;
            }
            setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            Timber.d("progress  %s",newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output is copied to the debug log; the parent's return value is passed
            // on unchanged.
            Timber.d("console %s",consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

    }

}
