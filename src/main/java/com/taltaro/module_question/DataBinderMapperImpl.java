/*
 * Maps this module's layout resource ids and layout tag strings to the binding classes that wrap
 * inflated views, so the data binding runtime can build the right binding object for a view. A
 * static SparseIntArray turns each R.layout id into a dense internal id from 1 to 83.
 * getDataBinder splits that range into blocks of 50 and hands the id to one of two switch methods,
 * which check the root view's tag before constructing the binding. getLayoutId does the reverse
 * lookup, from a tag string such as "layout/activity_live_0" to the R.layout id, and
 * convertBrIdToString turns a small numeric variable id into its name. All lookup tables are
 * filled in static initializers and never changed afterwards, so every method only reads shared
 * state.
 */
package com.taltaro.module_question;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltaro.module_question.databinding.ActivityDoQuestionAnswerBindingImpl;
import com.taltaro.module_question.databinding.ActivityDoQuestionBindingImpl;
import com.taltaro.module_question.databinding.ActivityDoQuestionCatalogBindingImpl;
import com.taltaro.module_question.databinding.ActivityDoQuestionNotesBindingImpl;
import com.taltaro.module_question.databinding.ActivityDoQusetionCommentReplyBindingImpl;
import com.taltaro.module_question.databinding.ActivityExamDayDateSelectBindingImpl;
import com.taltaro.module_question.databinding.ActivityExamDayMainBindingImpl;
import com.taltaro.module_question.databinding.ActivityExamMonthAddBindingImpl;
import com.taltaro.module_question.databinding.ActivityExamMonthHistoryBindingImpl;
import com.taltaro.module_question.databinding.ActivityExamMonthHistoryDateBindingImpl;
import com.taltaro.module_question.databinding.ActivityExamMonthIntroduceBindingImpl;
import com.taltaro.module_question.databinding.ActivityExamMonthMainBindingImpl;
import com.taltaro.module_question.databinding.ActivityExamMonthTestCenterBindingImpl;
import com.taltaro.module_question.databinding.ActivityGetKefuGroupBindingImpl;
import com.taltaro.module_question.databinding.ActivityIntellLiveHistoryBindingImpl;
import com.taltaro.module_question.databinding.ActivityIntellPointBindingImpl;
import com.taltaro.module_question.databinding.ActivityIntellPointChartBindingImpl;
import com.taltaro.module_question.databinding.ActivityIntellQuestionBindingImpl;
import com.taltaro.module_question.databinding.ActivityIntellReportBindingImpl;
import com.taltaro.module_question.databinding.ActivityIntellWeeklyRecordBindingImpl;
import com.taltaro.module_question.databinding.ActivityLiveBindingImpl;
import com.taltaro.module_question.databinding.ActivitySingleQuestionSubBindingImpl;
import com.taltaro.module_question.databinding.ActivityStarQuestionBindingImpl;
import com.taltaro.module_question.databinding.ActivitySubjectChooseBindingImpl;
import com.taltaro.module_question.databinding.ActivityVideoPlayBindingImpl;
import com.taltaro.module_question.databinding.FragmentChatRoomBindingImpl;
import com.taltaro.module_question.databinding.FragmentDoQuestionBindingImpl;
import com.taltaro.module_question.databinding.FragmentLiveDetailsBindingImpl;
import com.taltaro.module_question.databinding.FragmentLiveRecommendBindingImpl;
import com.taltaro.module_question.databinding.FragmentQuestionMain2BindingImpl;
import com.taltaro.module_question.databinding.FragmentQuestionSubBindingImpl;
import com.taltaro.module_question.databinding.FragmentStartQuestionBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionAnswerBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionAnswerReportBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionAnswerStatisticsBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionAnswerTitleBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionCatalogBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionCatalogParentBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentHeaderBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentReplyBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentReplyCommentBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentReplyMainBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentReplyTitleBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionMainBindingImpl;
import com.taltaro.module_question.databinding.ItemDoQuestionMainOptionBindingImpl;
import com.taltaro.module_question.databinding.ItemExamMonthAddBindingImpl;
import com.taltaro.module_question.databinding.ItemExamMonthAddTitleBindingImpl;
import com.taltaro.module_question.databinding.ItemExamMonthHistoryDateLeftBindingImpl;
import com.taltaro.module_question.databinding.ItemExamMonthHistoryDateRightBindingImpl;
import com.taltaro.module_question.databinding.ItemExamMonthMainBindingImpl;
import com.taltaro.module_question.databinding.ItemExamMonthMainTitleBindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligent1LiveBindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligentCommentBindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligentLiveTitleBindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligentOverviewBindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligentPointLeve1BindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligentPointLeve2BindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligentReportBindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligentReportHeaderBindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligentReportTitleBindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligentWeeklyBindingImpl;
import com.taltaro.module_question.databinding.ItemIntelligentWeeklyRecordBindingImpl;
import com.taltaro.module_question.databinding.ItemQuestion1IntegralBindingImpl;
import com.taltaro.module_question.databinding.ItemQuestion1IntegralSubBindingImpl;
import com.taltaro.module_question.databinding.ItemQuestion1LiveBindingImpl;
import com.taltaro.module_question.databinding.ItemQuestion1LiveSubBindingImpl;
import com.taltaro.module_question.databinding.ItemQuestion1Menu1BindingImpl;
import com.taltaro.module_question.databinding.ItemQuestion1Menu1SubBindingImpl;
import com.taltaro.module_question.databinding.ItemQuestion1Menu2BindingImpl;
import com.taltaro.module_question.databinding.ItemQuestion1Menu2SubBindingImpl;
import com.taltaro.module_question.databinding.ItemQuestion1RecommendBindingImpl;
import com.taltaro.module_question.databinding.ItemQuestion1RecommendSubBindingImpl;
import com.taltaro.module_question.databinding.ItemSubjectChooseLeftBindingImpl;
import com.taltaro.module_question.databinding.ItemSubjectChooseRightBindingImpl;
import com.taltaro.module_question.databinding.ItemSubjectChooseRightGridBindingImpl;
import com.taltaro.module_question.databinding.LayoutDialogVideoPlayBindingImpl;
import com.taltaro.module_question.databinding.PopupExamErrorBindingImpl;
import com.taltaro.module_question.databinding.PopupLiveRemindNotifyBindingImpl;
import com.taltaro.module_question.databinding.PopupLiveShareBindingImpl;
import com.taltaro.module_question.databinding.PopupLiveYuyueBindingImpl;
import com.taltaro.module_question.databinding.PopupVideoPlayBindingImpl;
import com.taltaro.module_question.databinding.QuestionBannerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class declares no instance fields; every table is static. Any number of instances therefore
 * share the same lookups and behave identically, and constructing one does no work beyond loading
 * the class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout this mapper does not know. The ids are consecutive and
   * follow the same order as the static puts. The value also decides which switch method serves
   * the layout: ids 1 to 50 go to internalGetViewDataBinding0, and ids 51 to 83 go to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYDOQUESTION = 1;

  private static final int LAYOUT_ACTIVITYDOQUESTIONANSWER = 2;

  private static final int LAYOUT_ACTIVITYDOQUESTIONCATALOG = 3;

  private static final int LAYOUT_ACTIVITYDOQUESTIONNOTES = 4;

  /**
   * The spelling "qusetion" is shared by the R.layout field, the tag literal and the binding
   * class. A rename has to change all of them together, or the tag check in the first switch
   * method will reject the view.
   */
  private static final int LAYOUT_ACTIVITYDOQUSETIONCOMMENTREPLY = 5;

  private static final int LAYOUT_ACTIVITYEXAMDAYDATESELECT = 6;

  private static final int LAYOUT_ACTIVITYEXAMDAYMAIN = 7;

  private static final int LAYOUT_ACTIVITYEXAMMONTHADD = 8;

  private static final int LAYOUT_ACTIVITYEXAMMONTHHISTORY = 9;

  private static final int LAYOUT_ACTIVITYEXAMMONTHHISTORYDATE = 10;

  private static final int LAYOUT_ACTIVITYEXAMMONTHINTRODUCE = 11;

  private static final int LAYOUT_ACTIVITYEXAMMONTHMAIN = 12;

  private static final int LAYOUT_ACTIVITYEXAMMONTHTESTCENTER = 13;

  private static final int LAYOUT_ACTIVITYGETKEFUGROUP = 14;

  private static final int LAYOUT_ACTIVITYINTELLLIVEHISTORY = 15;

  private static final int LAYOUT_ACTIVITYINTELLPOINT = 16;

  private static final int LAYOUT_ACTIVITYINTELLPOINTCHART = 17;

  private static final int LAYOUT_ACTIVITYINTELLQUESTION = 18;

  private static final int LAYOUT_ACTIVITYINTELLREPORT = 19;

  private static final int LAYOUT_ACTIVITYINTELLWEEKLYRECORD = 20;

  /**
   * Id 21 is used in the examples below: R.layout.activity_live maps to 21, and (21 - 1) / 50 = 0
   * sends it to the first switch method.
   */
  private static final int LAYOUT_ACTIVITYLIVE = 21;

  private static final int LAYOUT_ACTIVITYSINGLEQUESTIONSUB = 22;

  private static final int LAYOUT_ACTIVITYSTARQUESTION = 23;

  private static final int LAYOUT_ACTIVITYSUBJECTCHOOSE = 24;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 25;

  /**
   * Fragment layouts continue the same sequence after the 25 activity ids. They get no separate
   * range, and the dispatch treats them exactly like any other id.
   */
  private static final int LAYOUT_FRAGMENTCHATROOM = 26;

  private static final int LAYOUT_FRAGMENTDOQUESTION = 27;

  private static final int LAYOUT_FRAGMENTLIVEDETAILS = 28;

  private static final int LAYOUT_FRAGMENTLIVERECOMMEND = 29;

  private static final int LAYOUT_FRAGMENTQUESTIONMAIN2 = 30;

  private static final int LAYOUT_FRAGMENTQUESTIONSUB = 31;

  private static final int LAYOUT_FRAGMENTSTARTQUESTION = 32;

  /**
   * Item layouts start at 33. The boundary between the two switch methods falls inside this run at
   * 50, so item layouts are split across both methods.
   */
  private static final int LAYOUT_ITEMDOQUESTIONANSWER = 33;

  private static final int LAYOUT_ITEMDOQUESTIONANSWERREPORT = 34;

  private static final int LAYOUT_ITEMDOQUESTIONANSWERSTATISTICS = 35;

  private static final int LAYOUT_ITEMDOQUESTIONANSWERTITLE = 36;

  private static final int LAYOUT_ITEMDOQUESTIONCATALOG = 37;

  private static final int LAYOUT_ITEMDOQUESTIONCATALOGPARENT = 38;

  private static final int LAYOUT_ITEMDOQUESTIONCOMMENT = 39;

  private static final int LAYOUT_ITEMDOQUESTIONCOMMENTHEADER = 40;

  private static final int LAYOUT_ITEMDOQUESTIONCOMMENTREPLY = 41;

  private static final int LAYOUT_ITEMDOQUESTIONCOMMENTREPLYCOMMENT = 42;

  private static final int LAYOUT_ITEMDOQUESTIONCOMMENTREPLYMAIN = 43;

  private static final int LAYOUT_ITEMDOQUESTIONCOMMENTREPLYTITLE = 44;

  private static final int LAYOUT_ITEMDOQUESTIONMAIN = 45;

  private static final int LAYOUT_ITEMDOQUESTIONMAINOPTION = 46;

  private static final int LAYOUT_ITEMEXAMMONTHADD = 47;

  private static final int LAYOUT_ITEMEXAMMONTHADDTITLE = 48;

  private static final int LAYOUT_ITEMEXAMMONTHHISTORYDATELEFT = 49;

  /**
   * Id 50 is the last one served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0 in
   * integer division. If a constant were inserted earlier in the list without moving any cases,
   * this layout would become 51. getDataBinder would then route it to the second method, which has
   * no case for it, and null would come back.
   */
  private static final int LAYOUT_ITEMEXAMMONTHHISTORYDATERIGHT = 50;

  /**
   * Id 51 is the first in the second block: (51 - 1) / 50 = 1. Its case, and every case after it,
   * must therefore live in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMEXAMMONTHMAIN = 51;

  private static final int LAYOUT_ITEMEXAMMONTHMAINTITLE = 52;

  private static final int LAYOUT_ITEMINTELLIGENT1LIVE = 53;

  private static final int LAYOUT_ITEMINTELLIGENTCOMMENT = 54;

  private static final int LAYOUT_ITEMINTELLIGENTLIVETITLE = 55;

  private static final int LAYOUT_ITEMINTELLIGENTOVERVIEW = 56;

  private static final int LAYOUT_ITEMINTELLIGENTPOINTLEVE1 = 57;

  private static final int LAYOUT_ITEMINTELLIGENTPOINTLEVE2 = 58;

  private static final int LAYOUT_ITEMINTELLIGENTREPORT = 59;

  private static final int LAYOUT_ITEMINTELLIGENTREPORTHEADER = 60;

  private static final int LAYOUT_ITEMINTELLIGENTREPORTTITLE = 61;

  private static final int LAYOUT_ITEMINTELLIGENTWEEKLY = 62;

  private static final int LAYOUT_ITEMINTELLIGENTWEEKLYRECORD = 63;

  private static final int LAYOUT_ITEMQUESTION1INTEGRAL = 64;

  private static final int LAYOUT_ITEMQUESTION1INTEGRALSUB = 65;

  private static final int LAYOUT_ITEMQUESTION1LIVE = 66;

  private static final int LAYOUT_ITEMQUESTION1LIVESUB = 67;

  private static final int LAYOUT_ITEMQUESTION1MENU1 = 68;

  private static final int LAYOUT_ITEMQUESTION1MENU1SUB = 69;

  private static final int LAYOUT_ITEMQUESTION1MENU2 = 70;

  private static final int LAYOUT_ITEMQUESTION1MENU2SUB = 71;

  private static final int LAYOUT_ITEMQUESTION1RECOMMEND = 72;

  private static final int LAYOUT_ITEMQUESTION1RECOMMENDSUB = 73;

  private static final int LAYOUT_ITEMSUBJECTCHOOSELEFT = 74;

  private static final int LAYOUT_ITEMSUBJECTCHOOSERIGHT = 75;

  private static final int LAYOUT_ITEMSUBJECTCHOOSERIGHTGRID = 76;

  /**
   * Ids 77 to 83 cover the remaining dialog, popup and banner layouts. All of them fall in the
   * second block.
   */
  private static final int LAYOUT_LAYOUTDIALOGVIDEOPLAY = 77;

  private static final int LAYOUT_POPUPEXAMERROR = 78;

  private static final int LAYOUT_POPUPLIVEREMINDNOTIFY = 79;

  private static final int LAYOUT_POPUPLIVESHARE = 80;

  private static final int LAYOUT_POPUPLIVEYUYUE = 81;

  private static final int LAYOUT_POPUPVIDEOPLAY = 82;

  /**
   * 83 is the highest id, and both lookup tables are sized for exactly 83 entries. With this count
   * dataBindId only takes the values 0 and 1; for example, id 83 gives (83 - 1) / 50 = 1. Ids up
   * to 100 would still land in block 1, but id 101 would give 2, which the switch in getDataBinder
   * has no case for.
   */
  private static final int LAYOUT_QUESTIONHEADBANNER = 83;

  /**
   * Keys are R.layout ids and values are the internal ids above. The initial capacity of 83 equals
   * the number of puts in the static block, so filling the table needs no growth. Any layout id
   * not put here reads back as 0, which getDataBinder treats as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // This block runs once, when the class is initialized, before any method can read the table.
    // SparseIntArray keeps its keys sorted, so the order of these puts does not matter. Every
    // constant must be put exactly once, though: a missing pair makes its layout look unknown, and
    // getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_do_question, LAYOUT_ACTIVITYDOQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_do_question_answer, LAYOUT_ACTIVITYDOQUESTIONANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_do_question_catalog, LAYOUT_ACTIVITYDOQUESTIONCATALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_do_question_notes, LAYOUT_ACTIVITYDOQUESTIONNOTES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_do_qusetion_comment_reply, LAYOUT_ACTIVITYDOQUSETIONCOMMENTREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_day_date_select, LAYOUT_ACTIVITYEXAMDAYDATESELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_day_main, LAYOUT_ACTIVITYEXAMDAYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_month_add, LAYOUT_ACTIVITYEXAMMONTHADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_month_history, LAYOUT_ACTIVITYEXAMMONTHHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_month_history_date, LAYOUT_ACTIVITYEXAMMONTHHISTORYDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_month_introduce, LAYOUT_ACTIVITYEXAMMONTHINTRODUCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_month_main, LAYOUT_ACTIVITYEXAMMONTHMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_month_test_center, LAYOUT_ACTIVITYEXAMMONTHTESTCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_kefu_group, LAYOUT_ACTIVITYGETKEFUGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intell_live_history, LAYOUT_ACTIVITYINTELLLIVEHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intell_point, LAYOUT_ACTIVITYINTELLPOINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intell_point_chart, LAYOUT_ACTIVITYINTELLPOINTCHART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intell_question, LAYOUT_ACTIVITYINTELLQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intell_report, LAYOUT_ACTIVITYINTELLREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intell_weekly_record, LAYOUT_ACTIVITYINTELLWEEKLYRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_question_sub, LAYOUT_ACTIVITYSINGLEQUESTIONSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star_question, LAYOUT_ACTIVITYSTARQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subject_choose, LAYOUT_ACTIVITYSUBJECTCHOOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
        // The R.layout values serve only as keys. The code relies on no ordering or arithmetic
        // between those values and the internal ids they map to.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room, LAYOUT_FRAGMENTCHATROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_do_question, LAYOUT_FRAGMENTDOQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_details, LAYOUT_FRAGMENTLIVEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_recommend, LAYOUT_FRAGMENTLIVERECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_main2, LAYOUT_FRAGMENTQUESTIONMAIN2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_sub, LAYOUT_FRAGMENTQUESTIONSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_question, LAYOUT_FRAGMENTSTARTQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_answer, LAYOUT_ITEMDOQUESTIONANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_answer_report, LAYOUT_ITEMDOQUESTIONANSWERREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_answer_statistics, LAYOUT_ITEMDOQUESTIONANSWERSTATISTICS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_answer_title, LAYOUT_ITEMDOQUESTIONANSWERTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_catalog, LAYOUT_ITEMDOQUESTIONCATALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_catalog_parent, LAYOUT_ITEMDOQUESTIONCATALOGPARENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_comment, LAYOUT_ITEMDOQUESTIONCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_comment_header, LAYOUT_ITEMDOQUESTIONCOMMENTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_comment_reply, LAYOUT_ITEMDOQUESTIONCOMMENTREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_comment_reply_comment, LAYOUT_ITEMDOQUESTIONCOMMENTREPLYCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_comment_reply_main, LAYOUT_ITEMDOQUESTIONCOMMENTREPLYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_comment_reply_title, LAYOUT_ITEMDOQUESTIONCOMMENTREPLYTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_main, LAYOUT_ITEMDOQUESTIONMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_do_question_main_option, LAYOUT_ITEMDOQUESTIONMAINOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_month_add, LAYOUT_ITEMEXAMMONTHADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_month_add_title, LAYOUT_ITEMEXAMMONTHADDTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_month_history_date_left, LAYOUT_ITEMEXAMMONTHHISTORYDATELEFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_month_history_date_right, LAYOUT_ITEMEXAMMONTHHISTORYDATERIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_month_main, LAYOUT_ITEMEXAMMONTHMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_month_main_title, LAYOUT_ITEMEXAMMONTHMAINTITLE);
        // The digit in item_intelligent_1_live is part of the layout name. It is unrelated to the
        // internal id, which is 53.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_1_live, LAYOUT_ITEMINTELLIGENT1LIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_comment, LAYOUT_ITEMINTELLIGENTCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_live_title, LAYOUT_ITEMINTELLIGENTLIVETITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_overview, LAYOUT_ITEMINTELLIGENTOVERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_point_leve_1, LAYOUT_ITEMINTELLIGENTPOINTLEVE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_point_leve_2, LAYOUT_ITEMINTELLIGENTPOINTLEVE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_report, LAYOUT_ITEMINTELLIGENTREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_report_header, LAYOUT_ITEMINTELLIGENTREPORTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_report_title, LAYOUT_ITEMINTELLIGENTREPORTTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_weekly, LAYOUT_ITEMINTELLIGENTWEEKLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intelligent_weekly_record, LAYOUT_ITEMINTELLIGENTWEEKLYRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_1_integral, LAYOUT_ITEMQUESTION1INTEGRAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_1_integral_sub, LAYOUT_ITEMQUESTION1INTEGRALSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_1_live, LAYOUT_ITEMQUESTION1LIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_1_live_sub, LAYOUT_ITEMQUESTION1LIVESUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_1_menu1, LAYOUT_ITEMQUESTION1MENU1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_1_menu1_sub, LAYOUT_ITEMQUESTION1MENU1SUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_1_menu2, LAYOUT_ITEMQUESTION1MENU2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_1_menu2_sub, LAYOUT_ITEMQUESTION1MENU2SUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_1_recommend, LAYOUT_ITEMQUESTION1RECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_1_recommend_sub, LAYOUT_ITEMQUESTION1RECOMMENDSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_choose_left, LAYOUT_ITEMSUBJECTCHOOSELEFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_choose_right, LAYOUT_ITEMSUBJECTCHOOSERIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_choose_right_grid, LAYOUT_ITEMSUBJECTCHOOSERIGHTGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_video_play, LAYOUT_LAYOUTDIALOGVIDEOPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_exam_error, LAYOUT_POPUPEXAMERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_live_remind_notify, LAYOUT_POPUPLIVEREMINDNOTIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_live_share, LAYOUT_POPUPLIVESHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_live_yuyue, LAYOUT_POPUPLIVEYUYUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_video_play, LAYOUT_POPUPVIDEOPLAY);
        // The last pair maps question_head_banner to 83, the top of the range. Its binding class
        // is QuestionBannerImpl, whose name does not follow the layout name the way the other
        // binding classes do.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_head_banner, LAYOUT_QUESTIONHEADBANNER);
  }

  /**
   * Builds the binding for internal ids 1 to 50. For a matching case it compares the tag with the
   * one string that layout's root carries, "layout/<name>_0", and constructs the binding from the
   * component and the view. Any other tag throws IllegalArgumentException naming the layout and
   * the tag received. The caller has already ruled out a null tag before calling here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases use the named constants, so their order inside the switch does not matter. What
    // matters is that every id placed here is at most 50; otherwise getDataBinder never routes
    // that id to this method.
    switch(internalId) {
      case  LAYOUT_ACTIVITYDOQUESTION: {
        // The literal comes first, so equals is always called on a non-null String. The tag is an
        // Object: a non-String tag, or a String with another suffix such as "_1", fails the test
        // and reaches the throw.
        if ("layout/activity_do_question_0".equals(tag)) {
          return new ActivityDoQuestionBindingImpl(component, view);
        }
        // Throwing here, instead of returning null, separates two failures. A view that claims a
        // known layout but carries the wrong tag throws, while a layout id this mapper does not
        // know simply yields null.
        throw new IllegalArgumentException("The tag for activity_do_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOQUESTIONANSWER: {
        // The comparison is String.equals, so it is case-sensitive and needs a whole-string match;
        // a tag that merely starts with this text is rejected.
        if ("layout/activity_do_question_answer_0".equals(tag)) {
          return new ActivityDoQuestionAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_do_question_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOQUESTIONCATALOG: {
        if ("layout/activity_do_question_catalog_0".equals(tag)) {
          return new ActivityDoQuestionCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_do_question_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOQUESTIONNOTES: {
        if ("layout/activity_do_question_notes_0".equals(tag)) {
          return new ActivityDoQuestionNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_do_question_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOQUSETIONCOMMENTREPLY: {
        // The tag literal keeps the same "qusetion" spelling as the layout name, so a view
        // inflated from that layout passes this check.
        if ("layout/activity_do_qusetion_comment_reply_0".equals(tag)) {
          return new ActivityDoQusetionCommentReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_do_qusetion_comment_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMDAYDATESELECT: {
        if ("layout/activity_exam_day_date_select_0".equals(tag)) {
          return new ActivityExamDayDateSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_day_date_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMDAYMAIN: {
        if ("layout/activity_exam_day_main_0".equals(tag)) {
          return new ActivityExamDayMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_day_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMMONTHADD: {
        if ("layout/activity_exam_month_add_0".equals(tag)) {
          return new ActivityExamMonthAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_month_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMMONTHHISTORY: {
        if ("layout/activity_exam_month_history_0".equals(tag)) {
          return new ActivityExamMonthHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_month_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMMONTHHISTORYDATE: {
        if ("layout/activity_exam_month_history_date_0".equals(tag)) {
          return new ActivityExamMonthHistoryDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_month_history_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMMONTHINTRODUCE: {
        if ("layout/activity_exam_month_introduce_0".equals(tag)) {
          return new ActivityExamMonthIntroduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_month_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMMONTHMAIN: {
        if ("layout/activity_exam_month_main_0".equals(tag)) {
          return new ActivityExamMonthMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_month_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMMONTHTESTCENTER: {
        if ("layout/activity_exam_month_test_center_0".equals(tag)) {
          return new ActivityExamMonthTestCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_month_test_center is invalid. Received: " + tag);
      }
      // Each layout name appears in three forms: in the tag literal, in the exception text, and
      // without underscores in the constant name. It also appears in both static tables, and a
      // rename must keep all of these in step.
      case  LAYOUT_ACTIVITYGETKEFUGROUP: {
        if ("layout/activity_get_kefu_group_0".equals(tag)) {
          return new ActivityGetKefuGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_get_kefu_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTELLLIVEHISTORY: {
        if ("layout/activity_intell_live_history_0".equals(tag)) {
          return new ActivityIntellLiveHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intell_live_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTELLPOINT: {
        if ("layout/activity_intell_point_0".equals(tag)) {
          return new ActivityIntellPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intell_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTELLPOINTCHART: {
        if ("layout/activity_intell_point_chart_0".equals(tag)) {
          return new ActivityIntellPointChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intell_point_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTELLQUESTION: {
        if ("layout/activity_intell_question_0".equals(tag)) {
          return new ActivityIntellQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intell_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTELLREPORT: {
        if ("layout/activity_intell_report_0".equals(tag)) {
          return new ActivityIntellReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intell_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTELLWEEKLYRECORD: {
        if ("layout/activity_intell_weekly_record_0".equals(tag)) {
          return new ActivityIntellWeeklyRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intell_weekly_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVE: {
        if ("layout/activity_live_0".equals(tag)) {
          return new ActivityLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINGLEQUESTIONSUB: {
        if ("layout/activity_single_question_sub_0".equals(tag)) {
          return new ActivitySingleQuestionSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_question_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTARQUESTION: {
        if ("layout/activity_star_question_0".equals(tag)) {
          return new ActivityStarQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_star_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBJECTCHOOSE: {
        if ("layout/activity_subject_choose_0".equals(tag)) {
          return new ActivitySubjectChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subject_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAY: {
        if ("layout/activity_video_play_0".equals(tag)) {
          return new ActivityVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      // Fragment layouts pass through the same single tag check as activity layouts. The mapper
      // makes no distinction by the kind of screen that inflates the view.
      case  LAYOUT_FRAGMENTCHATROOM: {
        if ("layout/fragment_chat_room_0".equals(tag)) {
          return new FragmentChatRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOQUESTION: {
        if ("layout/fragment_do_question_0".equals(tag)) {
          return new FragmentDoQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_do_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEDETAILS: {
        if ("layout/fragment_live_details_0".equals(tag)) {
          return new FragmentLiveDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVERECOMMEND: {
        if ("layout/fragment_live_recommend_0".equals(tag)) {
          return new FragmentLiveRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONMAIN2: {
        if ("layout/fragment_question_main2_0".equals(tag)) {
          return new FragmentQuestionMain2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_main2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONSUB: {
        if ("layout/fragment_question_sub_0".equals(tag)) {
          return new FragmentQuestionSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTQUESTION: {
        if ("layout/fragment_start_question_0".equals(tag)) {
          return new FragmentStartQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_question is invalid. Received: " + tag);
      }
      // Case 33 opens the run of item layouts. The binding is built the same way, with the
      // component and root view passed straight to the constructor.
      case  LAYOUT_ITEMDOQUESTIONANSWER: {
        if ("layout/item_do_question_answer_0".equals(tag)) {
          return new ItemDoQuestionAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONANSWERREPORT: {
        if ("layout/item_do_question_answer_report_0".equals(tag)) {
          return new ItemDoQuestionAnswerReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_answer_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONANSWERSTATISTICS: {
        if ("layout/item_do_question_answer_statistics_0".equals(tag)) {
          return new ItemDoQuestionAnswerStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_answer_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONANSWERTITLE: {
        if ("layout/item_do_question_answer_title_0".equals(tag)) {
          return new ItemDoQuestionAnswerTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_answer_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONCATALOG: {
        if ("layout/item_do_question_catalog_0".equals(tag)) {
          return new ItemDoQuestionCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONCATALOGPARENT: {
        if ("layout/item_do_question_catalog_parent_0".equals(tag)) {
          return new ItemDoQuestionCatalogParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_catalog_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONCOMMENT: {
        if ("layout/item_do_question_comment_0".equals(tag)) {
          return new ItemDoQuestionCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONCOMMENTHEADER: {
        if ("layout/item_do_question_comment_header_0".equals(tag)) {
          return new ItemDoQuestionCommentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_comment_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONCOMMENTREPLY: {
        if ("layout/item_do_question_comment_reply_0".equals(tag)) {
          return new ItemDoQuestionCommentReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_comment_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONCOMMENTREPLYCOMMENT: {
        if ("layout/item_do_question_comment_reply_comment_0".equals(tag)) {
          return new ItemDoQuestionCommentReplyCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_comment_reply_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONCOMMENTREPLYMAIN: {
        if ("layout/item_do_question_comment_reply_main_0".equals(tag)) {
          return new ItemDoQuestionCommentReplyMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_comment_reply_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONCOMMENTREPLYTITLE: {
        if ("layout/item_do_question_comment_reply_title_0".equals(tag)) {
          return new ItemDoQuestionCommentReplyTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_comment_reply_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONMAIN: {
        if ("layout/item_do_question_main_0".equals(tag)) {
          return new ItemDoQuestionMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOQUESTIONMAINOPTION: {
        if ("layout/item_do_question_main_option_0".equals(tag)) {
          return new ItemDoQuestionMainOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_do_question_main_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMMONTHADD: {
        if ("layout/item_exam_month_add_0".equals(tag)) {
          return new ItemExamMonthAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exam_month_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMMONTHADDTITLE: {
        if ("layout/item_exam_month_add_title_0".equals(tag)) {
          return new ItemExamMonthAddTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exam_month_add_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMMONTHHISTORYDATELEFT: {
        if ("layout/item_exam_month_history_date_left_0".equals(tag)) {
          return new ItemExamMonthHistoryDateLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exam_month_history_date_left is invalid. Received: " + tag);
      }
      // This is the last case in the method, matching id 50. It is reached because (50 - 1) / 50 =
      // 0 selects this method in getDataBinder.
      case  LAYOUT_ITEMEXAMMONTHHISTORYDATERIGHT: {
        if ("layout/item_exam_month_history_date_right_0".equals(tag)) {
          return new ItemExamMonthHistoryDateRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exam_month_history_date_right is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. Ids 1 to 50 each have a case in this switch, so a
    // null from here means the id arrived from outside that range.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 83 in the same way as the first method. For example,
   * id 83 with the tag "layout/question_head_banner_0" yields a QuestionBannerImpl, and any other
   * tag for that id throws IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // This switch holds 33 cases, ids 51 to 83. Ids up to 100 would still be routed here, since
    // (100 - 1) / 50 = 1; beyond that, a third method and a third dispatch case would be needed.
    switch(internalId) {
      // Id 51 is the first case of this block. Its neighbour item_exam_month_history_date_right,
      // id 50, is handled in the other method.
      case  LAYOUT_ITEMEXAMMONTHMAIN: {
        if ("layout/item_exam_month_main_0".equals(tag)) {
          return new ItemExamMonthMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exam_month_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMMONTHMAINTITLE: {
        if ("layout/item_exam_month_main_title_0".equals(tag)) {
          return new ItemExamMonthMainTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exam_month_main_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTELLIGENT1LIVE: {
        if ("layout/item_intelligent_1_live_0".equals(tag)) {
          return new ItemIntelligent1LiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_1_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTELLIGENTCOMMENT: {
        if ("layout/item_intelligent_comment_0".equals(tag)) {
          return new ItemIntelligentCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTELLIGENTLIVETITLE: {
        if ("layout/item_intelligent_live_title_0".equals(tag)) {
          return new ItemIntelligentLiveTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_live_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTELLIGENTOVERVIEW: {
        if ("layout/item_intelligent_overview_0".equals(tag)) {
          return new ItemIntelligentOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_overview is invalid. Received: " + tag);
      }
      // In the tag "item_intelligent_point_leve_1_0", the "_1" belongs to the layout name and the
      // trailing "_0" is the suffix every tag here ends with.
      case  LAYOUT_ITEMINTELLIGENTPOINTLEVE1: {
        if ("layout/item_intelligent_point_leve_1_0".equals(tag)) {
          return new ItemIntelligentPointLeve1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_point_leve_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTELLIGENTPOINTLEVE2: {
        if ("layout/item_intelligent_point_leve_2_0".equals(tag)) {
          return new ItemIntelligentPointLeve2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_point_leve_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTELLIGENTREPORT: {
        if ("layout/item_intelligent_report_0".equals(tag)) {
          return new ItemIntelligentReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTELLIGENTREPORTHEADER: {
        if ("layout/item_intelligent_report_header_0".equals(tag)) {
          return new ItemIntelligentReportHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_report_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTELLIGENTREPORTTITLE: {
        if ("layout/item_intelligent_report_title_0".equals(tag)) {
          return new ItemIntelligentReportTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_report_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTELLIGENTWEEKLY: {
        if ("layout/item_intelligent_weekly_0".equals(tag)) {
          return new ItemIntelligentWeeklyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_weekly is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTELLIGENTWEEKLYRECORD: {
        if ("layout/item_intelligent_weekly_record_0".equals(tag)) {
          return new ItemIntelligentWeeklyRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intelligent_weekly_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION1INTEGRAL: {
        if ("layout/item_question_1_integral_0".equals(tag)) {
          return new ItemQuestion1IntegralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_1_integral is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION1INTEGRALSUB: {
        if ("layout/item_question_1_integral_sub_0".equals(tag)) {
          return new ItemQuestion1IntegralSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_1_integral_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION1LIVE: {
        if ("layout/item_question_1_live_0".equals(tag)) {
          return new ItemQuestion1LiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_1_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION1LIVESUB: {
        if ("layout/item_question_1_live_sub_0".equals(tag)) {
          return new ItemQuestion1LiveSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_1_live_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION1MENU1: {
        if ("layout/item_question_1_menu1_0".equals(tag)) {
          return new ItemQuestion1Menu1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_1_menu1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION1MENU1SUB: {
        if ("layout/item_question_1_menu1_sub_0".equals(tag)) {
          return new ItemQuestion1Menu1SubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_1_menu1_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION1MENU2: {
        if ("layout/item_question_1_menu2_0".equals(tag)) {
          return new ItemQuestion1Menu2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_1_menu2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION1MENU2SUB: {
        if ("layout/item_question_1_menu2_sub_0".equals(tag)) {
          return new ItemQuestion1Menu2SubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_1_menu2_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION1RECOMMEND: {
        if ("layout/item_question_1_recommend_0".equals(tag)) {
          return new ItemQuestion1RecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_1_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTION1RECOMMENDSUB: {
        if ("layout/item_question_1_recommend_sub_0".equals(tag)) {
          return new ItemQuestion1RecommendSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_1_recommend_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBJECTCHOOSELEFT: {
        if ("layout/item_subject_choose_left_0".equals(tag)) {
          return new ItemSubjectChooseLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subject_choose_left is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBJECTCHOOSERIGHT: {
        if ("layout/item_subject_choose_right_0".equals(tag)) {
          return new ItemSubjectChooseRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subject_choose_right is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBJECTCHOOSERIGHTGRID: {
        if ("layout/item_subject_choose_right_grid_0".equals(tag)) {
          return new ItemSubjectChooseRightGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subject_choose_right_grid is invalid. Received: " + tag);
      }
      // The "layout_" prefix is part of this layout's name, which is why the tag reads
      // "layout/layout_dialog_video_play_0" with the word twice.
      case  LAYOUT_LAYOUTDIALOGVIDEOPLAY: {
        if ("layout/layout_dialog_video_play_0".equals(tag)) {
          return new LayoutDialogVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPEXAMERROR: {
        if ("layout/popup_exam_error_0".equals(tag)) {
          return new PopupExamErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_exam_error is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLIVEREMINDNOTIFY: {
        if ("layout/popup_live_remind_notify_0".equals(tag)) {
          return new PopupLiveRemindNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_live_remind_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLIVESHARE: {
        if ("layout/popup_live_share_0".equals(tag)) {
          return new PopupLiveShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_live_share is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLIVEYUYUE: {
        if ("layout/popup_live_yuyue_0".equals(tag)) {
          return new PopupLiveYuyueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_live_yuyue is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPVIDEOPLAY: {
        if ("layout/popup_video_play_0".equals(tag)) {
          return new PopupVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_video_play is invalid. Received: " + tag);
      }
      // Id 83 is the highest case. Its tag and R.layout field use question_head_banner, but the
      // class it constructs is QuestionBannerImpl, so a search by layout name alone will not find
      // the binding class.
      case  LAYOUT_QUESTIONHEADBANNER: {
        if ("layout/question_head_banner_0".equals(tag)) {
          return new QuestionBannerImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for question_head_banner is invalid. Received: " + tag);
      }
    }
    // Ids outside 51 to 83 end here and return null, which getDataBinder passes on unchanged.
    return null;
  }

  /**
   * Returns the binding for a root view inflated from one of this module's layouts. It returns
   * null when layoutId is not one of them, so null tells the caller that this mapper has no
   * binding for the id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. For example, R.layout.activity_live gives
    // 21, while a layout id from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is "> 0" rather than "!= 0" because every internal id is at least 1. Zero is the
    // only value returned for unknown layouts.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of other layouts are
      // never required to carry a tag for this method.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag fails here with RuntimeException before either
      // switch runs. The per-case IllegalArgumentException therefore only covers a tag that is
      // non-null but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the ids into blocks of 50. Id 1 gives 0 / 50 = 0, id 50 gives 49 /
      // 50 = 0, id 51 gives 50 / 50 = 1, and id 83 gives 82 / 50 = 1. Subtracting 1 first keeps id
      // 50 in block 0; dividing 50 by 50 directly would give 1. Each switch method therefore holds
      // at most 50 cases.
      int dataBindId = (localizedLayoutId - 1) / 50;
      // Only blocks 0 and 1 have cases. A value of 2 or more would fall out of this switch and
      // reach the final return null without any tag check.
      switch(dataBindId) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is unknown to this mapper, or when the block number has no case.
    return null;
  }

  /**
   * Takes several root views for one layout id. It returns null for a null or empty array; for a
   * registered layout it checks that the first view has a tag. No layout in this module gets a
   * binding from this overload, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before views[0] is read, so an empty array cannot cause
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other entries in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check. For example, "layout/popup_live_share_0" gives
   * R.layout.popup_live_share. A null tag and an unknown tag both give 0, the same value that
   * means "no layout" in the other lookups.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here loads InnerLayoutIdLookup and runs its static block. The 83-entry map is
    // therefore built on first use of this method, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key, and unboxing that null directly would throw
    // NullPointerException. The conditional maps it to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name: 0 gives "_all", 1 gives "vm" and 2 gives
   * "couponVm"; any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bound uses size(), which matches the key range only while the keys stay contiguous from
    // 0. Today the keys are 0 to 2, so size() is 3 and only localId 0 to 2 passes. Adding key 5
    // without keys 3 and 4 would make size() 4, and key 5 would fail this check.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.size()) {
        return InnerBrLookup.sKeys.get(localId);
    }
    // Negative ids, and ids from 3 upward, end here with null.
    return null;
  }

  /**
   * Returns a new list on every call, holding one newly constructed mapper per dependency: the
   * base adapters mapper from the data binding library, plus nine mappers from other packages.
   * Nothing is cached, so each call allocates ten mapper objects. This class does not use the list
   * itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 equals the number of add calls below, so the list does not grow while it
    // is being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The entries are listed in alphabetical order of package name, starting with the data binding
    // library's own mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aliyun.vodplayerview.widget.DataBinderMapperImpl());
    result.add(new com.flyco.tablayout.DataBinderMapperImpl());
    result.add(new com.just.agentweb.DataBinderMapperImpl());
    result.add(new com.selnotro.yifei.api.DataBinderMapperImpl());
    result.add(new com.taltaro.lib_common.DataBinderMapperImpl());
    result.add(new com.taltaro.lib_core.DataBinderMapperImpl());
    result.add(new com.taltaro.module_dao.DataBinderMapperImpl());
    result.add(new com.taltaro.module_devtool.DataBinderMapperImpl());
    result.add(new org.devio.takephoto.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of bindable variables, keyed by their numeric ids. Because it is a separate
   * nested class, its static block runs only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity is 3, the number of keys put in. The size() bound in convertBrIdToString
     * depends on the number of entries, not on this capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The names are stored and returned exactly as written, with no prefix added. Id 0 maps to
      // "_all".
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "couponVm");
    }
  }

  /**
   * Maps each layout tag string back to its R.layout id, for getLayoutId. Its keys must match,
   * character for character, the strings tested in the two switch methods. For example, a view
   * tagged "layout/activity_live_0" resolves here to R.layout.activity_live;
   * INTERNAL_LAYOUT_ID_LOOKUP turns that into 21, and case 21 accepts the same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a requested capacity of 83 up to a table of 128 buckets. At the default load
     * factor of 0.75 its resize threshold is 96, so all 83 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // Each value is the fully qualified R.layout field of this module. Each key wraps the layout
      // name in the "layout/" prefix and the "_0" suffix, the same form the switch methods test.
      sKeys.put("layout/activity_do_question_0", com.taltaro.module_question.R.layout.activity_do_question);
      sKeys.put("layout/activity_do_question_answer_0", com.taltaro.module_question.R.layout.activity_do_question_answer);
      sKeys.put("layout/activity_do_question_catalog_0", com.taltaro.module_question.R.layout.activity_do_question_catalog);
      sKeys.put("layout/activity_do_question_notes_0", com.taltaro.module_question.R.layout.activity_do_question_notes);
      // The key keeps the "qusetion" spelling, matching the tag literal in the first switch
      // method.
      sKeys.put("layout/activity_do_qusetion_comment_reply_0", com.taltaro.module_question.R.layout.activity_do_qusetion_comment_reply);
      sKeys.put("layout/activity_exam_day_date_select_0", com.taltaro.module_question.R.layout.activity_exam_day_date_select);
      sKeys.put("layout/activity_exam_day_main_0", com.taltaro.module_question.R.layout.activity_exam_day_main);
      sKeys.put("layout/activity_exam_month_add_0", com.taltaro.module_question.R.layout.activity_exam_month_add);
      sKeys.put("layout/activity_exam_month_history_0", com.taltaro.module_question.R.layout.activity_exam_month_history);
      sKeys.put("layout/activity_exam_month_history_date_0", com.taltaro.module_question.R.layout.activity_exam_month_history_date);
      sKeys.put("layout/activity_exam_month_introduce_0", com.taltaro.module_question.R.layout.activity_exam_month_introduce);
      sKeys.put("layout/activity_exam_month_main_0", com.taltaro.module_question.R.layout.activity_exam_month_main);
      sKeys.put("layout/activity_exam_month_test_center_0", com.taltaro.module_question.R.layout.activity_exam_month_test_center);
      sKeys.put("layout/activity_get_kefu_group_0", com.taltaro.module_question.R.layout.activity_get_kefu_group);
      sKeys.put("layout/activity_intell_live_history_0", com.taltaro.module_question.R.layout.activity_intell_live_history);
      sKeys.put("layout/activity_intell_point_0", com.taltaro.module_question.R.layout.activity_intell_point);
      sKeys.put("layout/activity_intell_point_chart_0", com.taltaro.module_question.R.layout.activity_intell_point_chart);
      sKeys.put("layout/activity_intell_question_0", com.taltaro.module_question.R.layout.activity_intell_question);
      sKeys.put("layout/activity_intell_report_0", com.taltaro.module_question.R.layout.activity_intell_report);
      sKeys.put("layout/activity_intell_weekly_record_0", com.taltaro.module_question.R.layout.activity_intell_weekly_record);
      sKeys.put("layout/activity_live_0", com.taltaro.module_question.R.layout.activity_live);
      sKeys.put("layout/activity_single_question_sub_0", com.taltaro.module_question.R.layout.activity_single_question_sub);
      sKeys.put("layout/activity_star_question_0", com.taltaro.module_question.R.layout.activity_star_question);
      sKeys.put("layout/activity_subject_choose_0", com.taltaro.module_question.R.layout.activity_subject_choose);
      sKeys.put("layout/activity_video_play_0", com.taltaro.module_question.R.layout.activity_video_play);
      sKeys.put("layout/fragment_chat_room_0", com.taltaro.module_question.R.layout.fragment_chat_room);
      sKeys.put("layout/fragment_do_question_0", com.taltaro.module_question.R.layout.fragment_do_question);
      sKeys.put("layout/fragment_live_details_0", com.taltaro.module_question.R.layout.fragment_live_details);
      sKeys.put("layout/fragment_live_recommend_0", com.taltaro.module_question.R.layout.fragment_live_recommend);
      sKeys.put("layout/fragment_question_main2_0", com.taltaro.module_question.R.layout.fragment_question_main2);
      sKeys.put("layout/fragment_question_sub_0", com.taltaro.module_question.R.layout.fragment_question_sub);
      sKeys.put("layout/fragment_start_question_0", com.taltaro.module_question.R.layout.fragment_start_question);
      sKeys.put("layout/item_do_question_answer_0", com.taltaro.module_question.R.layout.item_do_question_answer);
      sKeys.put("layout/item_do_question_answer_report_0", com.taltaro.module_question.R.layout.item_do_question_answer_report);
      sKeys.put("layout/item_do_question_answer_statistics_0", com.taltaro.module_question.R.layout.item_do_question_answer_statistics);
      sKeys.put("layout/item_do_question_answer_title_0", com.taltaro.module_question.R.layout.item_do_question_answer_title);
      sKeys.put("layout/item_do_question_catalog_0", com.taltaro.module_question.R.layout.item_do_question_catalog);
      sKeys.put("layout/item_do_question_catalog_parent_0", com.taltaro.module_question.R.layout.item_do_question_catalog_parent);
      sKeys.put("layout/item_do_question_comment_0", com.taltaro.module_question.R.layout.item_do_question_comment);
      sKeys.put("layout/item_do_question_comment_header_0", com.taltaro.module_question.R.layout.item_do_question_comment_header);
      sKeys.put("layout/item_do_question_comment_reply_0", com.taltaro.module_question.R.layout.item_do_question_comment_reply);
      sKeys.put("layout/item_do_question_comment_reply_comment_0", com.taltaro.module_question.R.layout.item_do_question_comment_reply_comment);
      sKeys.put("layout/item_do_question_comment_reply_main_0", com.taltaro.module_question.R.layout.item_do_question_comment_reply_main);
      sKeys.put("layout/item_do_question_comment_reply_title_0", com.taltaro.module_question.R.layout.item_do_question_comment_reply_title);
      sKeys.put("layout/item_do_question_main_0", com.taltaro.module_question.R.layout.item_do_question_main);
      sKeys.put("layout/item_do_question_main_option_0", com.taltaro.module_question.R.layout.item_do_question_main_option);
      sKeys.put("layout/item_exam_month_add_0", com.taltaro.module_question.R.layout.item_exam_month_add);
      sKeys.put("layout/item_exam_month_add_title_0", com.taltaro.module_question.R.layout.item_exam_month_add_title);
      sKeys.put("layout/item_exam_month_history_date_left_0", com.taltaro.module_question.R.layout.item_exam_month_history_date_left);
      sKeys.put("layout/item_exam_month_history_date_right_0", com.taltaro.module_question.R.layout.item_exam_month_history_date_right);
      sKeys.put("layout/item_exam_month_main_0", com.taltaro.module_question.R.layout.item_exam_month_main);
      sKeys.put("layout/item_exam_month_main_title_0", com.taltaro.module_question.R.layout.item_exam_month_main_title);
      // HashMap.put replaces an earlier value for an equal key, so a repeated tag would leave only
      // the last mapping. Every key in this block is distinct.
      sKeys.put("layout/item_intelligent_1_live_0", com.taltaro.module_question.R.layout.item_intelligent_1_live);
      sKeys.put("layout/item_intelligent_comment_0", com.taltaro.module_question.R.layout.item_intelligent_comment);
      sKeys.put("layout/item_intelligent_live_title_0", com.taltaro.module_question.R.layout.item_intelligent_live_title);
      sKeys.put("layout/item_intelligent_overview_0", com.taltaro.module_question.R.layout.item_intelligent_overview);
      // Like the tag checked in the switch, this key keeps the layout's own "_1" before the "_0"
      // suffix.
      sKeys.put("layout/item_intelligent_point_leve_1_0", com.taltaro.module_question.R.layout.item_intelligent_point_leve_1);
      sKeys.put("layout/item_intelligent_point_leve_2_0", com.taltaro.module_question.R.layout.item_intelligent_point_leve_2);
      sKeys.put("layout/item_intelligent_report_0", com.taltaro.module_question.R.layout.item_intelligent_report);
      sKeys.put("layout/item_intelligent_report_header_0", com.taltaro.module_question.R.layout.item_intelligent_report_header);
      sKeys.put("layout/item_intelligent_report_title_0", com.taltaro.module_question.R.layout.item_intelligent_report_title);
      sKeys.put("layout/item_intelligent_weekly_0", com.taltaro.module_question.R.layout.item_intelligent_weekly);
      sKeys.put("layout/item_intelligent_weekly_record_0", com.taltaro.module_question.R.layout.item_intelligent_weekly_record);
      sKeys.put("layout/item_question_1_integral_0", com.taltaro.module_question.R.layout.item_question_1_integral);
      sKeys.put("layout/item_question_1_integral_sub_0", com.taltaro.module_question.R.layout.item_question_1_integral_sub);
      sKeys.put("layout/item_question_1_live_0", com.taltaro.module_question.R.layout.item_question_1_live);
      sKeys.put("layout/item_question_1_live_sub_0", com.taltaro.module_question.R.layout.item_question_1_live_sub);
      sKeys.put("layout/item_question_1_menu1_0", com.taltaro.module_question.R.layout.item_question_1_menu1);
      sKeys.put("layout/item_question_1_menu1_sub_0", com.taltaro.module_question.R.layout.item_question_1_menu1_sub);
      sKeys.put("layout/item_question_1_menu2_0", com.taltaro.module_question.R.layout.item_question_1_menu2);
      sKeys.put("layout/item_question_1_menu2_sub_0", com.taltaro.module_question.R.layout.item_question_1_menu2_sub);
      sKeys.put("layout/item_question_1_recommend_0", com.taltaro.module_question.R.layout.item_question_1_recommend);
      sKeys.put("layout/item_question_1_recommend_sub_0", com.taltaro.module_question.R.layout.item_question_1_recommend_sub);
      sKeys.put("layout/item_subject_choose_left_0", com.taltaro.module_question.R.layout.item_subject_choose_left);
      sKeys.put("layout/item_subject_choose_right_0", com.taltaro.module_question.R.layout.item_subject_choose_right);
      sKeys.put("layout/item_subject_choose_right_grid_0", com.taltaro.module_question.R.layout.item_subject_choose_right_grid);
      // This key also carries "layout/" twice: once as the prefix and once as part of the layout
      // name.
      sKeys.put("layout/layout_dialog_video_play_0", com.taltaro.module_question.R.layout.layout_dialog_video_play);
      sKeys.put("layout/popup_exam_error_0", com.taltaro.module_question.R.layout.popup_exam_error);
      sKeys.put("layout/popup_live_remind_notify_0", com.taltaro.module_question.R.layout.popup_live_remind_notify);
      sKeys.put("layout/popup_live_share_0", com.taltaro.module_question.R.layout.popup_live_share);
      sKeys.put("layout/popup_live_yuyue_0", com.taltaro.module_question.R.layout.popup_live_yuyue);
      sKeys.put("layout/popup_video_play_0", com.taltaro.module_question.R.layout.popup_video_play);
      // question_head_banner is the 83rd entry. That matches the map's requested capacity and
      // LAYOUT_QUESTIONHEADBANNER = 83 in the other table.
      sKeys.put("layout/question_head_banner_0", com.taltaro.module_question.R.layout.question_head_banner);
    }
  }
}
