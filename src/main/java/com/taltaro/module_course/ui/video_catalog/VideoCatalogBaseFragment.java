/*
 * Base for course catalog fragments: it holds the course detail and turns its videos into the
 * nested row models the catalog list shows. setData hands data over at once, or queues it until
 * onCreateView has built the view, and the first data decides whether subclasses start the class
 * or the video fragment. The buildVideoData overloads group videos into directory rows (type 4)
 * holding section rows (type 5) holding video rows (type 6), while loose videos become top-level
 * rows; other builders add recommendation, live and separator rows, and handleIsVisibleRoot
 * flattens a catalog with a single directory. Subclasses supply tab selection and the fragment
 * switches.
 */
package com.taltaro.module_course.ui.video_catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseDetail;
import com.taltaro.module_course.http.course.CourseDetailClass;
import com.taltaro.module_course.http.course.CourseDetailVideo;
import com.taltaro.module_course.ui.course.detail.adapter.CatalogVideoModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 视频目录碎片基类
 */
public abstract class VideoCatalogBaseFragment extends BaseFragment {
    /**
     * 碎片类型
     */
    public enum FragmentType {
        MAIN,
        VIDEO
    }
    protected FragmentManager fragmentManager;//碎片管理器
    protected boolean isOnlyVideoCatalog = false;//是否仅限视频目录
    /**
     * Set only by the one-argument constructor; it stays null with the default one.
     */
    protected String type;
    protected CourseDetail data;
    /**
     * handleData picks a child fragment only while this is null, so later setData calls just
     * replace the data.
     */
    protected FragmentType currentType;//碎片类型


    public VideoCatalogBaseFragment() {
    }

    public VideoCatalogBaseFragment(String type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and kept, so a recreated view reuses it; the child
        // fragment manager is fetched and executeCallback called only on that first inflation.
        if (null == root) {
            root = inflater.inflate(R.layout.fragment_course_detail_catalog, container, false);
            fragmentManager = getChildFragmentManager();

            executeCallback();
        }
        return root;
    }

    public void setData(CourseDetail data) {
        // Before the view exists the data is queued as a callback in createdCallbackList;
        // afterwards it is handled at once.
        if (getView() == null) {
            createdCallbackList.add((VoidCallback) () -> handleData(data));
        } else {
            handleData(data);
        }
    }

    //处理数据
    private void handleData(CourseDetail data) {
        this.data = data;

        Timber.d("目录数据触发更新  ClassStatus:" + data.getClassStatus());

        // First data only: ClassStatus 1 starts the class fragment, any other value the video
        // fragment.
        if (currentType == null) {// 初始化
            if (data.getClassStatus() == 1) {
                startClassFragment();
            } else {
                startVideoFragment();
            }
        }
    }

    /**
     * 封装视频列表(以目录)
     */
    protected void buildVideoData(List<Integer> rootIds, List<CatalogVideoModel> list) {
        // Videos come out in the course's own order, not rootIds order, and a video is built once
        // per matching id, so a duplicate id adds it twice. For rootIds [3] and videos with root
        // ids 3, 5, 3, the first and third are built under directory 3.
        if (data == null) return;
        if (data.getVideos() == null) return;
        for (CourseDetailVideo video : data.getVideos()) {
            for (int id : rootIds) {
                // A null root id never matches, and checking it first avoids unboxing null.
                if (video.getRootId() == null || video.getRootId() != id) continue;
                buildVideoData(video, list);
            }
        }
    }

    /**
     * 封装视频列表(不限目录)
     */
    protected void buildVideoData(List<CatalogVideoModel> list) {
        if (data == null) return;
        if (data.getVideos() == null) return;
        for (CourseDetailVideo video : data.getVideos()) {
            buildVideoData(video, list);
        }
    }

    /**
     * 封装子视频列表
     *
     * @param video 视频
     * @param list  列表
     */
    protected void buildVideoData(CourseDetailVideo video, List<CatalogVideoModel> list) {
        // Videos with neither a root nor a group id become top-level video rows with parent id -1.
        if (null == video.getRootId() && null == video.getGroupId()) {
            CatalogVideoModel model = new CatalogVideoModel();
            model.setParentId(-1);
            model.setId(video.getId());
            model.setType(6);// 视频
            model.setVideo(video);
            // 处理标题
            model.setTitle(handleVideoName(video));
            list.add(model);
        } else {// 带目录的视频
            CatalogVideoModel root_model = null;
            // Directory rows are looked up among the list's rows by root id, so videos of one root
            // share one directory row, placed where the first of them appeared.
            Optional<CatalogVideoModel> op = Stream.of(list).filter(value -> value.getType() == 4 && value.getId() == video.getRootId()).findFirst();
            if (op.isEmpty()) {
                root_model = new CatalogVideoModel();
                root_model.setId(video.getRootId());
                root_model.setType(4);// 目录
                root_model.setTitle(video.getRoot());
                root_model.setChildList(new ArrayList<>());
                // The free tip is decided when the row is created, from the data held at that
                // moment.
                root_model.setShowFreeTip(isShowFreeTip(root_model));// 显示免费标识
                list.add(root_model);
            } else {// 已经有数据了
                root_model = op.get();
            }

            if (null == video.getGroupId()) {// 不带小节
                CatalogVideoModel model = new CatalogVideoModel();
                model.setParentId(root_model.getId());
                model.setId(video.getId());
                model.setType(6);
                model.setVideo(video);
                // 处理标题
                model.setTitle(handleVideoName(video));
                root_model.getChildList().add(model);
            } else {
                CatalogVideoModel group_model = null;
                // Sections are searched only inside this directory's children, so a group id
                // shared by two directories yields a section row in each.
                Optional<CatalogVideoModel> op1 = Stream.of(root_model.getChildList()).filter(value -> value.getType() == 5 && value.getId() == video.getGroupId()).findFirst();
                if (op1.isEmpty()) {
                    group_model = new CatalogVideoModel();
                    group_model.setParentId(root_model.getId());
                    group_model.setId(video.getGroupId());
                    group_model.setType(5);// 小节
                    group_model.setTitle(video.getGroupName());
                    group_model.setChildList(new ArrayList<>());
                    group_model.setShowFreeTip(isShowFreeTip(group_model));// 显示免费标识
                    root_model.getChildList().add(group_model);
                } else {// 已经有数据了
                    group_model = op1.get();
                }

                CatalogVideoModel model = new CatalogVideoModel();
                model.setParentId(group_model.getId());
                model.setId(video.getId());
                model.setType(6);
                model.setVideo(video);
                // 处理标题
                model.setTitle(handleVideoName(video));
                group_model.getChildList().add(model);
            }
        }
    }

