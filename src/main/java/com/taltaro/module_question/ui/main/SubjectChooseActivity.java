/*
 * Shows a two-pane subject picker: industries on the left, and on the right the subjects of the
 * selected industry grouped by profession. One request loads every subject for the user, flattens
 * them into a shared list and derives the unique industries, with the first one selected. Choosing
 * an industry rebuilds the right pane from that same list. Tapping a subject stores the choice in
 * key-value storage, fetches its question config, then returns the subject id as the result and
 * closes. The adapters read the activity's lists directly, so each change to a list is followed by
 * notifyDataSetChanged.
 */
package com.taltaro.module_question.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.entity.Subject1Entity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivitySubjectChooseBinding;
import com.taltaro.module_question.databinding.ItemSubjectChooseLeftBinding;
import com.taltaro.module_question.databinding.ItemSubjectChooseRightBinding;
import com.taltaro.module_question.databinding.ItemSubjectChooseRightGridBinding;
import com.taltaro.module_question.entity.QuestionMainEntity;
import com.taltaro.module_question.entity.SubjectChooseLeftEntity;
import com.taltaro.module_question.entity.SubjectChooseRightEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SubjectChooseActivity extends BaseVMActivity<ActivitySubjectChooseBinding, BaseViewModel<SubjectChooseActivity>> {

    /**
     * Industry rows for the left pane; exactly one row is marked selected, and onBindViewHolder
     * colors rows by that flag.
     */
    private List<SubjectChooseLeftEntity> leftList = new ArrayList<>();
    /**
     * Profession groups for the currently selected industry, rebuilt from scratch by loadRightData
     * on each industry change.
     */
    private List<SubjectChooseRightEntity> rightList = new ArrayList<>();
    /**
     * Every subject from every group in the response, flattened; loadRightData filters this list
     * by industry.
     */
    private List<Subject1Entity> list = new ArrayList<>();

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_subject_choose;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public BaseViewModel<SubjectChooseActivity> bindViewModel(ActivitySubjectChooseBinding binding) {

        // Returns no view model; the screen calls its APIs directly.
        return null;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("科目分类");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.recyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewLeft.setAdapter(new LeftAdapter());
        binding.recyclerViewRight.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewRight.setAdapter(new RightAdapter());
        // Runs after both adapters are attached, so the response handlers can refresh them.
        query();
    }

    private void query() {
        App.getRetrofit(HttpCommonApi.class).getUserAllSubjects1(0)
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(map -> {

                    // The raw response is saved through ProfessionUtils before it is flattened.
                    ProfessionUtils.saveProfessionDatas(map);
                    // The response nests subjects two maps deep; null or empty inner maps and null
                    // lists are skipped, so only real subjects reach the flat list.
                    for (String key : map.keySet()) {
                        Map<String, ArrayList<Subject1Entity>> map1 = map.get(key);
                        if (map1 != null && map1.size() != 0) {
                            for (String key1 : map1.keySet()) {
                                ArrayList<Subject1Entity> dataList = map1.get(key1);
                                if (dataList != null) {
                                    list.addAll(dataList);
                                }
                            }
                        }
                    }

                    // Collapses the flat list to one entry per industry id, which is enough to
                    // read each industry's id and name.
                    ArrayList<Subject1Entity> distinctList = ListUtil.distinct(list, (entity1, entity2) -> entity1.getIndustryId() == entity2.getIndustryId());
                    for (int i = 0; i < distinctList.size(); i++) {
                        Subject1Entity entity = distinctList.get(i);
                        SubjectChooseLeftEntity vm = new SubjectChooseLeftEntity();
                        vm.setIndustryId(entity.getIndustryId());
                        vm.setIndustryName(entity.getIndustryName());
                        // Only the first industry starts selected, matching the initial
                        // loadRightData call for index 0.
                        vm.setSelect(i == 0);
                        leftList.add(vm);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<Map<String, Map<String, ArrayList<Subject1Entity>>>>() {
                    @Override
                    public void onNext(Map<String, Map<String, ArrayList<Subject1Entity>>> map) {

                        Objects.requireNonNull(binding.recyclerViewLeft.getAdapter()).notifyDataSetChanged();
                        // With no subjects there is no industry to load, so the right pane stays
                        // empty.
                        if (!leftList.isEmpty()) {
                            loadRightData(leftList.get(0).getIndustryId());
                        }
                    }
                });
    }

    private void loadRightData(int industryId) {
        // Picks this industry's subjects out of the flat list and sorts them by getSort in
        // descending order, so higher sort values appear first.
        List<Subject1Entity> collect = Stream.of(list).filter(entity -> entity.getIndustryId() == industryId).collect(Collectors.toList());
        Collections.sort(collect, (entity1, entity2) -> entity2.getSort() - entity1.getSort());

        // Cleared before regrouping; otherwise groups from the previous industry would stay on
        // screen.
        rightList.clear();
        for (Subject1Entity entity : collect) {

            // Linear lookup for an existing group with this profession. Example: professions A, B,
            // A in sorted order give groups [A with 2 subjects, B with 1], and groups keep the
            // order of their first subject.
            int index = ListUtil.findFirstIndex(rightList, entity2 -> entity2.getProfessionId() == entity.getProfessionId());
            SubjectChooseRightEntity vm;
            if (index == -1) {
                vm = new SubjectChooseRightEntity();
                vm.setIndustryId(entity.getIndustryId());
                vm.setProfessionId(entity.getProfessionId());
                vm.setProfessionName(entity.getProfessionName());
                rightList.add(vm);
            } else {
                vm = rightList.get(index);
            }

            // Each subject is appended to its group in sorted order, which later fixes its grid
            // slot.
            vm.getItems().add(entity);
        }

        Objects.requireNonNull(binding.recyclerViewRight.getAdapter()).notifyDataSetChanged();
    }

    class LeftAdapter extends RecyclerView.Adapter<LeftViewHolder> {

        @NonNull
        @Override
        public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSubjectChooseLeftBinding b = DataBindingUtil.inflate(LayoutInflater.from(SubjectChooseActivity.this), R.layout.item_subject_choose_left, parent, false);
            return new LeftViewHolder(b);
        }

        @Override
        public void onBindViewHolder(@NonNull LeftViewHolder holder, int position) {

            // The selected row gets the primary background, and every other row the secondary one.
            holder.b.layoutMain.setBackgroundColor(loadColor(leftList.get(position).isSelect() ? R.color.background : R.color.backgroundSecondary));
            holder.b.setVm(leftList.get(position));
        }

        @Override
        public int getItemCount() {
            return leftList.size();
        }
    }


    class LeftViewHolder extends RecyclerView.ViewHolder {
        ItemSubjectChooseLeftBinding b;

        public LeftViewHolder(ItemSubjectChooseLeftBinding binding) {
            super(binding.getRoot());
            this.b = binding;
            final View.OnClickListener listener = view -> {

                // Taken at click time rather than at construction, because a holder is rebound to
                // different rows as it is recycled.
                int position = getAdapterPosition();
                // Clears every flag first so that only the tapped industry ends up selected.
                for (SubjectChooseLeftEntity entity : leftList) {
                    entity.setSelect(false);
                }
                leftList.get(position).setSelect(true);

                loadRightData(leftList.get(position).getIndustryId());
                // Redraws every left row, because the previous selection's background must change
                // too.
                Objects.requireNonNull(SubjectChooseActivity.this.binding.recyclerViewLeft.getAdapter()).notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            };

            binding.layoutMain.setOnClickListener(listener);
        }
    }

    class RightAdapter extends RecyclerView.Adapter<RightViewHolder> {

        @NonNull
        @Override
        public RightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSubjectChooseRightBinding b = DataBindingUtil.inflate(LayoutInflater.from(SubjectChooseActivity.this), R.layout.item_subject_choose_right, parent, false);
            return new RightViewHolder(b);
        }

        @Override
        public void onBindViewHolder(@NonNull RightViewHolder holder, int position) {

            SubjectChooseRightEntity entity = rightList.get(position);
            holder.b.setVm(rightList.get(position));
            // Holders are recycled, so grid rows added by an earlier bind are removed before
            // rebuilding; without this, rows would pile up.
            holder.b.layoutItem.removeAllViews();

            // Each grid row shows up to two subjects
            for (int i = 0; i <= (entity.getItems().size() / 2); i++) {

                ItemSubjectChooseRightGridBinding b = DataBindingUtil.inflate(LayoutInflater.from(SubjectChooseActivity.this), R.layout.item_subject_choose_right_grid, null, false);

                if (entity.getItems().size() > i * 2) {

                    Subject1Entity subject1Entity1 = entity.getItems().get(i * 2);
                    if (subject1Entity1 != null) {
                        // A slot is made visible only when a subject fills it, so an odd last item
                        // leaves the second slot as the layout defines it.
                        b.layout1.setVisibility(View.VISIBLE);
                        b.text1.setText(subject1Entity1.getSubjectName());

                        b.layout1.setOnClickListener(v -> {
                            itemOnCLick(subject1Entity1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }

                    if (entity.getItems().size() > i * 2 + 1) {

                        Subject1Entity subject1Entity2 = entity.getItems().get(i * 2 + 1);
                        if (subject1Entity2 != null) {
                            b.layout2.setVisibility(View.VISIBLE);
                            b.text2.setText(subject1Entity2.getSubjectName());

                            b.layout2.setOnClickListener(v -> {
                                itemOnCLick(subject1Entity2);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                        }
                    }

                    // The row is added only when at least its first slot index exists, which drops
                    // the extra pass for even counts.
                    holder.b.layoutItem.addView(b.getRoot());
                }
            }
        }

        @Override
        public int getItemCount() {
            return rightList.size();
        }

        /**
         * Saves the subject name, subject id and profession id before the request, so they are
         * stored whatever the request does.
         */
        void itemOnCLick(Subject1Entity subject1Entity) {

            Timber.d("选择了 %s", subject1Entity.getSubjectName());
            KVUtils.put("key_user_select_question_subject", subject1Entity.getSubjectName());
            KVUtils.put("key_user_select_subject_id", subject1Entity.getSubjectId());
            KVUtils.put("key_user_select_profession_id", subject1Entity.getProfessionId());

            App.getRetrofit(QuestionApi.class).getQuestions(subject1Entity.getSubjectId())
                    .compose(RxUtils.httpResponseTransformer())
                    .doOnNext(new Consumer<QuestionMainEntity>() {
                        @Override
                        public void accept(QuestionMainEntity questionMainEntity) throws Exception {
                            // Stores the fetched solution config; the error path below stores 0
                            // instead, so the key is written on failure too.
                            KVUtils.put("key_subject_solution_config", questionMainEntity.solution_config);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KVUtils.put("key_subject_solution_config", 0);
                        }
                    })
                    .as(RxUtils.autoDisposeConverter(SubjectChooseActivity.this))
                    .subscribe(new CommonObserver<QuestionMainEntity>() {
                        @Override
                        public void onNext(QuestionMainEntity entity) {
                            // Success and error both return RESULT_OK with the subject id and
                            // close the screen, so a failed config fetch still completes the
                            // selection.
                            Routerfit.setResult(Activity.RESULT_OK, subject1Entity.getSubjectId());
                            SubjectChooseActivity.this.finish();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            Routerfit.setResult(Activity.RESULT_OK, subject1Entity.getSubjectId());
                            SubjectChooseActivity.this.finish();
                        }
                    });

        }
    }

    class RightViewHolder extends RecyclerView.ViewHolder {

        ItemSubjectChooseRightBinding b;

        public RightViewHolder(ItemSubjectChooseRightBinding binding) {
            super(binding.getRoot());
            this.b = binding;
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Analytics properties for this screen, built by SensorsUtils from a fixed page label.
        return SensorsUtils.trackSubject("题库科目选择");
    }

    @Override
    public String getScreenUrl() {
        // Fixed screen path reported to analytics for this activity.
        return "0101/question/subject/choose/activity";
    }
}
