/*
 * Lets the user write and save a note for one exam question. On first show it loads the note list
 * from the disk cache under cacheKey, or from QuestionApi on a miss. It then fills the editor from
 * the entry whose q matches questionId. Saving posts that one note to the server. Only after the
 * server accepts it does saveCache patch the loaded list and write it back to the cache, so a
 * later cached load shows the new text. The questionNotesReps field carries the loaded list
 * between loading and saving.
 */
package com.taltaro.module_question.ui.question;

import static com.taltaro.lib_common.utils.CommonUtil.isEmptyStr;
import static com.taltaro.lib_common.utils.CommonUtil.isNotEmptyStr;
import static com.taltaro.lib_common.utils.TimeUtil.getTimestamp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityDoQuestionNotesBinding;
import com.taltaro.module_question.entity.QuestionNotesRep;
import com.taltaro.module_question.entity.QuestionNotesReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SensorsDataIgnoreTrackAppViewScreen
public class DoQuestionNotesActivity extends BaseVMActivity<ActivityDoQuestionNotesBinding, BaseViewModel<DoQuestionNotesActivity>> {

    /**
     * These fields identify the question whose note is edited. Each defaults to -1 when its intent
     * extra is absent, and subjectId, examId and examType also pick which note list the server
     * returns.
     */
    public int subjectId;
    public int examId;
    public int examType;
    public int questionId;
    /**
     * Disk-cache key for the whole note list; it may be null, and every cache write is skipped
     * while it is null or empty.
     */
    public String cacheKey;

    @Override
    public String getScreenUrl() {
        return "/question/do/notes/activity";
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        subjectId = intent.getIntExtra("subjectId", -1);
        examId = intent.getIntExtra("examId", -1);
        examType = intent.getIntExtra("examType", -1);
        questionId = intent.getIntExtra("questionId", -1);
        cacheKey = intent.getStringExtra("cacheKey");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_do_question_notes;
    }