    /**
     * 处理数据
     */
    protected void handleData(List<CatalogVideoModel> list) {
        // 处理仅限一个目录时，隐藏目录显示次层级
        handleIsVisibleRoot(list);
    }

    /**
     * 封装课程推荐列表
     */
    protected void buildRecommendData(List<CatalogVideoModel> list) {
        // The recommendation row is framed by separator rows above and below; without a product
        // bind nothing is added.
        if (data.getProductBind() != null) { // 显示商品推荐
            buildSplitData(list);

            CatalogVideoModel model = new CatalogVideoModel();
            model.setType(2);
            model.setRecommend(data.getProductBind());
            model.getRecommend().setDescribe(data.getBindWord());
            list.add(model);

            buildSplitData(list);
        }
    }

    /**
     * 封装课程直播列表
     */
    protected void buildLiveData(List<CatalogVideoModel> list) {
        // A live row is followed by one separator; nothing is added when there is no live data.
        if (data.getLive() != null) { // 显示直播
            CatalogVideoModel model = new CatalogVideoModel();
            model.setType(7);
            model.setLive(data.getLive());
            list.add(model);

            buildSplitData(list);
        }
    }

    /**
     * 封装分割数据
     */
    protected void buildSplitData(List<CatalogVideoModel> list) {
        CatalogVideoModel model = new CatalogVideoModel();
        model.setType(3);
        list.add(model);
    }

    /**
     * 处理仅限一个目录时，隐藏目录显示次层级
     */
    protected void handleIsVisibleRoot(List<CatalogVideoModel> videoList) {
        // Only top-level directory rows count. With exactly one, its children get top-level
        // styling and take its place: [live, split, dir{g1, v2}] becomes [live, split, g1, v2].
        // Children are inserted after the index before the directory is removed, so the index
        // still points at it while its child list is read.
        List<Integer> rootIndexList = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getType() == 4)
                rootIndexList.add(i);
        }
        if (rootIndexList.size() == 1) {// 仅限一个目录
            int index = rootIndexList.get(0);
            for (CatalogVideoModel childModel : videoList.get(index).getChildList()) {
                childModel.setShowTopLevelStyle(true);
            }
            videoList.addAll(index + 1, videoList.get(index).getChildList());
            videoList.remove(index);
        }
    }

    /**
     * 处理视频标题
     */
    protected String handleVideoName(CourseDetailVideo video) {
        if (video == null) return "";
        StringBuilder builder = new StringBuilder();
        // 升级信息中的年份
        if (CommonUtil.isNotEmptyStr(video.getUpgradeInfo())) {
            // The upgrade info is parsed as JSON and its year field is put in front with two
            // spaces: {"year":"X"} and name Intro give "X  Intro".
            JsonElement jsonElement = GsonUtil.getJsonParser().parse(video.getUpgradeInfo());
            builder.append(jsonElement.getAsJsonObject().get("year").getAsString()).append("  ");
        }
        builder.append(video.getVideoName());
        return builder.toString();
    }

    /**
     * 是否显示免费标识
     */
    protected boolean isShowFreeTip(CatalogVideoModel model) {
        // Purchased courses and rows that are neither directory nor section get no tip. A
        // directory matches free entries of type root by root id; a section matches entries of
        // type group_name by group id.
        if (model == null || data == null || data.getFreeDir() == null) return false;
        if (data.getIsPurchased() == 1) return false;// 已购课程不需要显示了
        if (model.getType() != 4
                && model.getType() != 5) {
            return false;
        }
        if (model.getType() == 4) {
            return Stream.of(data.getFreeDir())
                    .filter(dir -> "root".equals(dir.getType()))
                    .anyMatch(dir -> dir.getRootId() == model.getId());
        } else if (model.getType() == 5) {
            return Stream.of(data.getFreeDir())
                    .filter(dir -> "group_name".equals(dir.getType()))
                    .anyMatch(dir -> dir.getGroupId() == model.getId());
        }
        return false;
    }

    /**
     * 设置标签
     *
     * @param fragmentType 碎片类型
     */
    public abstract void setTabSelection(FragmentType fragmentType);

    /**
     * 开始小节碎片
     */
    public abstract void startClassFragment();

    /**
     * 开始视频碎片
     */
    public abstract void startVideoFragment();

    /**
     * 开始视频碎片
     * @param url 播放地址
     * @param teacher 教师
     */
    public abstract void startVideoFragment(String url, CourseDetailClass.Teacher teacher);

    /**
     * 返回主碎片
     */
    public void backToMainFragment() {
        // Delegates to the subclass's tab switch with the MAIN type.
        setTabSelection(FragmentType.MAIN);
    }

    @Override
    protected String analyticsName() {
        // Uses the runtime subclass's simple name, so each catalog fragment is reported under its
        // own name.
        return getClass().getSimpleName();
    }
}
