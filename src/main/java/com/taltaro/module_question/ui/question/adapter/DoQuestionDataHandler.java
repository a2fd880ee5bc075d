package com.taltaro.module_question.ui.question.adapter;

import com.taltaro.lib_common.entity.QuestionCommentEntity;
import com.taltaro.lib_common.entity.QuestionEntity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.module_question.ui.question.DoQuestionActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The rules of a paper's questions, shared by the question pages, the answer sheet and the
 * record upload.
 * <ul>
 * <li>An answer is a set of option keys, kept as "A,B," (each key followed by a comma); the
 * paper's answer may be written "A,B" or "AB".</li>
 * <li>A compound question (options is a JSON array) has one page per sub-question; its answer,
 * solution and videos are arrays with one entry per sub-question.</li>
 * <li>Modes: 1 practice (the solution shows once answered), 2 browse (always shown), 3 exam (never
 * shown).</li>
 * </ul>
 */
public class DoQuestionDataHandler {

    private DoQuestionDataHandler() {
    }

    // ---------------------------------------------------------------- answers

    private static TreeSet<String> keys(String answer) {
        TreeSet<String> set = new TreeSet<>();
        if (answer == null) {
            return set;
        }
        String trimmed = answer.trim();
        if (trimmed.contains(",")) {
            for (String key : trimmed.split(",")) {
                if (!key.trim().isEmpty()) {
                    set.add(key.trim().toUpperCase());
                }
            }
        } else {
            for (char c : trimmed.toCharArray()) {
                if (Character.isLetterOrDigit(c)) {
                    set.add(String.valueOf(c).toUpperCase());
                }
            }
        }
        return set;
    }

    private static boolean isChoice(QuestionEntity question) {
        return question.questionType == 1 || question.questionType == 2;
    }

    /** 1 when a choice question's answer equals the paper's answer. */
    public static int isRightAnswer(QuestionEntity question) {
        if (question == null || !isChoice(question) || CommonUtil.isEmptyStr(question.userAnswer)) {
            return 0;
        }
        TreeSet<String> user = keys(question.userAnswer);
        return !user.isEmpty() && user.equals(keys(question.questionAnswer)) ? 1 : 0;
    }

    /** 1 when a choice question's answer holds an option that is not in the paper's answer. */
    public static int isWrongAnswer(QuestionEntity question) {
        if (question == null || !isChoice(question) || CommonUtil.isEmptyStr(question.userAnswer)) {
            return 0;
        }
        TreeSet<String> user = keys(question.userAnswer);
        if (user.isEmpty()) {
            return 0;
        }
        return keys(question.questionAnswer).containsAll(user) ? 0 : 1;
    }

    /** 1 when a multiple choice answer holds only right options but not all of them. */
    public static int isHalfRightAnswer(QuestionEntity question) {
        if (question == null || question.questionType != 2 || CommonUtil.isEmptyStr(question.userAnswer)) {
            return 0;
        }
        TreeSet<String> user = keys(question.userAnswer);
        TreeSet<String> right = keys(question.questionAnswer);
        return !user.isEmpty() && right.containsAll(user) && user.size() < right.size() ? 1 : 0;
    }

    public static boolean isSelectedOption(String userAnswer, String key) {
        return keys(userAnswer).contains(key.toUpperCase());
    }

    /** Adds an option; the keys stay in option order ("A,C,"). */
    public static void addUserOption(DoQuestionModel model, String key) {
        TreeSet<String> set = keys(model.question.userAnswer);
        set.add(key.toUpperCase());
        model.question.userAnswer = join(set);
    }

    public static void removeUserOption(DoQuestionModel model, String key) {
        TreeSet<String> set = keys(model.question.userAnswer);
        set.remove(key.toUpperCase());
        model.question.userAnswer = join(set);
    }

    private static String join(TreeSet<String> set) {
        StringBuilder sb = new StringBuilder();
        for (String k : set) {
            sb.append(k).append(',');
        }
        return sb.toString();
    }

    public static void clearRecord(DoQuestionModel model) {
        if (model.question != null) {
            model.question.userAnswer = "";
            model.question.isUserAnswerFinished = false;
        }
    }

