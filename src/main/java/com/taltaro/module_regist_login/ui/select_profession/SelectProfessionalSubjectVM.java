/*
 * Fetches the full subject list when its lifecycle starts and turns the nested map into one
 * selectable row per inner key. The rows go into a RecyclerView with single selection. A tap
 * stores the chosen profession id in KVUtils and asks the server for gift-course configuration. If
 * the response has courses for that profession, the gift-course screen opens with a tab index;
 * otherwise the main screen opens and the activity finishes. tabEntities is shared by reference
 * with the adapter, and the fetch callback calls adapter.notifyDataSetChanged, so bindAdapter must
 * have run before data arrives.
 */
package com.taltaro.module_regist_login.ui.select_profession;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.GiftCourseResponseEntity;
import com.taltaro.lib_common.entity.Subject1Entity;
import com.taltaro.lib_common.entity.UserSubjectEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonCallback;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.http.model.DataCallback;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.api.LoginRegisterApi;
import com.taltaro.module_regist_login.entity.RequestGifeCourseEntity;
import com.taltaro.module_regist_login.entity.SelectProfessionEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * 选择专业科目VM
 */

public class SelectProfessionalSubjectVM extends BaseViewModel<SelectProfessionalSubjectActviity> {
    /**
     * Backing list handed to the adapter by reference; createTabs appends to this same instance so
     * a refresh shows new rows.
     */
    private ArrayList<SelectProfessionEntity> tabEntities;
    /**
     * Assigned only inside bindAdapter, so it stays null until data binding runs that command.
     */
    private BaseQuickAdapter<SelectProfessionEntity, BaseViewHolder> adapter;

    public SelectProfessionalSubjectVM() {
        super();
        tabEntities = new ArrayList<>();
    }

