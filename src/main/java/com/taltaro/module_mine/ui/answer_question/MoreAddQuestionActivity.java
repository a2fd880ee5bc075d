/*
 * Shows one question thread as a single scrolling list and lets the user ask follow-ups or rate
 * the answers. initParam reads the thread from the intent, and handleView calls fillUi, which
 * flattens the question, its replies, the follow-ups and their replies into typed rows in items. A
 * posted follow-up or a finished comment calls refreshData, which refetches the thread, swaps
 * dataBean, clears items and fills them again. Photos for the follow-up popup go through a
 * TakePhoto instance made in onCreate, and each result is posted to a shared app-level value.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.AddSolutionResultEntity;
import com.taltaro.lib_common.entity.QuestionReqEntity;
import com.taltaro.lib_common.entity.SolutionEntity;
import com.taltaro.lib_common.images_watcher.ImageWatcher;
import com.taltaro.lib_common.images_watcher.ImageWatcherHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.view.AddQuestionPopupWindow;
import com.taltaro.lib_common.view.MessagePicturesLayout;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityMoreAddQuestionBinding;
import com.taltaro.module_mine.entity.AlreadySolutionListEntity;
import com.taltaro.module_mine.entity.AnswerItemEntity;
import com.taltaro.module_mine.entity.QuestionItemEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import timber.log.Timber;

/**
 * 追问问题
 */
