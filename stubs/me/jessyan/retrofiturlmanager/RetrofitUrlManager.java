// Stand-in for the RetrofitUrlManager library (not served here): an OkHttp interceptor that points requests
// at another scheme/host/port, either the domain named by their "Domain-Name" header or the global domain.
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    private static final String TAG = "RetrofitUrlManager";
    private static final String DOMAIN_NAME_HEADER = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;
    private final Interceptor interceptor = this::rewrite;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void setGlobalDomain(String url) {
        globalDomain = parse(url);
    }

    public void putDomain(String domainName, String url) {
        domains.put(domainName, parse(url));
    }

    private static HttpUrl parse(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("not a valid http(s) url: " + url);
        return parsed;
    }

    private okhttp3.Response rewrite(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String name = request.header(DOMAIN_NAME_HEADER);
        HttpUrl target;
        if (name != null) {
            builder.removeHeader(DOMAIN_NAME_HEADER);
            target = domains.get(name);
            if (target == null) Log.w(TAG, "no domain registered as \"" + name + "\"; url left as is");
        } else {
            target = globalDomain;
        }
        if (target != null) {
            // Only scheme, host and port come from the target, so a path in the registered URL is
            // dropped. The library also puts such a path in front of the request's path.
            builder.url(request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build());
        }
        return chain.proceed(builder.build());
    }
}
