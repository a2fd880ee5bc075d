/*
 * Hosts two child fragments in one container and switches between a class list
 * (CatalogMainFragment) and a video catalog (CatalogVideoFragment). Each start method first picks
 * the child through setTabSelection, then fills it with data built by base-class helpers. The
 * order of the builder calls sets the order of the rows in the list. clickBack returns from the
 * video catalog to the class list, except when the catalog was opened as a video-only view.
 */
package com.taltaro.module_course.ui.course.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseDetailClass;
import com.taltaro.module_course.ui.course.detail.adapter.CatalogVideoModel;
import com.taltaro.module_course.ui.video_catalog.VideoCatalogBaseFragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VideoCatalogFragment extends VideoCatalogBaseFragment {

    private CatalogMainFragment mainFragment; //主页面
    private CatalogVideoFragment videoFragment; //视频页面
    /**
     * Largest container height recorded so far; it is applied as the minimum height so switching
     * children does not shrink the area.
     */
    private int minHeight = 0;

    /**
     * Both children are created once per instance and reused on every switch.
     */
    public VideoCatalogFragment() {
        this.mainFragment = new CatalogMainFragment();
        this.videoFragment = new CatalogVideoFragment();
    }

    public VideoCatalogFragment(String type) {
        super(type);
        this.mainFragment = new CatalogMainFragment();
        this.videoFragment = new CatalogVideoFragment();
    }

    @Override
    protected String analyticsName() {
        // Appends type to the class name, so each catalog type reports under its own name.
        return getClass().getName() + type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the root only once; later calls return the cached view, and executeCallback
        // runs only on that first creation.
        if (null == this.root) {
            this.root = inflater.inflate(R.layout.fragment_course_detail_catalog, container, false);
            this.fragmentManager = getChildFragmentManager();
            executeCallback();
        }
        return this.root;
    }

    @Override
    public void setTabSelection(FragmentType type) {
        FrameLayout frameLayout = root.findViewById(R.id.fragment);
        int h = frameLayout.getHeight();
        // The minimum only grows. A height above the screen height is capped at the screen height
        // minus 130dp; for example, a 2000px screen at density 3 gives 2000 − 390 = 1610.
        if (h > minHeight) {
            if (h > ScreenUtils.getScreenH()) {
                minHeight = ScreenUtils.getScreenH() - ScreenUtils.dip2px(130);
            } else {
                minHeight = h;
            }
            frameLayout.setMinimumHeight(minHeight);
        }
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        // Hides the outgoing child with a slide whose direction depends on which child it is. On
        // the first call currentType is null, so nothing is hidden and no animation is set.
        if (null != this.currentType) {
            if (this.currentType == FragmentType.MAIN) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left);
                fragmentTransaction.hide(this.mainFragment);
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right);
                fragmentTransaction.hide(this.videoFragment);
            }
        }
        this.currentType = type;
        switch (type) {
            case MAIN:
                // Adds each child only the first time it is shown; later switches just show the
                // existing instance.
                if (!mainFragment.isAdded()) {
                    fragmentTransaction.add(R.id.fragment, this.mainFragment);
                }
                fragmentTransaction.show(this.mainFragment);
                break;
            case VIDEO:
                if (!videoFragment.isAdded()) {
                    fragmentTransaction.add(R.id.fragment, this.videoFragment);
                }
                fragmentTransaction.show(this.videoFragment);
                break;
        }
        //添加进堆栈
        fragmentTransaction.addToBackStack(null);
        // Commits even after the host state has been saved, at the cost that this transaction can
        // be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void startVideoFragment(String vid, CourseDetailClass.Teacher videoData) {
        Timber.d("跳转至视频目录 >> %s", vid);
        setTabSelection(FragmentType.VIDEO);
        List<CatalogVideoModel> dataList = new ArrayList<>();
        CatalogVideoModel model = new CatalogVideoModel();
        model.setType(1);
        model.setTitle(vid);
        dataList.add(model);
        buildLiveData(dataList);//构建直播列表
        buildVideoData(videoData.getBindDirs(), dataList);//构建视频列表
        buildRecommendData(dataList);//构建推荐列表
        handleData(dataList);
        videoFragment.setData(dataList);
    }

    @Override
    public void startVideoFragment() {
        Timber.d("打开视频目录");
        // Marks the catalog as video-only so clickBack will not switch back to the class list.
        isOnlyVideoCatalog = true;
        setTabSelection(FragmentType.VIDEO);
        ArrayList<CatalogVideoModel> dataList = new ArrayList<>();
        buildLiveData(dataList);//构建直播列表
        buildVideoData(dataList);//构建视频列表
        buildRecommendData(dataList);//构建推荐列表
        handleData(dataList);
        videoFragment.setData(dataList);
    }

    @Override
    public void startClassFragment() {
        Timber.d("打开班次目录");
        setTabSelection(FragmentType.MAIN);
        mainFragment.setData(data.getClasses());
    }

    /**
     * Returns true when it consumed the back press by showing the class list again.
     */
    public boolean clickBack() {
        if (isVisible() && videoFragment.isVisible() && !isOnlyVideoCatalog) {
            backToMainFragment();
            return true;
        }
        return false;
    }
}