    public static void clearAllRecord(List<DoQuestionViewPagerModel> list) {
        for (DoQuestionViewPagerModel model : list) {
            for (DoQuestionModel item : model.items) {
                if (item.type == 1) {
                    clearRecord(item);
                }
            }
        }
    }

    /** The page's key in records and comments: "questionId_questionIndex". */
    public static String getUKey(DoQuestionViewPagerModel model) {
        return String.format("%s_%s", model.questionId, model.questionIndex);
    }

    public static boolean isShowSolution(QuestionEntity question, int mode) {
        if (mode == DoQuestionActivity.MODE_BROWSE) {
            return true;
        }
        return mode == DoQuestionActivity.MODE_PRACTICE && question != null && question.isUserAnswerFinished;
    }

    /**
     * The colour state of an option: 2 chosen and right, 5 right but not chosen, 3 chosen and
     * wrong (these three once the solution shows), 4 chosen (before), 1 otherwise.
     */
    public static int loadOptionStatus(DoQuestionModel model, int mode, String key) {
        boolean chosen = isSelectedOption(model.question.userAnswer, key);
        if (isShowSolution(model.question, mode)) {
            boolean right = keys(model.question.questionAnswer).contains(key.toUpperCase());
            if (right) {
                return chosen ? 2 : 5;
            }
            return chosen ? 3 : 1;
        }
        return chosen ? 4 : 1;
    }

    // ---------------------------------------------------------------- paper content

