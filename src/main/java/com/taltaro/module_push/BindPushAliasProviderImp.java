/*
 * Bridges the app's push-service interface to the UMeng push agent and tag manager held by
 * PushApp. Adding or deleting an alias, and enabling or disabling push, go straight through and
 * only log the result. Adding tags keeps a JSON list of bound tags in key-value storage, sends
 * only tags not yet in that list, and writes the merged list back when UMeng reports success.
 */
package com.taltaro.module_push;

import com.umeng.message.IUmengCallback;
import com.umeng.message.UTrack;
import com.taltaro.lib_common.service.IBindPushAliasProvider;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_core.utils.KVUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BindPushAliasProviderImp implements IBindPushAliasProvider {

    /**
     * Storage key for the JSON array of tags already bound successfully.
     */
    public static final String TAGS_CACHE_KEY = "push_tags";

    @Override
    public void addAlias(String alias) {

        // Aliases are registered under the alias type "user"; deleteAlias passes the same type so
        // the pair matches.
        PushApp.getPushAgent().addAlias(alias, "user", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String message) {
                Timber.i("友盟绑定别名：" + success + "--->" + message);
            }
        });
    }

    @Override
    public void deleteAlias(String alias) {

        PushApp.getPushAgent().deleteAlias(alias, "user", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String message) {
                Timber.i("友盟删除别名：" + success + "--->" + message);
            }
        });
    }

    @Override
    public void addTag(String... tags) {
        if (tags == null) {
            return;
        }
        List<String> list = GsonUtil.toListString((String) KVUtils.get(TAGS_CACHE_KEY, ""));

        List<String> addList = new ArrayList<>();
        for (String s : tags) {
            // Duplicates are checked against the cache only, not within tags, so the same new tag
            // passed twice is added to addList twice. For example, cache [a] and tags (a, b) give
            // addList [b].
            if (ListUtil.findFirstIndex(list, o -> o.equals(s)) == -1) {
                addList.add(s);
            }
        }

        if (addList.isEmpty()) {
            Timber.d("推送标签绑定 本次无新增");
            return;
        }

        // The cache is updated only inside the success callback, so tags from a failed call are
        // sent again on the next addTag.
        PushApp.getTagManager().addTags((isSuccess, result) -> {
            if (isSuccess) {
                Timber.i("推送标签绑定成功 %s", addList.toString());
                list.addAll(addList);
                KVUtils.put(TAGS_CACHE_KEY, GsonUtil.get().toJson(list));
            } else {
                Timber.e("推送标签绑定失败 %s", result.errors);
            }
        }, addList.toArray(new String[0]));
    }

    @Override
    public void disablePush() {
        PushApp.getPushAgent().disable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {
                Timber.e("关闭推送失败：%s,%s", s, s1);
            }
        });
    }

    @Override
    public void enablePush() {
        PushApp.getPushAgent().enable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {
                Timber.e("开启友盟推送失败：%s,%s", s, s1);
            }
        });
    }
}