@SensorsDataIgnoreTrackAppViewScreen
public class MoreAddQuestionActivity extends BaseActivity<ActivityMoreAddQuestionBinding, MoreAddQuestionVM> implements MessagePicturesLayout.Callback, AddQuestionPopupWindow.PostQuestionCallBack, AddQuestionPopupWindow.TakePhotoCallBack, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Full-screen image viewer, built in onCreate by initImagesWatcher and used by
     * onThumbPictureClick.
     */
    private ImageWatcherHelper iwHelper;
    private SolutionAdapter adapter;
    /**
     * Rows handed to the adapter in display order; fillUi only appends, so a refill has to clear
     * this list first.
     */
    private ObservableArrayList<AlreadySolutionListEntity> items = new ObservableArrayList<>();
    /**
     * The thread on screen; null when the intent has no "data" extra, and then fillUi draws
     * nothing. refreshData swaps in the fetched entry with the same id.
     */
    private SolutionEntity.DataBean dataBean;
    /**
     * Set by the first getTakePhoto call in onCreate; the camera and gallery methods use this
     * field directly.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only while a permission request is pending, so onRequestPermissionsResult can resume
     * that pick.
     */
    private InvokeParam invokeParam;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            dataBean = intent.getParcelableExtra("data");
        }
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_more_add_question;
    }

    @Override
    public MoreAddQuestionVM bindViewModel(ActivityMoreAddQuestionBinding binding) {
        MoreAddQuestionVM viewModel = new MoreAddQuestionVM();
        // The layout gets the VM so it can run the VM's bindAdapter command.
        binding.setVm(viewModel);
        return viewModel;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(w -> finish());
        binding.actionBar.title.setText("答疑中心");
        fillUi();
    }

    void fillUi() {
        if (dataBean == null)
            return;
        Timber.i("答疑数据：%s", App.getGson().toJson(dataBean));
        //加入原问题
        AlreadySolutionListEntity alreadySolutionListEntity = new AlreadySolutionListEntity(1,
                new QuestionItemEntity(dataBean.question, dataBean.imgs_url, dataBean.create_time));
        // Row type 1, the original question, is always the first row.
        items.add(alreadySolutionListEntity);

        //原问题答案
        List<SolutionEntity.ReplyBean> reply = dataBean.reply;
        if (reply != null && reply.size() > 0) {
            // Avatar and name come from teacher_info and are shared by every reply to the original
            // question; both become empty strings when it is missing.
            SolutionEntity.TeacherDescriptionBean teacherDescriptionBean = dataBean.teacher_info==null?null:dataBean.teacher_info.teacher_description;
            for (int i = 0; i < reply.size(); i++) {
                SolutionEntity.ReplyBean replyBean = reply.get(i);
                AlreadySolutionListEntity alreadySolutionListEntity2 = new AlreadySolutionListEntity(2,
                        new AnswerItemEntity(teacherDescriptionBean == null ? "" : teacherDescriptionBean.avatar, teacherDescriptionBean == null ? "" : teacherDescriptionBean.teacher_name,
                                replyBean.reply_time, replyBean.reply_content, replyBean.reply_imgs_url));
                items.add(alreadySolutionListEntity2);
            }
        }
        //追加问题
        List<SolutionEntity.AddQuestionBean> add_questions = dataBean.add_questions;
        if (add_questions != null && add_questions.size() > 0) {
            //追问问题
            for (int i = 0; i < add_questions.size(); i++) {
                SolutionEntity.AddQuestionBean addQuestionBean = add_questions.get(i);
                // Each follow-up (type 3) is followed right away by its own replies (type 4). With
                // one answer and two follow-ups of one reply each, items ends up with 1 + 1 + 2 +
                // 2 = 6 rows in that order.
                AlreadySolutionListEntity alreadySolutionListEntity3 = new AlreadySolutionListEntity(3,
                        new QuestionItemEntity(addQuestionBean.question, addQuestionBean.imgs_url, addQuestionBean.create_time));
                items.add(alreadySolutionListEntity3);
                //追问答案
                List<SolutionEntity.ReplyBean> addReplys = addQuestionBean.reply;
                if (addReplys != null && addReplys.size() > 0) {
                    for (int j = 0; j < addReplys.size(); j++) {
                        SolutionEntity.ReplyBean reply1 = addReplys.get(j);
                        AlreadySolutionListEntity alreadySolutionListEntity4 = new AlreadySolutionListEntity(4,
                                new AnswerItemEntity("", "", reply1.reply_time, reply1.reply_content, reply1.reply_imgs_url));
                        items.add(alreadySolutionListEntity4);

                    }
                }

            }
        }
        //设置adapter
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created once on this same items list; later fills only notify it, because
        // the list object never changes.
        if (adapter == null) {
            adapter = new SolutionAdapter(items, this, this);
            binding.rv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        //点击事件
        binding.llAddQuestion.setOnClickListener(v -> {
            // A count of zero or less shows a dialog offering customer service for this subject
            // instead of the follow-up popup.
            boolean hasNumber = dataBean.add_count > 0;
            if (!hasNumber) {
                new MyAlertDialog(this).setTitle("温馨提示").setMessage("您的追问次数已经用完，请联系客服")
                        .setCancelButton("取消",(d,w)->d.dismiss())
                        .setPositiveButton("去联系", (d, w) -> {
                            Routerfit.register(RouterApi.class)
                                    .launchKeFuActivity(
                                            dataBean.subject_id, 1);
                            d.dismiss();
                        })
                        .show();

            } else addQuestions(dataBean);
        });
        binding.llComment.setOnClickListener(v -> {
            // A comment_score of 0 counts as not yet rated. With both ratings present a toast
            // refuses; with only the first, the add-comment screen opens for a follow-up rating
            // (true); otherwise it opens for a first rating (false). Each path refreshes only on
            // RESULT_OK.
            if (dataBean.comment != null
                    && dataBean.comment.comment_score != 0
                    && dataBean.add_comment != null&&dataBean.add_comment.comment_score != 0) {
                //最多评价两次
                T.show("最多评价两次");
            } else if (dataBean.comment != null
                    && dataBean.comment.comment_score != 0) {
                //追评
                Routerfit.register(RouterApi.class)
                        .skipAddCommentActivity(true, dataBean.id, (resultCode, data) -> {
                            if (resultCode == RESULT_OK) {
                                T.show("追评成功");
                                //追评成功，刷新数据
                                refreshData();
                            }
                        });
            } else {
                //评价
                Routerfit.register(RouterApi.class)
                        .skipAddCommentActivity(false, dataBean.id, (resultCode, data) -> {
                            if (resultCode == RESULT_OK) {
                                T.show("评价成功");
                                //评价成功，刷新数据
                                refreshData();
                            }
                        });
            }
        });

    }

    /**
     * items is cleared when the answer arrives, right before fillUi, because fillUi only appends;
     * a failed request keeps the rows shown. The matching entry replaces dataBean before fillUi
     * runs on the main thread. If no entry in the fetched page has the same id, the old dataBean is
     * redrawn.
     */
    void refreshData() {
        App.getRetrofit(UserApi.class).getSolutions(1, 1)
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(solutionEntity -> {
                    if(solutionEntity!=null
                    &&solutionEntity.data!=null
                    &&solutionEntity.data.size()>0){
                        for (SolutionEntity.DataBean re : solutionEntity.data) {
                            // Only entries in the fetched page are compared; with no match the old
                            // dataBean stays.
                            if(TextUtils.equals(re.id,dataBean.id)){
                                dataBean = re;
                                break;
                            }
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<SolutionEntity>() {
                    @Override
                    public void onNext(SolutionEntity solutionEntity) {
                        items.clear();
                        fillUi();
                    }
                });

    }

    //追问问题
    void addQuestions(SolutionEntity.DataBean item) {
        if (item == null)
            return;
        // The follow-up request carries the thread's id, subject_id and from.
        QuestionReqEntity questionReqEntity = new QuestionReqEntity(item.id, item.subject_id, item.from);
        AddQuestionPopupWindow addQuestionPopupWindow = new AddQuestionPopupWindow(2, this, questionReqEntity);
        // This activity receives both the posting result and the camera or gallery choice.
        addQuestionPopupWindow.setPostQuestionCallBack(this);
        addQuestionPopupWindow.setTakePhotoCallBack(this);
        addQuestionPopupWindow.show();
    }

    @Override
    public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageThumbViews, List<Uri> imageData) {
        // Opens the viewer at the tapped image, with every thumbnail and uri of that row.
        iwHelper.show(imageView, imageThumbViews, imageData);
    }

    private void initImagesWatcher() {
        // Long press only logs, and both state callbacks do nothing; the error drawable shows when
        // an image fails to load.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader()) // 一般来讲， ImageWatcher 需要占据全屏的位置
                .setTranslucentStatus(0)
                .setErrorImageRes(R.drawable.bg_default_cover) // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
                .setOnPictureLongPressListener((view, uri, position) -> Timber.i("图片被长按"))
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(@NonNull ImageWatcher imageWatcher, @NonNull ImageView imageView, int i, @NonNull Uri uri, float v, int i1) {

                    }

                    @Override
                    public void onStateChanged(@NonNull ImageWatcher imageWatcher, int i, @NonNull Uri uri, int i1) {

                    }
                });
    }

    @Override
    public void success(AddSolutionResultEntity addSolutionResultEntity, String question, String imgUrl) {
        T.show("追问成功");
        //追问成功,刷新数据
        GlobalInit.getAppVM().refreshSolutionPage.postValue(true);
        refreshData();
    }

    @Override
    public void failed() {

    }

    @Override
    public void fromCamera() {
        takePhotoFromCamera();
    }

    @Override
    public void fromCapture() {
        // The popup's capture choice opens the gallery, not the camera.
        takePhotoFromGallery();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super.onCreate, and this call also makes sure
        // takePhoto is set before the pick methods use it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        initImagesWatcher();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放拍照结果
        GlobalInit.getAppVM().takePhotoResult.setValue(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its own state before the base class does.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to TakePhoto first, so it can pick out its own camera and gallery request codes.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type and, if granted, resumes the pick held in
        // invokeParam.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy sends pick calls through invoke, so permissions are checked before the
            // camera or gallery opens.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Compression is set again on every call, not only when the instance is created.
        compressConfig(takePhoto);
        return takePhoto;
    }


    private void compressConfig(TakePhoto takePhoto) {
        LubanOptions option = new LubanOptions.Builder()
                .setMaxSize(300 * 1024)
                .create();
        // enableReserveRaw(false) drops the uncompressed original.
        CompressConfig config = CompressConfig.ofLuban(option).enableReserveRaw(false);
        takePhoto.onEnableCompress(config, false);
    }

    @Override
    public void takeSuccess(TResult result) {
        // postValue hands the picked photo to the shared value on the main thread, where the popup
        // side can read it.
        GlobalInit.getAppVM().takePhotoResult.postValue(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only WAIT stores the param; other results go straight back to the caller.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    void takePhotoFromCamera() {
        // The millisecond timestamp gives each capture its own file under the external storage
        // temp folder.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The folder is created before the Uri is built, because the camera writes to that path.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        takePhoto.onPickFromCapture(imageUri);
    }

    void takePhotoFromGallery() {
        takePhoto.onPickFromGallery();
    }

    @Override
    public String getScreenUrl() {
        // Fixed path string returned for this screen.
        return "/user/more/add/question/activity";
    }
}