    /** The options of the page: the object itself, or the sub-question's "options" of an array. */
    public static Map<String, Object> loadOption(String options, int questionIndex) {
        if (CommonUtil.isEmptyStr(options)) {
            return new LinkedHashMap<>();
        }
        if (GsonUtil.isJsonArray(options) > 0) {
            List<Map<String, Object>> list = GsonUtil.toListMap(options);
            if (questionIndex < 0 || questionIndex >= list.size()) {
                return new LinkedHashMap<>();
            }
            Object sub = list.get(questionIndex).get("options");
            return sub instanceof Map ? new LinkedHashMap<String, Object>(DataUtil.castMap(sub)) : new LinkedHashMap<>();
        }
        Map<String, Object> map = GsonUtil.toMap(options);
        return map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map);
    }

    /** The description of a compound question's sub-question. */
    public static String loadComplexDescribe(String options, int questionIndex) {
        List<Map<String, Object>> list = GsonUtil.toListMap(options);
        if (list == null || questionIndex < 0 || questionIndex >= list.size()) {
            return "";
        }
        return DataUtil.castString(list.get(questionIndex).get("description"));
    }

    public static String loadSolution(String solution, int questionIndex, boolean isComplex) {
        return pick(solution, questionIndex, isComplex);
    }

    /** The page's video: the string itself, or the sub-question's entry of an array. */
    public static String loadVideoUrl(String videos, int questionIndex) {
        return pick(videos, questionIndex, GsonUtil.isJsonArray(videos) > 0);
    }

    private static String pick(String value, int questionIndex, boolean isArray) {
        if (CommonUtil.isEmptyStr(value)) {
            return "";
        }
        if (!isArray) {
            return value;
        }
        List<String> list = GsonUtil.toListString(value);
        if (list == null || questionIndex < 0 || questionIndex >= list.size()) {
            return "";
        }
        return list.get(questionIndex) == null ? "" : list.get(questionIndex);
    }

    // ---------------------------------------------------------------- comments

    /** A comment row from a comment map; likes holds the ids of the comments the user liked. */
    public static DoQuestionModel convertCommentItemByMap(Map comment, Map likes) {
        DoQuestionModel model = new DoQuestionModel(3);
        QuestionCommentEntity entity = new QuestionCommentEntity();
        entity.objectId = DataUtil.castString(comment.get("object_id"));
        entity.nickname = DataUtil.castString(comment.get("nickname"));
        entity.headimgurl = DataUtil.castString(comment.get("headimgurl"));
        entity.comment = DataUtil.castString(comment.get("comment"));
        entity.time = DataUtil.castInt(comment.get("time"));
        entity.thumbs = DataUtil.castInt(comment.get("thumbs"));
        entity.review = DataUtil.castInt(comment.get("review"));
        entity.replyTotal = DataUtil.castInt(comment.get("reply_total"));
        entity.replys = new ArrayList<>();
        List<Map> replys = DataUtil.castList(comment.get("replys"), Map.class);
        for (Map reply : replys) {
            entity.replys.add(DataUtil.castMap(reply));
        }
        entity.isLike = likes != null && entity.objectId != null && likes.containsKey(entity.objectId)
                && DataUtil.castInt(likes.get(entity.objectId)) > 0;
        model.comment = entity;
        return model;
    }

    // ---------------------------------------------------------------- answer sheet and score

    private static double questionScore(QuestionEntity question) {
        if (isRightAnswer(question) > 0) {
            return question.partScore;
        }
        if (isHalfRightAnswer(question) > 0) {
            return question.partScore / 2.0;
        }
        return 0;
    }

    /** The score of the answers: each right answer counts its part's score, a half right half. */
    public static double getTotalScore(List<QuestionEntity> list) {
        double total = 0;
        for (QuestionEntity question : list) {
            total += questionScore(question);
        }
        return total;
    }

    /**
     * The rows of the answer sheet: per part a title row (with its right / wrong / half-right
     * counts and, for a finished exam, its scores) and one cell per question. type 2 (a finished
     * exam) starts with the report and the totals.
     */
    public static void handleAnswerData(List<QuestionEntity> list, List<DoQuestionAnswerModel> modelList, int type, int useTime) {
        modelList.clear();
        List<DoQuestionAnswerModel> parts = new ArrayList<>();
        DoQuestionAnswerModel part = null;
        int totalRight = 0, totalWrong = 0, totalHalf = 0;
        double scoreFull = 0, scoreTotal = 0;
        int index = 0;
        for (QuestionEntity question : list) {
            index++;
            if (part == null || part.partId != question.partId) {
                part = new DoQuestionAnswerModel(DoQuestionAnswerModel.TYPE_PART, 5);
                part.partId = question.partId;
                part.partTitle = question.title;
                part.partDescription = question.partDescription;
                part.scoreArray = new double[4];
                parts.add(part);
            }
            DoQuestionAnswerModel cell = new DoQuestionAnswerModel(DoQuestionAnswerModel.TYPE_QUESTION, 1);
            cell.index = index;
            cell.question = question;
            cell.partId = question.partId;
            cell.rightNum = isRightAnswer(question);
            cell.wrongNum = isWrongAnswer(question);
            cell.halfRightNum = isHalfRightAnswer(question);
            cell.isDoShortAnswer = question.questionType == 4 && CommonUtil.isNotEmptyStr(question.userAnswer) ? 1 : 0;
            part.rightNum += cell.rightNum;
            part.wrongNum += cell.wrongNum;
            part.halfRightNum += cell.halfRightNum;
            double score = questionScore(question);
            part.scoreArray[0] += question.partScore;
            part.scoreArray[1] += score;
            part.scoreArray[2] += question.partScore - score;
            part.scoreArray[3] += score;
            totalRight += cell.rightNum;
            totalWrong += cell.wrongNum;
            totalHalf += cell.halfRightNum;
            scoreFull += question.partScore;
            scoreTotal += score;
            cell.useTime = useTime;
            parts.add(cell);
        }
        if (type == 2) {
            DoQuestionAnswerModel report = new DoQuestionAnswerModel(DoQuestionAnswerModel.TYPE_REPORT, 5);
            report.useTime = useTime;
            report.scoreFull = scoreFull;
            report.scoreTotal = scoreTotal;
            report.totalRightNum = totalRight;
            report.totalWrongNum = totalWrong;
            report.totalHalfRightNum = totalHalf;
            report.scorePercent = list.isEmpty() ? 0 : totalRight * 100.0 / list.size();
            report.tip = report.scorePercent >= 60 ? "恭喜你，继续保持！" : "还需努力，加油！";
            modelList.add(report);
            DoQuestionAnswerModel statistics = new DoQuestionAnswerModel(DoQuestionAnswerModel.TYPE_STATISTICS, 5);
            statistics.totalRightNum = totalRight;
            statistics.totalWrongNum = totalWrong;
            statistics.totalHalfRightNum = totalHalf;
            modelList.add(statistics);
        } else {
            for (DoQuestionAnswerModel p : parts) {
                p.scoreArray = null;
            }
        }
        modelList.addAll(parts);
    }
}
