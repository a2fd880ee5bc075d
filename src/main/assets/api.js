/*
 * JS side of the app bridge, injected by WebViewActivity on allowed domains, then zlapi.init().
 *
 * Page -> app: zlapi.call(method, params, callback) sends JSON.stringify(params plus a fresh
 * callbackKey) to the Java object window.zlapp (zlapp.<method>(json)). Shortcuts:
 * zlapi.share(params, callback), zlapi.profile(callback), ...
 * App -> page: the app answers with zlapi.callback(callbackKey, result), result being
 * {ret: 0 | 1, errmsg, data} (or its JSON text); the callback kept under that key gets it once.
 * zlapi.ready(fn) runs fn once init() has run (at once if it already has); init() also
 * dispatches the "zlapiready" event on document.
 */
(function (w) {
    if (w.zlapi && w.zlapi.__bridge) {
        return; // already injected into this page: keep its pending callbacks
    }
    var callbacks = {}, seq = 0, inited = false, readyFns = [];

    function call(method, params, callback) {
        if (typeof params === 'function') {
            callback = params;
            params = {};
        }
        var key = 'zl_' + (++seq) + '_' + new Date().getTime();
        var msg = {};
        for (var k in (params || {})) {
            if (Object.prototype.hasOwnProperty.call(params, k)) msg[k] = params[k];
        }
        msg.callbackKey = key;
        var app = w.zlapp;
        if (!app || typeof app[method] !== 'function') {
            if (callback) callback({ret: 1, errmsg: 'unsupported method: ' + method});
            return null;
        }
        if (callback) callbacks[key] = callback;
        app[method](JSON.stringify(msg));
        return key;
    }

    var zlapi = {
        __bridge: true,
        call: call,
        init: function () {
            if (inited) return;
            inited = true;
            var fns = readyFns;
            readyFns = [];
            for (var i = 0; i < fns.length; i++) {
                try { fns[i](zlapi); } catch (e) { console.error(e); }
            }
            try { document.dispatchEvent(new Event('zlapiready')); } catch (e) {}
        },
        ready: function (fn) {
            if (inited) fn(zlapi); else readyFns.push(fn);
        },
        callback: function (key, result) {
            var cb = callbacks[key];
            if (!cb) return;
            delete callbacks[key];
            if (typeof result === 'string') {
                try { result = JSON.parse(result); } catch (e) { result = {ret: 1, errmsg: result}; }
            }
            cb(result || {ret: 1, errmsg: 'empty result'});
        }
    };

    ['getMethods', 'share', 'product', 'shopCart', 'exam', 'pay', 'login', 'address', 'coupon',
        'order', 'kefu', 'live', 'page', 'profile', 'getMonthlyExamStatus', 'upgrade',
        'invokeOtherApp'].forEach(function (m) {
        zlapi[m] = function (params, callback) { return call(m, params, callback); };
    });

    w.zlapi = zlapi;
})(window);
