/*
 * Drives a bottom-sheet form whose state lives in two parallel lists: picture files for thumbnails
 * and uploaded URLs for the request. The lists stay index-aligned because entries are added
 * together after a successful upload and removed together by position. The photo observer is
 * attached to the app view model in show and detached in dismiss, guarded by the observing flag.
 * The submitting flag blocks a second request until the first one ends. Submission writes the text
 * and joined URLs into the caller's request entity before posting it, then returns control through
 * the callbacks.
 */
package com.taltaro.lib_common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.R;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.databinding.AddQuestionPopup;
import com.taltaro.lib_common.entity.AddSolutionResultEntity;
import com.taltaro.lib_common.entity.QuestionReqEntity;
import com.taltaro.lib_common.entity.UploadImageResultEntity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.KeyboardUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.http.upload.RxUploadUtil;
import com.taltaro.lib_core.http.upload.UploadObserver;
import com.taltaro.lib_core.http.upload.UploadParam;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;

import org.devio.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Bottom sheet for asking a question (type {@link #TYPE_QUESTION}, e.g. from a course video or a
 * practice question) or a follow-up to an answered one (type {@link #TYPE_ADD_QUESTION}); the
 * request entity says what the question is about.
 * <p>
 * The user writes the text (counted against 500), may add up to {@link #MAX_IMAGES} pictures and
 * submits. "Add picture" offers gallery or camera through the {@link TakePhotoCallBack}; the
 * screen's picker result arrives on GlobalInit.getAppVM().takePhotoResult, is uploaded at once
 * and shown as a thumbnail (tap to remove). Submitting posts the question (a follow-up as
 * add_questions); on success the sheet closes and {@link PostQuestionCallBack#success} gets the
 * server's answer, the text and the comma-joined picture URLs; on failure the error is shown and
 * {@link PostQuestionCallBack#failed} is called with the sheet still open.
 */
public class AddQuestionPopupWindow extends PopupWindow {

    /** A follow-up question to an existing one (sent as add_questions). */
    public static final int TYPE_ADD_QUESTION = 2;
    /** A new question. */
    public static final int TYPE_QUESTION = 4;
    /**
     * Upper bound on pictures, checked both before the chooser opens and again when a picker
     * result arrives.
     */
    public static final int MAX_IMAGES = 3;
    /**
     * Minimum trimmed length; with 1, any non-blank text passes.
     */
    public static final int MIN_LENGTH = 1;
    private static final String UPLOAD_PATH = "/wxpub/solution/upload_img";

    public interface PostQuestionCallBack {
        void success(AddSolutionResultEntity result, String question, String imagesUrl);

        void failed();
    }

    public interface TakePhotoCallBack {
        /** Take a picture with the camera. */
        void fromCamera();

        /** Pick a picture from the gallery. */
        void fromCapture();
    }

    private final int type;
    private final FragmentActivity activity;
    private final QuestionReqEntity questionReqEntity;
    private final AddQuestionPopup binding;
    /**
     * Parallel to imageUrls: index i of each list is the same picture, and the adapter reads the
     * files for thumbnails.
     */
    private final List<File> imageFiles = new ArrayList<>();
    private final List<String> imageUrls = new ArrayList<>();
    private final ImageAdapter imageAdapter = new ImageAdapter();
    private PostQuestionCallBack postQuestionCallBack;
    private TakePhotoCallBack takePhotoCallBack;
    private ProgressDialog progressDialog;
    /**
     * True from the moment a request is sent until it succeeds or fails; repeated taps on submit
     * are ignored meanwhile.
     */
    private boolean submitting;
    /**
     * Tracks whether photoObserver is registered, so calling show more than once never observes
     * twice and dismiss removes the observer only if it was added.
     */
    private boolean observing;
    /**
     * observePhotos runs before the sheet is shown, so a value the LiveData already holds may be
     * delivered while isShowing is still false; it is dropped here rather than uploaded again.
     */
    private final Observer<TResult> photoObserver = result -> {
        if (isShowing()) {
            onPhotoTaken(result);
        }
    };

    /**
     * Inflates the layout without a parent and wires every listener through initView, so the views
     * are built once per instance and reused each time it is shown.
     */
    public AddQuestionPopupWindow(int type, FragmentActivity activity, QuestionReqEntity questionReqEntity) {
        super(activity);
        this.type = type;
        this.activity = activity;
        this.questionReqEntity = questionReqEntity;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popupwindow_add_question, null, false);
        initView();
    }

    public void setPostQuestionCallBack(PostQuestionCallBack postQuestionCallBack) {
        this.postQuestionCallBack = postQuestionCallBack;
    }

    public void setTakePhotoCallBack(TakePhotoCallBack takePhotoCallBack) {
        this.takePhotoCallBack = takePhotoCallBack;
    }

    /**
     * The observer is registered before the sheet appears, so it is already in place when the user
     * comes back from the picker.
     */
    public void show() {
        observePhotos();
        showFromBottom(binding.getRoot(), activity);
        // Lets the sheet move up with the soft keyboard.
        setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Hides the keyboard and any progress dialog and detaches the photo observer before the window
     * closes; onPosted calls this on success, so a successful submit tears down the same way as
     * the close button.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(binding.etContent);
        dismissProgress();
        if (observing && GlobalInit.getAppVM() != null) {
            GlobalInit.getAppVM().takePhotoResult.removeObserver(photoObserver);
            observing = false;
        }
        super.dismiss();
    }

    private void initView() {
        // Only follow-ups change the title; other types keep the layout's default title.
        if (type == TYPE_ADD_QUESTION) {
            binding.textTitle.setText("我要追问");
        }
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the field's length including leading and trailing spaces, whereas submit
                // measures the trimmed text.
                binding.textCount.setText(String.format("%s/500", s.length()));
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(imageAdapter);
        binding.ivAddImage.setOnClickListener(v -> {
            pickImage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.textSubmit.setOnClickListener(v -> {
            submit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Runs once with empty lists, hiding the thumbnail row and showing the add button.
        refreshImages();
    }

    private void pickImage() {
        // Counts uploaded URLs, so a picture that is still uploading is not counted yet.
        if (imageUrls.size() >= MAX_IMAGES) {
            T.show(String.format("最多添加%s张图片", MAX_IMAGES));
            return;
        }
        if (takePhotoCallBack == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(binding.etContent);
        ChooseImagePoupWindow chooser = new ChooseImagePoupWindow(activity, new ChooseImagePoupWindow.ChooseImage() {
            @Override
            public void selectPhoto() {
                takePhotoCallBack.fromCapture();
            }

            @Override
            public void takePhoto() {
                takePhotoCallBack.fromCamera();
            }
        });
        // The chooser restores the window when it closes; keep it dimmed while this sheet is open.
        chooser.setOnDismissListener(() -> {
            if (isShowing()) {
                setBackgroundAlpha(activity);
            }
        });
        chooser.show();
    }

    /** Picker results reach this sheet while it is showing; registered on show, removed on dismiss. */
    private void observePhotos() {
        if (observing || GlobalInit.getAppVM() == null) {
            return;
        }
        observing = true;
        GlobalInit.getAppVM().takePhotoResult.observe(activity, photoObserver);
    }

    private void onPhotoTaken(TResult result) {
        // Only the compressed path is used; a result without one is ignored.
        if (result == null || result.getImage() == null || TextUtils.isEmpty(result.getImage().getCompressPath())) {
            return;
        }
        // The limit is checked again because a result can arrive after other uploads have filled
        // the slots.
        if (imageUrls.size() >= MAX_IMAGES) {
            return;
        }
        File file = new File(result.getImage().getCompressPath());
        showProgress("上传中");
        // The upload runs on the io scheduler and results are observed on the main thread, so the
        // lists and the adapter change only on the main thread.
        RxUploadUtil.uploadFile(UPLOAD_PATH,
                new UploadParam("images", file),
                new UploadParam("from", "app"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver<HttpResult<UploadImageResultEntity>>() {
                    @Override
                    public void _onError(Throwable e) {
                        dismissProgress();
                        Timber.e(e, "图片上传失败");
                        T.show("图片上传失败，请重新操作");
                    }

                    @Override
                    public void _onNext(HttpResult<UploadImageResultEntity> result) {
                        dismissProgress();
                        // File and URL are appended together, keeping the two lists aligned; a
                        // failed upload adds neither.
                        imageFiles.add(file);
                        imageUrls.add(result.getData().getUrl());
                        refreshImages();
                    }
                });
    }

    private void submit() {
        if (submitting) {
            return;
        }
        // Trimmed, so text made only of spaces counts as empty.
        String content = binding.etContent.getText() == null ? "" : binding.etContent.getText().toString().trim();
        if (content.length() < MIN_LENGTH) {
            T.show("请输入您的问题");
            return;
        }
        // Empty string when there are no pictures; with two uploads the value is "url1,url2".
        String images = TextUtils.join(",", imageUrls);
        // A follow-up packs text and pictures into one ImagesBean under add_questions, while a new
        // question sets the question and picture fields directly; the entity is changed in place,
        // so the caller's object keeps these values afterwards.
        if (type == TYPE_ADD_QUESTION) {
            questionReqEntity.setAddQuestions(new QuestionReqEntity.ImagesBean(content, images));
        } else {
            questionReqEntity.setQuestion(content);
            questionReqEntity.setImgsUrl(images);
        }
        // Set only after validation passes, so a rejected empty question leaves the button usable.
        submitting = true;
        showProgress("提交中");
        App.getRetrofit(HttpCommonApi.class).addSolutionQuestion(questionReqEntity)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<AddSolutionResultEntity>() {
                    // Records whether onNext fired, so onComplete can tell a response that carried
                    // data from one that completed without any.
                    private boolean delivered;

                    @Override
                    public void onNext(AddSolutionResultEntity result) {
                        delivered = true;
                        onPosted(result, content, images);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The lock is cleared and the sheet stays open, so the user can edit and
                        // submit again.
                        super.onError(e);
                        submitting = false;
                        dismissProgress();
                        T.show(TextUtils.isEmpty(e.getMessage()) ? "提交失败，请稍后再试" : e.getMessage());
                        if (postQuestionCallBack != null) {
                            postQuestionCallBack.failed();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // A stream that completes without an item still counts as success and is
                        // reported with an empty result entity; without this branch the sheet
                        // would stay locked with the progress dialog showing.
                        if (!delivered) {
                            onPosted(new AddSolutionResultEntity(), content, images);
                        }
                    }
                });
    }

    private void onPosted(AddSolutionResultEntity result, String content, String images) {
        // Clears the lock before dismissing, then calls success once the sheet has closed.
        submitting = false;
        dismiss();
        if (postQuestionCallBack != null) {
            postQuestionCallBack.success(result, content, images);
        }
    }

    private void refreshImages() {
        imageAdapter.notifyDataSetChanged();
        // The row is hidden when there are no pictures, and the add button is hidden once
        // MAX_IMAGES URLs are held, e.g. at 3 of 3.
        binding.recyclerView.setVisibility(imageFiles.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        binding.ivAddImage.setVisibility(imageUrls.size() >= MAX_IMAGES ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    private void showProgress(String text) {
        // One dialog is created lazily and reused for both the upload and the submit messages.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.show(text);
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /** Thumbnails of the uploaded pictures; tapping one removes it. */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            // Cells are 72 dp square with an 8 dp gap, converted with the display density; at
            // density 3 that is 216 px and 24 px.
            int size = (int) (72 * density);
            FrameLayout cell = new FrameLayout(context);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
            lp.rightMargin = (int) (8 * density);
            cell.setLayoutParams(lp);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            TextView remove = new TextView(context);
            remove.setText("×");
            remove.setTextColor(Color.WHITE);
            remove.setGravity(Gravity.CENTER);
            // Semi-transparent black behind the × mark; alpha 0x99 is about 60 percent.
            remove.setBackgroundColor(0x99000000);
            int r = (int) (20 * density);
            cell.addView(remove, new FrameLayout.LayoutParams(r, r, Gravity.TOP | Gravity.END));
            return new Holder(cell, image);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Glide.with(holder.image.getContext())
                    .load(imageFiles.get(position))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.bg_default_cover))
                    .into(holder.image);
            holder.itemView.setOnClickListener(v -> {
                // Reads the live adapter position, since the bound position goes stale after an
                // earlier item is removed; the bounds check skips a click on a holder no longer in
                // the list.
                int p = holder.getAdapterPosition();
                if (p >= 0 && p < imageFiles.size()) {
                    // The same index is removed from both lists to keep them aligned.
                    imageFiles.remove(p);
                    imageUrls.remove(p);
                    refreshImages();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public int getItemCount() {
            return imageFiles.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;

            Holder(@NonNull android.view.View itemView, ImageView image) {
                super(itemView);
                this.image = image;
            }
        }
    }
}