    @Override
    public BaseViewModel<DoQuestionNotesActivity> bindViewModel(ActivityDoQuestionNotesBinding binding) {
        // No view model is used: this screen calls QuestionApi itself and keeps its state in
        // fields.
        return null;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> finish());
        binding.actionBar.title.setText("习题笔记");
        binding.actionBar.textMenu.setText("保存");
        binding.actionBar.textMenu.setTextColor(loadColor(R.color.textActiveBlue));
        // Empty text is rejected with a toast before any request, so this button never sends or
        // caches an empty note.
        binding.actionBar.textMenu.setOnClickListener(v -> {
            String content = binding.edit.getText().toString();
            if (isEmptyStr(content)) {
                T.show("没有内容哦");
                return;
            }
            save(content);
        });

    }

    /**
     * Sends one question whose notes field is a JSON array holding a single object with t, the
     * current timestamp as a string, and c, the text. The cache and the edit-time label change
     * only in onNext, so a request that never reaches onNext leaves both as they were.
     */
    public void save(String content) {
        QuestionNotesReq req = new QuestionNotesReq();
        req.setQuestions(new ArrayList<>());

        QuestionNotesReq.QuestionsBean questionsBean = new QuestionNotesReq.QuestionsBean();
        questionsBean.setCreateTime(getTimestamp());
        questionsBean.setExamId(examId);
        questionsBean.setExamType(examType);
        questionsBean.setSubjectId(subjectId);
        questionsBean.setQuestionId(questionId);

        List<Map<String, Object>> notesList = new ArrayList<>();
        Map<String, Object> noteMap = new HashMap<>();
        noteMap.put("t", String.valueOf(getTimestamp()));
        noteMap.put("c", content);

        notesList.add(noteMap);
        questionsBean.setNotes(GsonUtil.get().toJson(notesList));
        req.getQuestions().add(questionsBean);

        App.getRetrofit(QuestionApi.class)
                .saveQuestionNotes(req)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        T.show("保存成功");
                        saveCache(content);
                        binding.textTime.setVisibility(View.VISIBLE);
                        binding.textTime.setText(String.format("编辑于：%s", TimeUtil.getTimeStr("yyyy-MM-dd HH:mm:ss", getTimestamp())));
                    }
                });

    }

    /**
     * The first load passes false, so a cached copy is preferred over the network.
     */
    @Override
    public void viewCreated() {
        super.viewCreated();
        get(false);
    }

    /**
     * With refresh false, a list cached under cacheKey is shown and no request is made. Otherwise,
     * or on a cache miss, the list is fetched for this subject and exam, and if it is non-empty it
     * is kept in the field, cached and shown.
     */
    public void get(boolean refresh) {
        if (!refresh) {
            questionNotesReps = (ArrayList<QuestionNotesRep>) CacheDiskUtils.getInstance().getSerializable(cacheKey);
            if (questionNotesReps != null) {
                refresh(questionNotesReps);
                return;
            }
        }
        App.getRetrofit(QuestionApi.class)
                .getQuestionNotes(subjectId, examId, examType)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<ArrayList<QuestionNotesRep>>() {
                    @Override
                    public void onNext(ArrayList<QuestionNotesRep> questionNotesReps) {
                        // Empty results leave the field, cache and editor untouched, so every list
                        // this method stores has the element 0 that refresh and saveCache read.
                        if (questionNotesReps.isEmpty()) {
                            return;
                        }
                        DoQuestionNotesActivity.this.questionNotesReps = questionNotesReps;
                        if (isNotEmptyStr(cacheKey)) {
                            CacheDiskUtils.getInstance().put(cacheKey, questionNotesReps);
                        }
                        refresh(questionNotesReps);
                    }
                });
    }

    /**
     * Only the first response element is searched. The entry whose q equals questionId has its n
     * JSON parsed into maps, and the first map's c fills the editor while its t fills the
     * edit-time label.
     */
    private void refresh(ArrayList<QuestionNotesRep> questionNotesReps) {
        ListUtil.find(questionNotesReps.get(0).getQuestions(),
                      it -> questionId == it.getQ(),
                      it -> {
                          List<Map<String, Object>> maps = GsonUtil.toListMap(it.getN());
                          if (maps.isEmpty()) {
                              return;
                          }
                          String c = DataUtil.castString(maps.get(0).get("c"));
                          int t = DataUtil.castInt(maps.get(0).get("t"));
                          binding.edit.setText(c);
                          // A non-positive t hides the label rather than formatting it.
                          if (t > 0) {
                              binding.textTime.setVisibility(View.VISIBLE);
                              binding.textTime.setText(String.format("编辑于：%s", TimeUtil.getTimeStr("yyyy-MM-dd HH:mm:ss", t)));
                          } else {
                              binding.textTime.setVisibility(View.GONE);
                          }
                      });
    }

    /**
     * Last loaded note list, from cache or network. It is null until a load stores one, and until
     * then saveCache does nothing.
     */
    private ArrayList<QuestionNotesRep> questionNotesReps;

    /**
     * Mirrors a successful save into the loaded list. Example: if no entry has q equal to
     * questionId 42, a bean with q 42 is appended and its n becomes [{"c": content, "t": now}].
     * Otherwise the first map of the existing n has c and t overwritten, and any later maps are
     * kept.
     */
    private void saveCache(String content) {
        if (questionNotesReps == null) {
            return;
        }
        if (isEmptyStr(content)) {
            return;
        }
        int i = ListUtil.findFirstIndex(questionNotesReps.get(0).getQuestions(), it -> {
            return questionId == it.getQ();
        });

        QuestionNotesRep.QuestionsBean questionsBean;
        // An index of -1 means this question has no entry yet.
        if (i == -1) {
            questionsBean = new QuestionNotesRep.QuestionsBean();
            questionsBean.setQ(questionId);
            questionNotesReps.get(0).getQuestions().add(questionsBean);
        } else {
            questionsBean = questionNotesReps.get(0).getQuestions().get(i);
        }

        List<Map<String, Object>> maps = GsonUtil.toListMap(questionsBean.getN());
        // An entry with no notes gets an empty map, so index 0 exists for the writes below.
        if (maps.isEmpty()) {
            maps.add(new HashMap<>());
        }
        maps.get(0).put("c", content);
        maps.get(0).put("t", getTimestamp());
        questionsBean.setN(GsonUtil.get().toJson(maps));
        if (isNotEmptyStr(cacheKey)) {
            CacheDiskUtils.getInstance().put(cacheKey, questionNotesReps);
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard of the editor before closing; the back button also goes through
        // here.
        closeKeyboard(binding.edit);
        super.finish();
    }
}
