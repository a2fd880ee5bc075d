/*
 * Shows the catalog of a downloaded course by switching between a class list and a video list held
 * in two child fragments. setTabSelection hides the shown child and shows the other, adding each
 * child on first use. The start methods switch first, then build the rows and hand them to the
 * child. currentType, fragmentManager, data and isOnlyVideoCatalog are inherited from
 * VideoCatalogBaseFragment and link these steps.
 */
package com.taltaro.module_course.ui.video_offline;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseDetailClass;
import com.taltaro.module_course.ui.course.detail.CatalogMainFragment;
import com.taltaro.module_course.ui.course.detail.adapter.CatalogVideoModel;
import com.taltaro.module_course.ui.video_catalog.VideoCatalogBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog of a downloaded course: the class list and the list of downloaded videos, switched
 * inside R.id.fragment as the detail page's catalog does.
 */
public class VideoCatalogFragment extends VideoCatalogBaseFragment {

    /**
     * Created once per fragment instance and reused, so switching never builds a new child.
     */
    private final CatalogMainFragment mainFragment = new CatalogMainFragment();
    private final CatalogVideoFragment videoFragment = new CatalogVideoFragment();

    @Override
    public void setTabSelection(FragmentType type) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // currentType is null only before the first switch on this instance.
        if (currentType == null) {
            // Children Android restored with a recreated screen are dropped; the new ones take their place.
            for (Fragment restored : fragmentManager.getFragments()) fragmentTransaction.remove(restored);
        }
        // Hiding rather than removing keeps the hidden child and its list alive for the next
        // switch.
        if (currentType != null) {
            fragmentTransaction.hide(currentType == FragmentType.MAIN ? mainFragment : videoFragment);
        }
        currentType = type;
        if (type == FragmentType.MAIN) {
            // Adding a fragment that is already added throws IllegalStateException, so each child
            // is added only once.
            if (!mainFragment.isAdded()) {
                fragmentTransaction.add(R.id.fragment, mainFragment);
            }
            fragmentTransaction.show(mainFragment);
        } else {
            if (!videoFragment.isAdded()) {
                fragmentTransaction.add(R.id.fragment, videoFragment);
            }
            fragmentTransaction.show(videoFragment);
        }
        // Unlike commit, this does not throw when called after the host has saved its state, but
        // the change can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void startClassFragment() {
        // The transaction is only scheduled, so setData can reach the child before it is attached;
        // the child has to accept data in that state.
        setTabSelection(FragmentType.MAIN);
        mainFragment.setData(data.getClasses());
    }

    @Override
    public void startVideoFragment() {
        // Marks the catalog as video-only, which makes clickBack return false.
        isOnlyVideoCatalog = true;
        setTabSelection(FragmentType.VIDEO);
        List<CatalogVideoModel> dataList = new ArrayList<>();
        buildVideoData(dataList);
        handleData(dataList);
        videoFragment.setData(dataList);
    }

    @Override
    public void startVideoFragment(String title, CourseDetailClass.Teacher teacher) {
        setTabSelection(FragmentType.VIDEO);
        List<CatalogVideoModel> dataList = new ArrayList<>();
        // Header row, type 1, carrying the title, placed before the teacher's videos.
        CatalogVideoModel model = new CatalogVideoModel();
        model.setType(1);
        model.setTitle(title);
        dataList.add(model);
        // Only the groups bound to this teacher become rows; isOnlyVideoCatalog is left as it was,
        // so a value set earlier carries over.
        buildVideoData(teacher.getBindDirs(), dataList);
        handleData(dataList);
        videoFragment.setData(dataList);
    }

    /**
     * Back from the video list returns to the class list when the course has classes.
     */
    public boolean clickBack() {
        // Back is consumed only when this fragment and the video child are both visible and a
        // class list exists to return to.
        if (isVisible() && videoFragment.isVisible() && !isOnlyVideoCatalog) {
            backToMainFragment();
            return true;
        }
        return false;
    }
}
