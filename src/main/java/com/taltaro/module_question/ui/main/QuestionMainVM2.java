/*
 * Builds the tab pages of the question bank's main screen. fetchSubFragmentDatas asks QuestionRepo
 * for a map of category to profession name to subject list. createTabsAndFragments picks one
 * profession's subjects and refills three index-aligned lists: tab titles, sub-fragments and
 * subject ids. measureTabWidth then decides which of two top layouts fits the titles, and the
 * lists and both flags go to the fragment's bindViewPager. A fetch is started by the subject check
 * on create, by a true login state, by a home refresh flag, by an OK result from subject choice,
 * and by onResume while nothing has rendered yet.
 */
package com.taltaro.module_question.ui.main;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.entity.Subject1Entity;
import com.taltaro.lib_core.http.model.DataCallback;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.NetworkUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_question.api.QuestionRepo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class QuestionMainVM2 extends BaseViewModel<QuestionMainFragment2> {

    /**
     * Both are set by measureTabWidth, which leaves exactly one of them true; both are false until
     * the first measurement.
     */
    private boolean showCtlTop1, showCtlTop2;

    public QuestionMainVM2(){
        // Built in the constructor so subjectChoose already exists when the view binds to it.
        createBindingCommond();
    }

    /**
     * Index-aligned with tabFragments and subjectIds: entry i of each list describes the same
     * subject.
     */
    private ArrayList<String> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private ArrayList<Integer> subjectIds = new ArrayList<>();

    public ObservableField<String> titleName = new ObservableField<>();
    /**
     * Maps each subject name to its profession name; entries are put but never removed here.
     */
    public ObservableArrayMap<String, String> titleMap = new ObservableArrayMap<>();

    /**
     * Becomes true once a response with data arrives, even when it produced no tabs.
     */
    private boolean isRender = false;
    /**
     * Lets onResume skip the resume that directly follows onCreate, because onCreate already hands
     * fetching to the check callback.
     */
    private boolean isOnCreate = false;
    /** The last fetch's answer; its observer goes when the next fetch starts. */
    private LiveData<DataCallback<Map<String, Map<String, ArrayList<Subject1Entity>>>>> mainLiveData;

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        super.onCreate(lifecycleOwner);

        isOnCreate = true;

        // The callback ignores both of its arguments and always refetches.
        Routerfit.register(ServiceApi.class).getCheckSelectSubjectProvider().check((isShow, intent) -> fetchSubFragmentDatas());

        // These observers follow the bound view's lifecycle, while the fetch observer uses the
        // activity.
        GlobalInit.getAppVM().loginState.observe(bindView, isLogin -> {
            Timber.tag("登录成功刷新页面").d("loginState==%s--->QuestionMainFragment2", isLogin);
            if (isLogin) {
                fetchSubFragmentDatas();
            }
        });

        GlobalInit.getAppVM().refreshHomePage.observe(bindView, isRefresh -> {
            if (isRefresh) {
                Timber.i("题库页面刷新");
                fetchSubFragmentDatas();
            }
        });
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // On the first resume after onCreate no fetch is made and the flag is cleared; later
        // resumes fetch only while isRender is still false.
        if(!isRender && !isOnCreate) fetchSubFragmentDatas();
        if(isOnCreate) isOnCreate = false;
    }

    public BindingCommand<View> subjectChoose;

    private void createBindingCommond() {
        subjectChoose = new BindingCommand<>(v -> {
            Routerfit.register(RouterApi.class).launchSubjectChooseActivity((resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK) {
                    fetchSubFragmentDatas();
                }
            });
        });
    }

    /**
     * Reads the saved profession id (0 if none is stored). If no profession matches that id, the
     * first non-null subject list in key order wins; otherwise only a profession whose name equals
     * the saved one is used. The method returns after the first match. If nothing matches, or the
     * map is null, the lists keep their earlier contents.
     */
    synchronized void createTabsAndFragments(Map<String, Map<String, ArrayList<Subject1Entity>>> categoryMap) {
        if (categoryMap == null) {
            return;
        }
        //取出用户所选的专业id
        int proId = (int) KVUtils.get("key_user_select_profession_id", 0);
        IdNameEntity define = ProfessionUtils.getProfessionById(proId);
        Set<String> categorys = categoryMap.keySet();
        for (String category : categorys) {
            Map<String, ArrayList<Subject1Entity>> seriesMap = categoryMap.get(category);
            // Empty or missing categories are skipped, so the search goes on into the next
            // category.
            if (seriesMap == null || seriesMap.size() == 0) {
                continue;
            }
            Set<String> series = seriesMap.keySet();

            for (String professionName : series) { //专业名
                ArrayList<Subject1Entity> subject1Entities = seriesMap.get(professionName);
                if (subject1Entities == null) {
                    continue;
                }
                //如果当前专业未确定，则用第一个专业
                if (define == null) {
                    titleName.set(professionName);

                    tabEntities.clear();
                    tabFragments.clear();
                    subjectIds.clear();
                    // Each subject adds its id, title and fragment at the same index; the
                    // fragment's local tag is the subject id as a string.
                    for (int k = 0; k < subject1Entities.size(); k++) {
                        Subject1Entity subject1Entity = subject1Entities.get(k);
                        subjectIds.add(subject1Entity.getSubjectId());
                        titleMap.put(subject1Entity.getSubjectName(), subject1Entity.getProfessionName());
                        tabEntities.add(subject1Entity.getSubjectName());
                        QuestionSubFragment questionSubFragment = QuestionSubFragment.instance(subject1Entity.getSubjectId(), subject1Entity.getProfessionId(), subject1Entity.getSubjectName());
                        questionSubFragment.setLocalTag(String.valueOf(subject1Entity.getSubjectId()));
                        tabFragments.add(questionSubFragment);
                    }
                    return;
                }
                //只展示保存专业 id的数据
                if (TextUtils.equals(professionName, define.getName())) {
                    titleName.set(professionName);

                    tabEntities.clear();
                    tabFragments.clear();
                    subjectIds.clear();
                    for (int k = 0; k < subject1Entities.size(); k++) {
                        Subject1Entity subject1Entity = subject1Entities.get(k);

                        subjectIds.add(subject1Entity.getSubjectId());
                        titleMap.put(subject1Entity.getSubjectName(), subject1Entity.getProfessionName());
                        tabEntities.add(subject1Entity.getSubjectName());
                        QuestionSubFragment questionSubFragment = QuestionSubFragment.instance(subject1Entity.getSubjectId(), subject1Entity.getProfessionId(), subject1Entity.getSubjectName());
                        questionSubFragment.setLocalTag(String.valueOf(subject1Entity.getSubjectId()));
                        tabFragments.add(questionSubFragment);
                    }
                    return;
                }
            }
        }
    }


    void fetchSubFragmentDatas() {
        // LiveData observe and removeObservers must run on the main thread, so the whole swap is
        // posted there.
        ArchTaskExecutor.getInstance().postToMainThread(() -> {
            // Dropping the old observer keeps a slower, earlier response from rebuilding the tabs
            // after a newer fetch.
            if (mainLiveData != null) mainLiveData.removeObservers(activity);
            mainLiveData = QuestionRepo.instance().fetchQuestionMain();
            mainLiveData.observe(activity, callback -> {
                if (callback.data != null) {
                    Timber.tag("调用").i("fetchSubFragmentDatas被调用");
                    // A raw cast; the callback data is treated as the nested category map.
                    createTabsAndFragments((Map) callback.data);
                    // With zero tabs no pager is bound, but isRender is still set below.
                    if(tabEntities != null && tabEntities.size() > 0){
                        measureTabWidth(tabEntities);
                        bindView.bindViewPager(tabEntities, tabFragments, subjectIds, showCtlTop1, showCtlTop2);
                    }
                    isRender = true;
                }else if (callback.error != null){
                    // An error shows the no-network view only when the network is down; other
                    // errors change nothing on screen.
                    if (!NetworkUtils.isAvailable()) {
                        bindView.showNoNetWorkView();
                    }
                }
            });
        });

    }

    /**
     * 测量专业名称的控件宽度,来设置 智能选择 布局是否显示
     */
    private synchronized void measureTabWidth(ArrayList<String> tabsEntities) {
        // Reset so that the flags left by an earlier tab set do not carry over.
        showCtlTop1 = false;
        showCtlTop2 = false;
        Paint mTextPaint = new Paint();
        mTextPaint.setTextSize(ScreenUtils.dip2px(16));

        float totalWidth = 0;
        boolean isWiderThanHalf = false;
        boolean isWiderThanThird = false;
        int size = tabsEntities.size();
        // Usable width is the screen width minus dip2px(30), or minus three or four times
        // dip2px(15) for two or three tabs. For example, with a width of 1080 and dip2px(15) = 45,
        // two tabs give 945, so the half is 472.5.
        float maxWidth = ScreenUtils.getScreenW() - ScreenUtils.dip2px(15 + 15);
        if (size == 2){
            maxWidth = ScreenUtils.getScreenW() - ScreenUtils.dip2px(15) * 3;
        }else if (size == 3){
            maxWidth = ScreenUtils.getScreenW() - ScreenUtils.dip2px(15) * 4;
        }

        float averageWidth2 = maxWidth / 2.0f;
        float averageWidth3 = maxWidth / 3.0f;

        for (int i = 0; i < size; i++) {
            float tabWidth = mTextPaint.measureText(tabsEntities.get(i));
            // These flags record whether any single title exceeds an even share of the width.
            if (tabWidth > averageWidth2) {
                isWiderThanHalf = true;
            }
            if (tabWidth > averageWidth3) {
                isWiderThanThird = true;
            }
            totalWidth += tabWidth;
        }
        // Four or more tabs always choose the first layout, whatever their widths.
        if (size > 3) {
            showCtlTop1 = true;
            return;
        }
        if (totalWidth < maxWidth) {
            // Because && binds tighter than ||, this reads as one tab, or two tabs with none over
            // half, or three with none over a third. For example, titles 200 and 300 wide against
            // 945 give a total of 500 and neither exceeds 472.5, so the result is top2; a 500-wide
            // title gives top1.
            if (size == 1 || size == 2 && !isWiderThanHalf ||
                    size == 3 && !isWiderThanThird) {
                showCtlTop2 = true;
            } else {
                showCtlTop1 = true;
            }
        } else {
            showCtlTop1 = true;
        }
    }

}