    /**
     * Executed by data binding with the layout's RecyclerView; it sets a vertical list, creates
     * the adapter and attaches the click handler.
     */
    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<SelectProfessionEntity, BaseViewHolder>(R.layout.item_select_profession, tabEntities) {

            @Override
            protected void convert(BaseViewHolder helper, SelectProfessionEntity item) {
                helper.setText(R.id.tv_name, item.getItem());
                // The selected flag drives both the view's selected state and the text colour:
                // white when selected, the title colour otherwise.
                helper.getView(R.id.tv_name).setSelected(item.isSelected());
                ((TextView) helper.getView(R.id.tv_name)).setTextColor(App.getSafeColor(item.isSelected() ? R.color.colorWhite : R.color.textTitle));
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one row stays selected: the tapped one is set true and every other row
                // false, so tapping row 2 of 4 clears rows 0, 1 and 3.
                SelectProfessionEntity item = tabEntities.get(position);
                for (int i = 0, size = tabEntities.size(); i < size; i++) {
                    if (i == position) {
                        item.setSelected(true);
                    } else {
                        tabEntities.get(i).setSelected(false);
                    }
                }
                // 其他条目的选中状态也已改变，需整体刷新
                adapter.notifyDataSetChanged();

                // The chosen id is saved before the gift-course request, so it is stored even when
                // that request fails.
                KVUtils.put("key_user_select_profession_id", Integer.valueOf(item.getProfession_id()));
                checkGiftCourse(item.getProfession_id());
            }
        });
    });

    /**
     * 检查赠送课程
     */
    void checkGiftCourse(final int professionId) {
        final int tabPosition = ListUtil.findFirstIndex(tabEntities, value -> value.getProfession_id() == professionId);

        // Collects only the response entries whose profession id matches the request.
        final List<GiftCourseResponseEntity> giftCourses = new ArrayList<>();
        RequestGifeCourseEntity requestEntity = new RequestGifeCourseEntity();
        requestEntity.setProfession_id(professionId);
        //如果有自定义渠道
        String courseGiftChannel = (String) KVUtils.get("KEY_COURSE_GIFT_CHANNEL", "");
        // A non-empty channel saved in KVUtils takes priority; an empty or missing value falls
        // back to CommonConstant.CHANNEL.
        if (CommonUtil.isNotEmptyStr(courseGiftChannel)) {
            requestEntity.setChannel(courseGiftChannel);
        } else {
            requestEntity.setChannel(CommonConstant.CHANNEL);
        }

        App.getRetrofit(LoginRegisterApi.class).fetchGiftCourse(requestEntity)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<List<GiftCourseResponseEntity>>() {
                    @Override
                    public void onNext(List<GiftCourseResponseEntity> responseEntity) {
                        if (responseEntity == null || responseEntity.size() == 0) {
                            // The log reports CommonConstant.CHANNEL even when a custom channel
                            // was sent.
                            Timber.e("赠送课程配置为空：渠道：%s,版本：%s", CommonConstant.CHANNEL, AppUtils.getAppInfo().getVersionName());
                            activeCourseFailed();
                            return;
                        }

                        for (GiftCourseResponseEntity giftCourse : responseEntity) {
                            if (giftCourse.getProfession_id() == professionId) {
                                giftCourses.add(giftCourse);
                            }
                        }

                        // If nothing matches, this takes the same exit as an empty configuration.
                        if (giftCourses.size() != 0) {
                            // Index is shifted by one: row 0 gives 1, row 3 gives 4, and a
                            // profession not found in the list (-1) gives 0.
                            Routerfit.register(RouterApi.class).skipGiftCourseActivity(giftCourses, tabPosition == -1 ? 0 : tabPosition + 1);
                        } else {
                            activeCourseFailed();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Any API or network error takes the same fallback as an empty
                        // configuration.
                        Timber.e("获取赠送课程失败：code=%s,msg=%s", e.code, e.message);
                        activeCourseFailed();
                    }
                });
    }

    /**
     * 激活课程失败
     */
    private void activeCourseFailed() {
        // Opens the main screen and then finishes this activity so it does not remain behind it.
        Routerfit.register(RouterApi.class).skipMainActivity(0, 0, true);
        activity.finish();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner lifecycleOwner) {
        super.onCreate(lifecycleOwner);
        // The subject list is requested as soon as the bound lifecycle reaches onCreate.
        fetchDatas();
    }

    /**
     * 获取全部科目列表
     */
    private void fetchDatas() {
        // Observed with the activity as LifecycleOwner; a callback with neither data nor error
        // does nothing.
        fetchCourseMain().observe(activity, callback -> {
            if (callback.data != null) {
                UserSubjectEntity entity = callback.data;
                // Appends to tabEntities without clearing it, so a second result would add its
                // rows again.
                createTabs(entity.subjectMap);
                adapter.notifyDataSetChanged();
            } else if (callback.error != null) {
                Timber.e(callback.error, "注册选择专业异常SelectProfessionalSubjectVM");
            }
        });
    }


    /**
     * 全部科目接口
     */
    public MutableLiveData<DataCallback<UserSubjectEntity>> fetchCourseMain() {
        MutableLiveData<DataCallback<UserSubjectEntity>> liveData = new MutableLiveData<>();
        // TypeToken keeps the generic HttpResult<UserSubjectEntity> type that CommonCallback needs
        // for parsing.
        Type type = new TypeToken<HttpResult<UserSubjectEntity>>() {
        }.getType();

        // Asynchronous GET with subject_type=1; CommonCallback fills liveData later, so the
        // returned LiveData is empty at first.
        OkGo.get(CommonConstant.HOST_API + "/wxpub/api/subject_all_v2")
                .params("subject_type", 1)
                .execute(new CommonCallback(liveData, type));
        return liveData;
    }

    void createTabs(Map<String, Map<String, ArrayList<Subject1Entity>>> subjectMap) {
        // Outer keys are used only to reach the inner maps; each inner key becomes one row, in map
        // iteration order.
        Iterator<String> siterator = subjectMap.keySet().iterator();
        while (siterator.hasNext()) {
            Map<String, ArrayList<Subject1Entity>> node = subjectMap.get(siterator.next());
            Iterator<String> iterator = node.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                ArrayList<Subject1Entity> entities = node.get(key);
                // Null or empty lists are skipped, since a row needs at least one Subject1Entity.
                if (entities == null || entities.size() == 0) {
                    continue;
                }
                // Only the first entity of each list supplies the row's subject name, profession
                // id and subject id.
                Subject1Entity entity = entities.get(0);
                // New rows start unselected; a row becomes selected only through a tap.
                SelectProfessionEntity tabEntity = new SelectProfessionEntity(false, key, entity.getSubjectName(), entity.getProfessionId(), entity.getSubjectId());
                tabEntities.add(tabEntity);
            }
        }
    }

}
