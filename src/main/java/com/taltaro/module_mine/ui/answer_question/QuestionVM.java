/*
 * Backs a question form made of a grid of picked images, a single-choice subject list and a text
 * field, all sent in one request. Each picked image is uploaded first; its result goes into
 * uploadedImages and a tile is added to the grid, while closing a tile drops the record and the
 * tile and asks the server to delete the file. addData and removeData keep currentImagesSize and
 * isMaxImages in step with the adapter, removing the add tile at six images and restoring it when
 * one is closed. Submit checks the text and the subject, joins the stored URLs with commas, posts
 * them, and shows a dialog that finishes the activity.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.entity.AddSolutionResultEntity;
import com.taltaro.lib_common.entity.ImageEntity;
import com.taltaro.lib_common.entity.QuestionReqEntity;
import com.taltaro.lib_common.entity.UploadImageResultEntity;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.KeyboardUtils;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.view.ChooseImagePoupWindow;
import com.taltaro.lib_common.view.FlowLayoutManager;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_common.view.SpaceItemDecoration;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.http.upload.RxUploadUtil;
import com.taltaro.lib_core.http.upload.UploadObserver;
import com.taltaro.lib_core.http.upload.UploadParam;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.SubjectEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class QuestionVM extends BaseViewModel<QuestionActivity> {
    /**
     * Upload results are kept in upload order. Index i here matches grid position i, because every
     * new image tile is inserted just ahead of the trailing add tile. The close handler indexes
     * this list by grid position.
     */
    private List<UploadImageResultEntity> uploadedImages = new ArrayList<>();
    /**
     * Grid adapter, set only when bindAdapter runs, so addData, removeData and uploadImage all
     * need that command to have run first.
     */
    private BaseQuickAdapter<ImageEntity, BaseViewHolder> adapter;
    public ObservableField<String> content = new ObservableField<>();
    /**
     * True once an insert pushed the grid to seven items and the add tile was removed; it blocks
     * grid clicks and tells removeData to put the add tile back.
     */
    private boolean isMaxImages;
    /**
     * Adapter item count read at the end of addData or removeData; uploadImage inserts its new
     * tile at currentImagesSize - 1.
     */
    private int currentImagesSize;

    public QuestionVM() {
        bindAdapter = new BindingCommand<RecyclerView>(recyclerView -> {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
            recyclerView.setAdapter(adapter = new BaseQuickAdapter<ImageEntity, BaseViewHolder>(R.layout.item_solution_add_image) {
                @Override
                protected void convert(BaseViewHolder helper, ImageEntity item) {
                    // A nonzero imageRes marks the add tile, which shows its drawable and hides
                    // the close button; image tiles load their file with Glide, center-cropped,
                    // and register the close button for the child-click handler below.
                    if (item.imageRes != 0) {
                        helper.setImageResource(R.id.iv_image, item.imageRes);
                        helper.getView(R.id.iv_close).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.iv_close).setVisibility(View.VISIBLE);
                        helper.addOnClickListener(R.id.iv_close);
                        Glide.with(App.getApp()).load(item.file).apply(new RequestOptions().centerCrop()).into((ImageView) helper.getView(R.id.iv_image));
                    }
                }
            });
            // Seeds the grid with the add tile at position 0, which also sets currentImagesSize to
            // 1.
            addData(new ImageEntity(null, R.drawable.image_add_photo), 0);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (isMaxImages) return;
                    // Only the last position opens the picker, because the add tile sits last
                    // while it exists; with isMaxImages set there is no add tile, and every click
                    // was already ignored above.
                    if (position == adapter.getData().size() - 1) {
                        KeyboardUtils.hideSoftInput(activity);
                        ChooseImagePoupWindow chooseImagePoupWindow = new ChooseImagePoupWindow(activity, new ChooseImagePoupWindow.ChooseImage() {
                            @Override
                            public void selectPhoto() {
                                takePhotoFromGallery();
                            }

                            @Override
                            public void takePhoto() {
                                takePhotoFromCamera();
                            }
                        });
                        chooseImagePoupWindow.show();
                    }
                }
            });
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                int id = view.getId();
                if (id == R.id.iv_close) {
                    // uploadedImages and the grid are indexed by the same position, so one
                    // position removes both the upload record and its tile; the server delete
                    // receives the removed record's path.
                    deleteImage(uploadedImages.remove(position).getPath(), position);
                    removeData(position);
                }
            });
        });

        // Subjects come from the profession stored under key_user_select_profession_id, with 0
        // when nothing is stored. If that lookup returns null, the first profession of the full
        // list is used, but only when the list has at least one entry. Otherwise the subject list
        // stays empty and submit stops at the subject check.
        ArrayList<IdNameEntity> professions = ProfessionUtils.getSubjectsByProfessionId((Integer) KVUtils.get("key_user_select_profession_id", 0));
        if (professions != null) {
            for (IdNameEntity p : professions) {
                entities.add(new SubjectEntity(p.getId(), p.getName(), false));
            }
        } else {
            List<IdNameEntity> allProfessions = ProfessionUtils.getAllProfessions();
            if (allProfessions != null && allProfessions.size() > 0) {
                ArrayList<IdNameEntity> subjectsByProfessionId = ProfessionUtils.getSubjectsByProfessionId(allProfessions.get(0).getId());
                if (subjectsByProfessionId != null) {
                    for (IdNameEntity p : subjectsByProfessionId) {
                        entities.add(new SubjectEntity(p.getId(), p.getName(), false));
                    }
                }
            }
        }

        subjectBindAdapter = new BindingCommand<RecyclerView>(recyclerView -> {
            recyclerView.setLayoutManager(new FlowLayoutManager());
            recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(12.0F), ScreenUtils.dip2px(7.0F)));
            // The adapter wraps the entities list itself, so the selection flags set through
            // getData() are on the same objects that submit later scans.
            recyclerView.setAdapter(subjectAdapter = new BaseQuickAdapter<SubjectEntity, BaseViewHolder>(R.layout.item_question_subject, entities) {
                @Override
                protected void convert(BaseViewHolder helper, SubjectEntity item) {
                    helper.setText(R.id.text, item.getName());
                    helper.getView(R.id.text).setSelected(item.isSelected());
                    if (item.isSelected()) {
                        ((TextView) helper.getView(R.id.text)).setTextColor(App.getSafeColor(R.color.colorWhite));
                    } else {
                        ((TextView) helper.getView(R.id.text)).setTextColor(App.getSafeColor(R.color.colorWrong));
                    }
                }
            });
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<SubjectEntity> data = subjectAdapter.getData();
                    int size = data.size();
                    // Single choice: the tapped subject is selected and every other one cleared,
                    // then the whole list is redrawn; tapping the selected subject again leaves it
                    // selected.
                    for (int i = 0; i < size; i++) {
                        if (i == position) {
                            data.get(i).setSelected(true);
                        } else {
                            data.get(i).setSelected(false);
                        }
                    }
                    subjectAdapter.notifyDataSetChanged();
                }
            });
        });
        postQuestion = new BindingCommand<View>(view -> {
            // Checks run in order: empty text, fewer than 10 characters, then a selected subject.
            // Each failure shows a toast and stops. The subject check reads subjectAdapter, so
            // subjectBindAdapter must have run before this command.
            if (TextUtils.isEmpty(content.get())) {
                T.show("提问内容不能为空");
                return;
            }
            if (content.get().length() < 10) {
                T.show("您输入的字数太少啦~");
                return;
            }
            List<SubjectEntity> data = subjectAdapter.getData();
            SubjectEntity target = null;
            for (SubjectEntity entity : data) {
                if (entity.isSelected()) {
                    target = entity;
                    break;
                }
            }
            if (target == null) {
                T.show("请选择问题科目");
                return;
            }
            // Joins the upload URLs in upload order: URLs a and b build "a,b," and the trailing
            // comma is cut to give "a,b"; with no uploads the string stays empty.
            StringBuilder builder = new StringBuilder();
            for (UploadImageResultEntity e : uploadedImages) {
                builder.append(e.getUrl() + ",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            QuestionReqEntity questionReqEntity = new QuestionReqEntity(target.getId(), "other", content.get(), builder.toString());
            showLoading("提交中");
            App.getRetrofit(HttpCommonApi.class).addSolutionQuestion(questionReqEntity)
                    .compose(RxUtils.httpResponseTransformer())
                    .subscribe(new CommonObserver<AddSolutionResultEntity>() {
                        @Override
                        public void onNext(AddSolutionResultEntity data) {
                            // Loading is dismissed on both paths; the error path first lets
                            // CommonObserver run its own handling.
                            QuestionVM.this.dismissLoading();
                            QuestionVM.this.showSuccessDialog(data, builder.toString(), content.get());
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            QuestionVM.this.dismissLoading();
                        }
                    });
        });
    }

    List<SubjectEntity> entities = new ArrayList<>();
    private BaseQuickAdapter<SubjectEntity, BaseViewHolder> subjectAdapter;
    public BindingCommand<RecyclerView> subjectBindAdapter;

    public BindingCommand<View> postQuestion;

    public BindingCommand<RecyclerView> bindAdapter;

    public void uploadImage(File file) {
        // Sends the file as the "images" part together with from=app, does the work on an io
        // thread and handles the result on the main thread.
        showLoading("上传中");
        RxUploadUtil.uploadFile("/wxpub/solution/upload_img",
                new UploadParam("images", file),
                new UploadParam("from", "app"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver<HttpResult<UploadImageResultEntity>>() {
                    @Override
                    public void _onError(Throwable e) {
                        // On failure neither uploadedImages nor the grid changes.
                        QuestionVM.this.dismissLoading();
                        T.show("图片加载失败，请重新操作");
                    }

                    @Override
                    public void _onNext(HttpResult<UploadImageResultEntity> stringHttpResult) {
                        QuestionVM.this.dismissLoading();
                        // The record is appended before the tile is inserted. Example: grid
                        // [image, add] has size 2, so the new tile goes to index 1, giving [image,
                        // image, add].
                        uploadedImages.add(stringHttpResult.getData());
                        addData(new ImageEntity(file, 0), currentImagesSize - 1);
                    }

                    @Override
                    public void _onProgress(Integer progress) {
                        super._onProgress(progress);
                    }
                });
    }

    private void takePhotoFromCamera() {
        // The capture target is a timestamped .jpg in a temp folder on external storage, and the
        // folder is created if absent; the file URI goes to the bound view's TakePhoto for the
        // camera.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        bindView.getTakePhoto().onPickFromCapture(imageUri);
    }

    private void takePhotoFromGallery() {
        bindView.getTakePhoto().onPickFromGallery();
    }

    /**
     * Deletes the uploaded image on the server. The caller drops the local record at position and
     * removes the tile at once.
     */
    private void deleteImage(String url, int position) {
        // Only success is handled, by logging; the caller has already removed the record and tile,
        // so a failed delete does not bring them back.
        App.getRetrofit(HttpCommonApi.class).deleteImage(url)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        Timber.i("删除成功");
                    }
                });
    }

    private void removeData(int position) {
        // When the count drops to 5 while isMaxImages is set, the full state ends: the flag clears
        // and the add tile is appended at the end. currentImagesSize keeps the count read before
        // that append.
        adapter.remove(position);
        currentImagesSize = adapter.getData().size();
        if (currentImagesSize == 5 && isMaxImages) {
            isMaxImages = false;
            adapter.addData(new ImageEntity(null, R.drawable.image_add_photo));
        }
    }

    private void addData(ImageEntity entity, int position) {
        // Example: five images plus the add tile is size 6; inserting at 5 makes 7, so index 6,
        // the add tile, is removed and isMaxImages is set.
        adapter.addData(position, entity);
        currentImagesSize = adapter.getData().size();
        // six images reached: drop the trailing add button
        if (currentImagesSize == 7) {
            isMaxImages = true;
            adapter.remove(6);
        }
    }

    private void showSuccessDialog(AddSolutionResultEntity entity, String images, String content) {
        // The message fills %s with the duration from the response. The dialog cannot be
        // cancelled, so its button is the way out: it posts true to refreshUnSolutionPage, closes
        // the dialog, finishes the activity and records the click for analytics.
        new MyAlertDialog(activity)
                .setTitle("提交成功")
                .setMessage(String.format("该问题将在%s小时内回复，请注意查收", entity.getDuration()))
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GlobalInit.getAppVM().refreshUnSolutionPage.postValue(true);
                        dialog.dismiss();
                        activity.finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }
}
