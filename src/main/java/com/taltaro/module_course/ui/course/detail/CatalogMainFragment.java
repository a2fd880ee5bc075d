/*
 * Shows a two-pane catalog: the left list holds the class sessions and the right list holds the
 * teachers of the selected session. Data enters through setData, which is queued on
 * createdCallbackList until the view exists and is replayed by executeCallback in onCreateView.
 * Both adapters keep references to dataList and teacherList, so the lists are changed in place and
 * then notified. The chosen class and teacher are copied into MainDetailActivity fields, and
 * tapping a teacher asks the parent VideoCatalogBaseFragment to open that teacher's videos.
 */
package com.taltaro.module_course.ui.course.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseDetailClass;
import com.taltaro.module_course.ui.course.detail.adapter.CatalogMainLeftAdapter;
import com.taltaro.module_course.ui.course.detail.adapter.CatalogMainRightAdapter;
import com.taltaro.module_course.ui.video_catalog.VideoCatalogBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class CatalogMainFragment extends BaseFragment {

  private static final String TAG = CatalogMainFragment.class.getSimpleName();

  /**
   * Cached so that a later onCreateView reuses the same inflated tree and adapters instead of
   * inflating again.
   */
  private View root;
  private RecyclerView recyclerViewLeft;
  private RecyclerView recyclerViewRight;

  /**
   * The left adapter holds this exact list, so it is cleared and refilled, never reassigned;
   * teacherList plays the same role for the right adapter.
   */
  private List<CourseDetailClass> dataList = new ArrayList<>();
  private List<CourseDetailClass.Teacher> teacherList = new ArrayList<>();

  /**
   * 目前选中的班次对象
   */
  private CourseDetailClass currentSelectDetail;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Wiring happens only on first creation, and queued setData work runs only after initView has
    // attached the adapters that handleData notifies.
    if (root == null) {
      root = inflater.inflate(R.layout.fragment_course_detail_catalog_main,container,false);
      initView(root);
      executeCallback();
    }
    return root;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  public void setData(List<CourseDetailClass> list) {
    // handleData dereferences the recycler adapters, so before the view exists the call is queued
    // rather than run.
    if (getView() == null) {
      createdCallbackList.add(() -> {
        handleData(list);
      });
    } else {
      handleData(list);
    }
  }

  private void handleData(List<CourseDetailClass> list) {
    dataList.clear();
    dataList.addAll(list);
    Objects.requireNonNull(recyclerViewLeft.getAdapter()).notifyDataSetChanged();
    Timber.tag(TAG).d("班次左侧数据触发更新");

    // An empty list clears the left pane but leaves the previous teachers and currentSelectDetail
    // untouched.
    if (!dataList.isEmpty()) {
      CourseDetailClass first = setDefaultSelect(list);
      // Only the chosen class is marked selected here; flags on other items are not cleared by
      // this method.
      first.setSelected(true);

      teacherList.clear();
      teacherList.addAll(first.getTeachers());
      currentSelectDetail = first;
      Objects.requireNonNull(recyclerViewRight.getAdapter()).notifyDataSetChanged();
    }
  }

  /**
   * Picks the first item with isDefault, else the item at index 0, and records its id and name on
   * the host activity. For example, [A, B(default), C(default)] yields B. The list must be
   * non-empty because of get(0).
   */
  private CourseDetailClass setDefaultSelect(List<CourseDetailClass> list) {
    // 如果有默认班级，必须先设置默认班级，再给选中状态。
    CourseDetailClass defaultClass = null;
    for (CourseDetailClass cdc : list) {
      if (cdc.isDefault()) {
        defaultClass = cdc;
        break;
      }
    }
    if (defaultClass == null) {
      defaultClass = list.get(0);
    }

    if (getActivity() instanceof MainDetailActivity) {
      MainDetailActivity activity = (MainDetailActivity) getActivity();
      activity.currentClassId = defaultClass.getClassId();
      activity.currentClassName = defaultClass.getClassName();
    }
    return defaultClass;
  }

  /**
   * Replaces the right pane with the given teachers and remembers the class so that a later
   * startVideoFragment can prefix its title.
   */
  public void selectLeftClass(CourseDetailClass currentSelectDetail, List<CourseDetailClass.Teacher> list) {
    teacherList.clear();
    teacherList.addAll(list);
    this.currentSelectDetail = currentSelectDetail;
    Objects.requireNonNull(recyclerViewRight.getAdapter()).notifyDataSetChanged();
  }

  /**
   * Builds the title from class and teacher; for example, class "Class 1" and teacher "Li" give
   * "Class 1-Li老师课程". Without a parent fragment nothing happens, and the activity's teacher fields
   * stay unchanged.
   */
  public void startVideoFragment(CourseDetailClass.Teacher teacher) {
    if (getParentFragment() != null) {
      String fragTitle = teacher.getTeacherName() + "老师课程";
      if (currentSelectDetail != null) {
        fragTitle = currentSelectDetail.getClassName() + "-" + fragTitle;
      }

      ((VideoCatalogBaseFragment) getParentFragment()).startVideoFragment(fragTitle, teacher);
      // 记录当前选中的班次老师
      if (getActivity() instanceof MainDetailActivity) {
        MainDetailActivity activity = (MainDetailActivity) getActivity();
        activity.currentTeacherId = teacher.getTeacherId();
        activity.currentTeacherName = teacher.getTeacherName();
      }
    }
  }

  /**
   * Both adapters receive this fragment so that item taps can call back into selectLeftClass and
   * startVideoFragment.
   */
  private void initView(View root) {
    recyclerViewLeft = root.findViewById(R.id.recyclerView_left);
    recyclerViewRight = root.findViewById(R.id.recyclerView_right);

    recyclerViewLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerViewRight.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerViewLeft.setAdapter(new CatalogMainLeftAdapter(this,dataList));
    recyclerViewRight.setAdapter(new CatalogMainRightAdapter(this,teacherList));
  }

  @Override
  protected String analyticsName() {
    return getClass().getName();
  }
}
