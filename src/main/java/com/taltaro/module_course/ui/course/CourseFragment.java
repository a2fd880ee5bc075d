/*
 * Shows the user's courses as one pager tab per subject, after a fixed all-courses tab, and swaps
 * in a login prompt when signed out. onViewCreated picks the start state from the stored login
 * flag, then follows the app-wide loginState and refreshHomePage LiveData to rebuild or hide the
 * content. fetchSubFragmentDatas loads the profession/subject map and saves it through
 * ProfessionUtils. On the main thread, createTab then fills the parallel title and fragment lists
 * that bindViewPager hands to the tab layout. currentTabPosition is shared by initParam, pager
 * swipes, the subject popup and bindViewPager, so the selected tab survives a reload.
 */
package com.taltaro.module_course.ui.course;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMFragment;
import com.taltaro.lib_common.entity.Subject1Entity;
import com.taltaro.lib_common.entity.UserSubjectEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.view.ShowTopClassPopupWindow;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.http.model.DataCallback;
import com.taltaro.lib_core.utils.NetworkUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.CourseUnlogin;
import com.taltaro.module_course.databinding.FragmentCourseBinding;
import com.taltaro.module_course.http.CourseRepo;
import com.taltaro.module_course.ui.couse_homepage.CourseMainAllFragment;
import com.taltaro.module_course.ui.couse_homepage.CourseSubFragment;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CourseFragment extends BaseVMFragment<FragmentCourseBinding, BaseViewModel<CourseFragment>> implements ScreenAutoTracker {
    public static final String PAGE_ID="0202";
    public static final String PAGE_TITLE="我的课程";
    /**
     * Tab titles, index-aligned with tabFragments: entry i names fragment i, so both must be
     * cleared and filled together.
     */
    private ArrayList<String> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Selected tab index, written by initParam, page swipes and the popup, and reapplied after
     * each pager rebuild.
     */
    private int currentTabPosition = 0;
    /** The last fetch's answer; its observer goes when the next fetch starts. */
    private LiveData<DataCallback<UserSubjectEntity>> mainLiveData;
    /**
     * Built lazily on the first menu tap and reused, so its selection listener is attached only
     * once.
     */
    private ShowTopClassPopupWindow popupView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParam(Bundle bundle) {
        // Bundle.getInt gives 0 when "currentPosition" is absent, which selects the all-courses
        // tab.
        if (bundle!=null)
        currentTabPosition = bundle.getInt("currentPosition");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_course;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("我的课程");
        binding.ivMenu.setOnClickListener(view -> {
            // Passes the live tab list, so the popup shows the titles from the latest fetch.
            showProfessionPopup(binding.ctlTop, tabEntities, currentTabPosition);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index in step with swipes, so the popup and a later rebuild start from
                // the visible tab.
                currentTabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showProfessionPopup(View view, ArrayList<String> professions, int currentIndex) {
        if (popupView == null) {
            popupView = (ShowTopClassPopupWindow) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoOpenSoftInput(true)
                    .asCustom(new ShowTopClassPopupWindow(getContext()));
            popupView.setOnEventListener((customPopWindow, currentPosition) -> {
                customPopWindow.dismiss();
                currentTabPosition = currentPosition;
                // Shows the subject picked in the popup by selecting its tab in ctlTop.
                binding.ctlTop.setCurrentTab(currentTabPosition, true);
            });
        }
        // A second menu tap while the popup is open closes it instead of reopening it.
        if (popupView.isShow()) {
            popupView.dismiss();
        } else {
            popupView.show(professions, currentIndex);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Timber.tag("登录成功刷新页面").d("onViewCreated--->CourseFragment");
        // Sets the first state from the stored flag; the observers below handle later logins,
        // logouts and refresh requests.
        if (!SettingUtils.getLoginState()) {
            addUnloginView();
        } else {
            Timber.tag("登录成功刷新页面").d("首次--->CourseFragment");
            removeUnloginView();
            fetchSubFragmentDatas();
        }

        GlobalInit.getAppVM().loginState.observe(this, aBoolean -> {
            Timber.tag("登录成功刷新页面").d("loginState==%s--->CourseFragment", aBoolean);
            if (aBoolean) {
                removeUnloginView();
                // fetchSubFragmentDatas removes the previous observer first, so repeated login or
                // refresh events replace the data listener instead of adding one per event.
                fetchSubFragmentDatas();
            } else {
                addUnloginView();
            }
        });

        GlobalInit.getAppVM().refreshHomePage.observe(this, aBoolean->{
            // Refresh requests are ignored while logged out, so the login prompt stays in place.
            if(aBoolean && SettingUtils.getLoginState()){
                Timber.i("课程页面刷新");
                fetchSubFragmentDatas();
            }
        });
    }

    /**
     * The response is handled on the disk IO executor. createTab and the view updates are posted
     * to the main thread, so tabEntities and tabFragments are only filled and read there.
     */
    private void fetchSubFragmentDatas() {
        if (mainLiveData != null) mainLiveData.removeObservers(this);
        mainLiveData = CourseRepo.instance()
                .fetchCourseMain();
        mainLiveData.observe(this, response -> {
                    ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
                        if (response.data != null && response.data.subjectMap != null) {
                            // Saving runs on the disk IO thread; only the tab building is posted
                            // back, since it touches views and the tab lists.
                            ProfessionUtils.saveProfessionDatas(response.data.subjectMap);
                            ArchTaskExecutor.getInstance().postToMainThread(() -> {
                                createTab(response.data.subjectMap);
                                if(tabFragments.size()>0) bindViewPager();
                            });
                        } else if (response.error != null) {
                            // 未联网
                            if (!NetworkUtils.isAvailable()) {
                                // With no connection the retry view is shown and the API error
                                // code is not checked.
                                ArchTaskExecutor.getInstance().postToMainThread(this::showNoNetWorkView);
                                return;
                            }
                            if (response.error instanceof ApiException) {
                                // Code 1001 from the API shows the login prompt; any other error
                                // leaves the screen unchanged.
                                if (((ApiException) response.error).code == 1001) {
                                    ArchTaskExecutor.getInstance().postToMainThread(this::addUnloginView);
                                }
                            }
                        }
                    });
                });
    }

    private void createTab(Map<String, Map<String, ArrayList<Subject1Entity>>> datas) {
        tabEntities.clear();
        tabFragments.clear();
        // The all-courses tab always sits at index 0, and subject tabs follow from index 1.
        tabEntities.add("全部");
        tabFragments.add(CourseMainAllFragment.instance());
        // Tabs follow the map's iteration order. For example, {A: {x: [e1], y: []}} yields the
        // titles "全部" and "x". y is skipped because its list is empty, and x's fragment gets e1's
        // profession id.
        for (String professionName : datas.keySet()) {
            Map<String, ArrayList<Subject1Entity>> subjectData = datas.get(professionName);
            for (String subjectName : subjectData.keySet()) {
                ArrayList<Subject1Entity> subjects = subjectData.get(subjectName);
                if (subjects != null && subjects.size() != 0) {
                    Subject1Entity first = subjects.get(0);
                    tabEntities.add(subjectName);
                    tabFragments.add(CourseSubFragment.instance(first.getProfessionId(), subjectName));
                }
            }
        }
    }

    private void addUnloginView() {
        binding.view.setVisibility(View.VISIBLE);
        binding.unlogin.setVisibility(View.VISIBLE);
        // A new layout is inflated on each call; removeAllViews keeps only one copy in the
        // container.
        CourseUnlogin view = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_course_unlogin, null, false);
        binding.unlogin.removeAllViews();
        binding.unlogin.addView(view.getRoot());
        view.goLogin.setOnClickListener(v -> {
            Routerfit.register(RouterApi.class).skipLoginWithWeiXinActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void removeUnloginView() {
        binding.view.setVisibility(View.GONE);
        binding.unlogin.setVisibility(View.GONE);
    }

    private void bindViewPager() {
        String[] pages = tabEntities.toArray(new String[0]);
        try {
            // If the tab layout throws, the error is logged with both list sizes and the tab
            // selection below is skipped.
            binding.ctlTop.setViewPager(binding.vpContainer,
                    true,
                    pages,
                    getChildFragmentManager(),
                    tabFragments);
        } catch (Exception e) {
            Timber.e(e, "setViewPager  toArray=%s tabFragments=%s", pages.length, tabFragments.size());
            return;
        }
        // When ListUtil.isCheckOver flags currentTabPosition against tabEntities, the index is
        // only logged. Otherwise the remembered tab is selected again, e.g. after a refresh that
        // rebuilt the same tabs.
        if (ListUtil.isCheckOver(tabEntities, currentTabPosition)) {
            Timber.e("数组越界了 %s %s", currentTabPosition, tabEntities);
        } else {
            binding.ctlTop.setCurrentTab(currentTabPosition);
        }
    }

    @Override
    protected String analyticsName() {
        return this.getClass().getName();
    }

    @Override
    public boolean isOpenAnalytics() {
        return false;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Screen tracking properties come from SensorsUtils.trackSubject with PAGE_TITLE.
        return SensorsUtils.trackSubject(PAGE_TITLE);
    }

    void showNoNetWorkView() {
        binding.noNetwork.getRoot().setVisibility(View.VISIBLE);
        // Retry hides the no-network view and runs a full fetch again, which replaces the previous
        // LiveData observer.
        binding.noNetwork.btnRetry.setOnClickListener((View v) -> {
            binding.noNetwork.getRoot().setVisibility(View.GONE);
            fetchSubFragmentDatas();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected BaseViewModel<CourseFragment> bindViewModel() {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }
}
