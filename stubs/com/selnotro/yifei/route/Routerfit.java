// Stand-in for the Routerfit router library (not served here): turns @Go/@Extra API interfaces into
// activity launches (with in-memory result callbacks) or service-provider instances, using route tables
// found through java.util.ServiceLoader.
package com.selnotro.yifei.route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import com.selnotro.yifei.annotation.Extra;
import com.selnotro.yifei.annotation.Go;
import com.selnotro.yifei.ioc.AInterceptorInject;
import com.selnotro.yifei.ioc.RouteInject;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Routerfit {
    private static final String TAG = "Routerfit";
    /** Intent extra that ties a started activity to the ActivityCallback waiting for it. */
    private static final String EXTRA_REQUEST_ID = "routerfit.request_id";

    private static final Map<String, Class<?>> routes = new ConcurrentHashMap<>();
    private static final List<RouteInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private static final Map<Integer, ActivityCallback> callbacks = new ConcurrentHashMap<>();
    private static final Map<Integer, Result> results = new ConcurrentHashMap<>();
    private static final AtomicInteger lastRequestId = new AtomicInteger();
    /** Live activities, oldest first; the last one is the top. Guarded by itself. */
    private static final List<Activity> activities = new ArrayList<>();
    private static volatile Application application;

    private Routerfit() {
    }

    private static final class Result {
        final int code;
        final Object data;

        Result(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    /** Loads and merges every route and interceptor table, and starts tracking activities. */
    public static synchronized void init(Application app) {
        Map<String, Class<?>> newRoutes = new HashMap<>();
        for (RouteInject table : load(RouteInject.class)) {
            try {
                Map<String, Class<?>> map = table.getRouteMap();
                if (map != null) newRoutes.putAll(map);
            } catch (RuntimeException | LinkageError e) {
                Log.w(TAG, "skipping route table " + table.getClass().getName() + ": " + e);
            }
        }
        TreeMap<Integer, Class<?>> interceptorClasses = new TreeMap<>();
        for (AInterceptorInject table : load(AInterceptorInject.class)) {
            try {
                Map<Integer, Class<?>> map = table.getAInterceptors();
                if (map != null) interceptorClasses.putAll(map);
            } catch (RuntimeException | LinkageError e) {
                Log.w(TAG, "skipping interceptor table " + table.getClass().getName() + ": " + e);
            }
        }
        List<RouteInterceptor> newInterceptors = new ArrayList<>();
        for (Class<?> c : interceptorClasses.values()) {
            try {
                newInterceptors.add((RouteInterceptor) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                Log.w(TAG, "skipping interceptor " + c.getName() + ": " + e);
            }
        }
        routes.clear();
        routes.putAll(newRoutes);
        interceptors.clear();
        interceptors.addAll(newInterceptors);

        if (application != app) {
            // A new application (e.g. a new test) starts with no activities and no pending callbacks.
            synchronized (activities) {
                activities.clear();
            }
            callbacks.clear();
            results.clear();
            application = app;
            app.registerActivityLifecycleCallbacks(new Tracker());
        }
    }

    private static <S> List<S> load(Class<S> type) {
        List<S> found = new ArrayList<>();
        Iterator<S> it = ServiceLoader.load(type, type.getClassLoader()).iterator();
        int errors = 0;
        while (errors < 100) {
            try {
                if (!it.hasNext()) break;
                found.add(it.next());
            } catch (ServiceConfigurationError e) {
                errors++;
                Log.w(TAG, "skipping " + type.getSimpleName() + " entry: " + e.getMessage());
            }
        }
        return found;
    }

    /** Returns an implementation of the API interface whose @Go methods open their routes. */
    @SuppressWarnings("unchecked")
    public static <T> T register(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                (proxy, method, args) -> invoke(api, proxy, method, args));
    }

    /** Records the result that the current top activity hands back to its ActivityCallback. */
    public static void setResult(int resultCode, Object data) {
        Activity top = top();
        int id = top == null ? 0 : requestId(top);
        if (id != 0 && callbacks.containsKey(id)) {
            results.put(id, new Result(resultCode, data));
        }
    }

    private static Object invoke(Class<?> api, Object proxy, Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "Routerfit proxy for " + api.getName();
            }
        }
        Class<?> returnType = method.getReturnType();
        boolean returnsBoolean = returnType == boolean.class || returnType == Boolean.class;
        Go go = method.getAnnotation(Go.class);
        String path = go == null ? null : go.value();
        Class<?> target = path == null ? null : routes.get(path);
        if (target == null) {
            Log.w(TAG, "no target for path " + path);
            return returnsBoolean ? Boolean.FALSE : emptyProvider(returnType);
        }

        if (!Activity.class.isAssignableFrom(target)) {
            // A service provider: a fresh instance of the registered class.
            return returnType.cast(target.getDeclaredConstructor().newInstance());
        }

        Bundle extras = new Bundle();
        ActivityCallback callback = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; args != null && i < args.length; i++) {
            if (callback == null && ActivityCallback.class.isAssignableFrom(types[i])) {
                callback = (ActivityCallback) args[i];
                continue;
            }
            for (Annotation a : annotations[i]) {
                if (a instanceof Extra && !((Extra) a).value().isEmpty()) {
                    putExtra(extras, ((Extra) a).value(), args[i]);
                }
            }
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            boolean started = navigate(path, target, extras, callback);
            return returnsBoolean ? started : null;
        }
        ActivityCallback cb = callback;
        new Handler(Looper.getMainLooper()).post(() -> navigate(path, target, extras, cb));
        return returnsBoolean ? Boolean.TRUE : null;
    }

    @SuppressWarnings("unchecked")
    private static void putExtra(Bundle b, String key, Object v) {
        if (v == null) {
            return;
        } else if (v instanceof String) {
            b.putString(key, (String) v);
        } else if (v instanceof Integer) {
            b.putInt(key, (Integer) v);
        } else if (v instanceof Boolean) {
            b.putBoolean(key, (Boolean) v);
        } else if (v instanceof Long) {
            b.putLong(key, (Long) v);
        } else if (v instanceof Float) {
            b.putFloat(key, (Float) v);
        } else if (v instanceof Double) {
            b.putDouble(key, (Double) v);
        } else if (v instanceof int[]) {
            b.putIntArray(key, (int[]) v);
        } else if (v instanceof String[]) {
            b.putStringArray(key, (String[]) v);
        } else if (v instanceof Parcelable) {
            b.putParcelable(key, (Parcelable) v);
        } else if (v instanceof List) {
            ArrayList<Object> list = new ArrayList<>((List<?>) v);
            if (allOf(list, Parcelable.class)) {
                b.putParcelableArrayList(key, (ArrayList<Parcelable>) (ArrayList<?>) list);
            } else if (allOf(list, Integer.class)) {
                b.putIntegerArrayList(key, (ArrayList<Integer>) (ArrayList<?>) list);
            } else if (allOf(list, String.class)) {
                b.putStringArrayList(key, (ArrayList<String>) (ArrayList<?>) list);
            } else {
                b.putSerializable(key, list);
            }
        } else if (v instanceof Serializable) {
            b.putSerializable(key, (Serializable) v);
        } else {
            Log.w(TAG, "extra " + key + " of type " + v.getClass().getName() + " cannot go in an Intent; skipped");
        }
    }

    private static boolean allOf(List<?> list, Class<?> type) {
        for (Object o : list) {
            if (!type.isInstance(o)) return false;
        }
        return true;
    }

    /** Runs on the main thread. */
    private static boolean navigate(String path, Class<?> target, Bundle extras, ActivityCallback callback) {
        Activity top = top();
        Context from = top != null && !top.isFinishing() ? top : application;
        if (from == null) {
            Log.w(TAG, "Routerfit.init was not called and no activity is open; cannot open " + path);
            return false;
        }
        for (RouteInterceptor interceptor : interceptors) {
            if (interceptor.intercept(from, path, extras)) {
                Log.i(TAG, "navigation to " + path + " stopped by " + interceptor.getClass().getName());
                return false;
            }
        }
        Intent intent = new Intent(from, target);
        intent.putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        int id = 0;
        if (callback != null) {
            id = lastRequestId.incrementAndGet();
            intent.putExtra(EXTRA_REQUEST_ID, id);
            callbacks.put(id, callback);
        }
        try {
            from.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            if (id != 0) callbacks.remove(id);
            Log.w(TAG, "cannot open " + path, e);
            return false;
        }
    }

    private static Activity top() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    private static int requestId(Activity activity) {
        Intent intent = activity.getIntent();
        return intent == null ? 0 : intent.getIntExtra(EXTRA_REQUEST_ID, 0);
    }

    /** Hands the recorded result (or RESULT_CANCELED) to the callback waiting for this activity, once. */
    private static void deliver(Activity activity) {
        int id = requestId(activity);
        if (id == 0) return;
        ActivityCallback callback = callbacks.remove(id);
        Result result = results.remove(id);
        if (callback == null) return;
        if (result == null) {
            callback.onActivityResult(Activity.RESULT_CANCELED, null);
        } else {
            callback.onActivityResult(result.code, result.data);
        }
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        private void moveToTop(Activity a) {
            synchronized (activities) {
                activities.remove(a);
                activities.add(a);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            moveToTop(a);
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
            moveToTop(a);
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a.isFinishing()) deliver(a);
        }

        @Override
        public void onActivityStopped(Activity a) {
            if (a.isFinishing()) deliver(a);
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            synchronized (activities) {
                activities.remove(a);
            }
            // A configuration change recreates the activity with the same intent, so keep waiting.
            if (!a.isChangingConfigurations()) deliver(a);
        }
    }

    /**
     * For a provider path with no target (its module is not in the app): a provider whose methods do
     * nothing, answer false/0/null, and hand out an empty Fragment where one is asked for.
     */
    private static Object emptyProvider(Class<?> type) {
        if (!type.isInterface()) {
            return null;
        }
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class || r == long.class || r == short.class || r == byte.class) return 0;
            if (r.isAssignableFrom(androidx.fragment.app.Fragment.class)) return new androidx.fragment.app.Fragment();
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return type.getName() + " (no target)";
                }
            }
            return null;
        });
    }
}
