/*
 * Lets the user rate and review a purchased course, then submits the review and records an
 * analytics event. onCreate reads the CommentEntity passed in the intent under "data". initView
 * fills the title, category and price from it and wires the anonymous toggle and the submit
 * button. submit checks the text and star score locally, builds a CommentReq and posts it. On
 * success it tracks the event, hands RESULT_OK back through Routerfit and closes. The isChecked
 * flag and starView are the shared state that submit reads at send time.
 */
package com.taltaro.module_course.ui.course;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.entity.CommentEntity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.view.CommentStarView;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CommentSubmitRep;
import com.taltaro.module_course.http.request.course.CommentReq;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.MessageFormat;

import timber.log.Timber;

@SensorsDataIgnoreTrackAppViewScreen
public class CourseCommentActivity extends BaseActivity {
    /**
     * Anonymous-submission flag, flipped by each tap on radioLayout and sent as 1 or 0.
     */
    private boolean isChecked = false;
    private CommentStarView starView;
    private LinearLayout radioLayout;
    private EditText editText;
    private static final String TAG = CourseCommentActivity.class.getSimpleName();
    private CommentEntity data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_comment);
        setTitle("评价");
        // initView dereferences data right away, so the launching screen must put a CommentEntity
        // under "data".
        data = (CommentEntity) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        starView = findViewById(R.id.commentStar);
        starView.setClick();
        ((TextView)findViewById(R.id.text_title)).setText(data.getName());
        ((TextView)findViewById(R.id.text_type)).setText(MessageFormat.format("分类：{0}", data.getSubjectName()));
        ((TextView)findViewById(R.id.text_price)).setText(MessageFormat.format("￥{0}", CommonUtil.getPriceText(data.getPrice())));
        radioLayout = findViewById(R.id.layout_radio);
        editText = findViewById(R.id.editText);
        radioLayout.setOnClickListener(v -> {
            // The radio image is redrawn from the flag on every tap, so the icon and the value
            // sent stay in step.
            isChecked = !isChecked;
            ((ImageView)findViewById(R.id.image_radio)).setImageResource(isChecked ? R.mipmap.radio_select_blue : R.mipmap.radio_unselect);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.text_submit).setOnClickListener(v -> {
            submit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void submit() {
        String msg = editText.getText().toString();
        if(CommonUtil.isEmptyStr(msg)){
            T.show("请填写评价");
            return;
        }

        // Counts Java chars, so a four-character review such as "good" is rejected while a
        // five-character one passes.
        if(msg.length() < 5){
            T.show("输入内容不能少于5个字");
            return;
        }

        // A score below 1 means no star was picked yet; the same value is read again for the
        // request and for the analytics event.
        if (starView.getStore() < 1) {
            T.show("请评分");
            return;
        }
        // The dialog is shown only after every local check passes, so the early returns never
        // leave it open.
        showProgressDialog();
        CommentReq req = new CommentReq();
        req.setTradeNo(data.getTradeNo());
        req.setAnonymous(isChecked ? 1 : 0);
        req.setComment(msg);
        req.setScore(starView.getStore());
        int classId = data.getCurrentClassId();
        int teacherId = data.getCurrentTeacherId();
        // Zero or negative ids become null, so a review with no current class or teacher (e.g.
        // classId 0) sends no id for it.
        req.setClassId(classId > 0 ? classId : null);
        req.setTeacherId(teacherId > 0 ? teacherId : null);
        App.getRetrofit(ApiInterface.class)
                .submitCourseComment(req)
                .compose(RxUtils.httpResponseTransformer())
                .subscribeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<CommentSubmitRep>() {
                    @Override
                    public void onNext(CommentSubmitRep rep) {
                        Timber.d( "评价成功");
                        // Reports the star count, the text that was sent and the day count
                        // returned by the server in CommentSubmitRep.
                        track(starView.getStore(),msg, rep.getDays());
                        // Hands RESULT_OK with "ok" back to the screen that opened this one, then
                        // closes it.
                        Routerfit.setResult(Activity.RESULT_OK, "ok");
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the progress dialog; on success onNext has already called finish.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, not both, so
                        // calling onComplete here is what dismisses the progress dialog after a
                        // failure.
                        super.onError(e);
                        onComplete();
                    }
                });
    }

    /**
     * Sends the curriculum_evaluation event; the key and value arrays pair up by position, so both
     * must keep the same order and length. The major name is found by looking up the subject by
     * its name, then the profession from that subject's id.
     */
    public void track(int starCount, String commentText, int day) {
        SensorsUtils.track("curriculum_evaluation",
                new String[]{"product_major", "product_subject", "product_name","how_many_days_to_evaluate","rating_star","evaluation_content"},
                new Object[]{
                        DataUtil.getStrValue(() -> ProfessionUtils.getProfessionIdBySubjectId(ProfessionUtils.getSubjectByName(data.getSubjectName()).getId()).getName()),
                        DataUtil.getStrValue(() -> data.getSubjectName()),
                        DataUtil.getStrValue(() -> data.getName()),
                        day,
                        starCount,
                        commentText
                }
        );
    }

    @Override
    public String getScreenUrl() {
        // Path reported as this screen's URL for analytics.
        return "/course/comment/activity";
    }

}
