/*
 * Shows the current subject's wrong-answer list (from == 1) or starred list (from == 2), taking it
 * from the local Room table first and from the server when needed. onStart decides whether a
 * network refresh is needed from a disk-cache marker, then getWrongQuestion loads local rows,
 * converts them, and may also fetch the server list. On each successful load, handleSuccessDate
 * stores the list, renews the marker and calls countQuestion. countQuestion sorts the entries by
 * exam type into "all" and "recent" buckets for the two fragments, matching them against the exam
 * lists held by bindView. Server results also replace the stored rows for this subject and kind.
 */
package com.taltaro.module_question.ui.question;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.ObservableSubscribeProxy;
import com.taltaro.lib_common.entity.ExamQuestionEntity;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Exam;
import com.taltaro.module_dao.room.entity.ExamQuestionStar;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.entity.QuestionWrongRep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class StarQuestionVM extends BaseViewModel<StarQuestionActivity> {
    /**
     * Last list handed to handleSuccessDate, whether built from Room rows or received from the
     * server.
     */
    private List<QuestionWrongRep> wrongRepList;

    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);

        // The same key format is written by handleSuccessDate, so the marker is per subject and
        // per kind; it disappears once its cache lifetime ends.
        String cacheWrong = CacheDiskUtils.getInstance().getString(String.format("star_%s_%s", bindView.subjectId, bindView.from));
        // A missing marker means no fresh server load is recorded, so it is passed as refresh =
        // true and forces a network request even when local rows exist.
        boolean isLocalData = CommonUtil.isEmpty(cacheWrong);
        getWrongQuestion(isLocalData, null);
    }

    /**
     * With refresh false and local rows present, only local data is shown; otherwise the server is
     * also queried, so the callback can run twice (local, then network).
     */
    void getWrongQuestion(boolean refresh, VoidCallback callback) {
        QuestionApi questionApi = App.getRetrofit(QuestionApi.class);
        Observable observable = null;
        if (bindView.from == 1) {
            observable = questionApi.getQuestionWrong(bindView.subjectId);
        } else if (bindView.from == 2) {
            observable = questionApi.getQuestionCollect(bindView.subjectId);
        }
        // Any from value other than 1 or 2 leaves no request, so nothing is loaded and the
        // fragments keep their old data.
        if (null == observable) {
            return;
        }

        List<ExamQuestionStar> questionStars = new ArrayList<>();
        if (bindView.from == 1) {
            questionStars = AppDao.roomDB.examQuestionStarDao().queryWrongAll(bindView.subjectId);
        } else if (bindView.from == 2) {
            questionStars = AppDao.roomDB.examQuestionStarDao().queryStarAll(bindView.subjectId);
        }
        // Local rows are shown right away; when there are none, the code falls through to the
        // network request whatever refresh says.
        if (!questionStars.isEmpty()) {
            List<QuestionWrongRep> dataList = convert(questionStars);
            handleSuccessDate(dataList, callback);

            if (!refresh) {
                return;
            }
        }

        ((ObservableSubscribeProxy) observable
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity)))
                .subscribe(new CommonObserver<List<QuestionWrongRep>>() {
                    // The server list goes to the UI first, then is written to Room so the next
                    // start can show it without waiting.
                    @Override
                    public void onNext(List<QuestionWrongRep> data) {
                        handleSuccessDate(data, callback);

                        // Rows are built before the delete so the flag (wrong or star) matches the
                        // kind being replaced.
                        List<ExamQuestionStar> list = convertToDB(data, bindView.from);
                        // Delete then insert replaces only this subject's rows of the current kind
                        // (wrong or star). An empty server list leaves none stored.
                        if (bindView.from == 1) {
                            AppDao.roomDB.examQuestionStarDao().deleteWrongAll(bindView.subjectId);
                        } else if (bindView.from == 2) {
                            AppDao.roomDB.examQuestionStarDao().deleteStarAll(bindView.subjectId);
                        }
                        if (list.isEmpty()) {
                            return;
                        }
                        AppDao.roomDB.examQuestionStarDao().insertAll(list.toArray(new ExamQuestionStar[0]));
                    }
                });
    }

    /**
     * Also called for the local result, so reading local rows renews the marker too; an entry that
     * later fails on the network still counts as fresh.
     */
    private void handleSuccessDate(List<QuestionWrongRep> dataList, VoidCallback callback) {
        wrongRepList = dataList;
        // The marker value itself is never read back; only its presence matters to onStart. Its
        // lifetime is TimeUtil.getSecondOfHour(2).
        CacheDiskUtils.getInstance().put(String.format("star_%s_%s", bindView.subjectId, bindView.from), "true", TimeUtil.getSecondOfHour(2));
        countQuestion(wrongRepList);

        if (callback != null) {
            callback.done();
        }
    }

    /**
     * Groups flat rows by (examId, examType) in first-seen order. Example: rows (exam 5, type 1,
     * q10), (5, 1, q11), (6, 1, q12) give two entries: exam 5 with questions [10, 11] and exam 6
     * with [12].
     */
    private List<QuestionWrongRep> convert(List<ExamQuestionStar> list) {
        List<QuestionWrongRep> result = new ArrayList<>();
        QuestionWrongRep rep;

        for (ExamQuestionStar item : list) {
            // Linear search over the groups built so far, so cost grows with rows times groups;
            // the same examId under two types makes two groups.
            int index = ListUtil.findFirstIndex(result, d -> d.getExamId() == item.examId && d.getExamType() == item.examType);
            if (index == -1) {
                rep = new QuestionWrongRep();
                rep.setExamId(item.examId);
                rep.setExamType(item.examType);
                rep.setQuestions(new ArrayList<>());
                result.add(rep);
            } else {
                rep = result.get(index);
            }

            QuestionWrongRep.QuestionsBean bean = new QuestionWrongRep.QuestionsBean();
            bean.setQ(item.questionId);
            bean.setT(item.time);

            rep.getQuestions().add(bean);
        }
        return result;
    }

    /**
     * Inverse of convert: each question becomes one row carrying this subject's id and a flag of 1
     * in wrong or star, chosen by from.
     */
    private List<ExamQuestionStar> convertToDB(List<QuestionWrongRep> list, int from) {
        List<ExamQuestionStar> result = new ArrayList<>();
        for (QuestionWrongRep item : list) {
            for (QuestionWrongRep.QuestionsBean bean : item.getQuestions()) {
                ExamQuestionStar data = new ExamQuestionStar();
                if (from == 1) {
                    data.wrong = 1;
                } else if (from == 2) {
                    data.star = 1;
                }
                data.examId = item.getExamId();
                data.subjectId = bindView.subjectId;
                data.examType = item.getExamType();
                data.questionId = bean.getQ();
                data.time = bean.getT();

                result.add(data);
            }
        }
        return result;
    }

    private void countQuestion(List<QuestionWrongRep> list) {
        // A null list leaves both fragments untouched; an empty list still clears them through the
        // setData calls below.
        if (list == null) {
            return;
        }

        List<ExamQuestionEntity> zjlxAll = new ArrayList<>();
        List<ExamQuestionEntity> mnsjAll = new ArrayList<>();
        List<ExamQuestionEntity> lnztAll = new ArrayList<>();
        List<ExamQuestionEntity> vipAll = new ArrayList<>();
        List<ExamQuestionEntity> zjlxRecent = new ArrayList<>();
        List<ExamQuestionEntity> mnsjRecent = new ArrayList<>();
        List<ExamQuestionEntity> lnztRecent = new ArrayList<>();
        List<ExamQuestionEntity> vipRecent = new ArrayList<>();
        // Each entry lands in at most one bucket pair; entries of other types, or whose bindView
        // list is null, are dropped.
        for (QuestionWrongRep item : list) {
            if (bindView.zjlxList != null && item.getExamType() == Exam.TYPE_ZJLX) {
                assignment(bindView.zjlxList, zjlxAll, zjlxRecent, item);
            } else if (bindView.mnsjList != null && item.getExamType() == Exam.TYPE_MNSJ) {
                assignment(bindView.mnsjList, mnsjAll, mnsjRecent, item);
            } else if (bindView.lnztList != null && item.getExamType() == Exam.TYPE_LNZT) {
                assignment(bindView.lnztList, lnztAll, lnztRecent, item);
            } else if (bindView.vipList != null && item.getExamType() == Exam.TYPE_VIP) {
                assignment(bindView.vipList, vipAll, vipRecent, item);
            }
        }

        // Called on every non-null load, so fragments always get all four lists, empty ones
        // included.
        bindView.allFragment.setData(zjlxAll, mnsjAll, lnztAll, vipAll);
        bindView.recentFragment.setData(zjlxRecent, mnsjRecent, lnztRecent, vipRecent);
    }


    /**
     * The entity from bindView's list is changed in place: its questionIdList is overwritten, and
     * the same object is added to allList. exam_id must parse as an int, or parseInt throws.
     */
    private void assignment(List<ExamQuestionEntity> list, List<ExamQuestionEntity> allList, List<ExamQuestionEntity> recentList, QuestionWrongRep item) {
        // The loop does not stop at a match, so every entity in list with that exam_id is updated
        // and added.
        for (ExamQuestionEntity question : list) {
            if (Integer.parseInt(question.exam_id) != item.getExamId()) {
                continue;
            }

            question.questionIdList = ListUtil.map(item.getQuestions(), QuestionWrongRep.QuestionsBean::getQ);
            if (!question.questionIdList.isEmpty()) {
                allList.add(question);
            }

            // Keeps only the questions that TimeUtil.isOver reports as not past the seven-day span
            // given by TimeUtil.getSecondOfDay(7).
            List<QuestionWrongRep.QuestionsBean> recentQuestions = ListUtil.filter(item.getQuestions(), d -> !TimeUtil.isOver(d.getT(), TimeUtil.getSecondOfDay(7)));
            if (!recentQuestions.isEmpty()) {
                // A copy is taken so that assigning the recent subset does not replace the full id
                // list on the entity already added to allList.
                ExamQuestionEntity recentQuestion = DataUtil.copy(question, ExamQuestionEntity.class);
                recentQuestion.questionIdList = ListUtil.map(recentQuestions, QuestionWrongRep.QuestionsBean::getQ);
                if (!recentQuestion.questionIdList.isEmpty()) {
                    recentList.add(recentQuestion);
                }
            }
        }
    }
}
