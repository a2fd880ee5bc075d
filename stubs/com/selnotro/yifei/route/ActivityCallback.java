// Stand-in for the Routerfit library (not served here): receives what a started activity passed to
// Routerfit.setResult when it finishes (RESULT_CANCELED and null if it never called setResult).
package com.selnotro.yifei.route;

public interface ActivityCallback {
    void onActivityResult(int resultCode, Object data);
}
