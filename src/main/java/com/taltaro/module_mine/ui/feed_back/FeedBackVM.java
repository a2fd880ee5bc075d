/*
 * Drives the feedback screen. It loads categories into a four-column single-select grid, keeps the
 * typed text in content, and manages a three-column image grid that ends with an add tile. Both
 * grids are built inside BindingCommand callbacks, so questionAdapter and adapter stay null until
 * the layout runs them. A picked image reaches uploadImage through the activity's TakePhoto
 * helper; each result is stored in uploadedImages and shown as a tile. Closing a tile removes the
 * entry at that position and deletes it on the server. postFeedBack validates the input and posts
 * the category id, text and image URLs.
 */
package com.taltaro.module_mine.ui.feed_back;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.entity.ImageEntity;
import com.taltaro.lib_common.entity.UploadImageResultEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.KeyboardUtils;
import com.taltaro.lib_common.view.ChooseImagePoupWindow;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.http.upload.RxUploadUtil;
import com.taltaro.lib_core.http.upload.UploadObserver;
import com.taltaro.lib_core.http.upload.UploadParam;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.FeedBackQuestionEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FeedBackVM extends BaseViewModel<FeedBackActivity> {
    private BaseQuickAdapter<FeedBackQuestionEntity, BaseViewHolder> questionAdapter;
    /**
     * Runs with the category list: it sets up a four-column grid and creates questionAdapter,
     * which fetchClass fills and postFeedBack reads.
     */
    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        questionAdapter = new BaseQuickAdapter<FeedBackQuestionEntity, BaseViewHolder>(R.layout.item_feed_back) {
            @Override
            protected void convert(BaseViewHolder helper, FeedBackQuestionEntity item) {
                helper.setText(R.id.text, item.getName());
                // The label's selected state follows the item's isselected flag, so the layout can
                // style the chosen category.
                if (item.isIsselected()) {
                    helper.getView(R.id.text).setSelected(true);
                } else {
                    helper.getView(R.id.text).setSelected(false);
                }
            }
        };
        recyclerView.setAdapter(questionAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped item is set to true and every other to false. For
                // example, tapping position 2 of 5 leaves only index 2 set; notifyDataSetChanged
                // then redraws all items.
                int size = questionAdapter.getData().size();
                for (int i = 0; i < size; i++) {
                    if (position == i) {
                        questionAdapter.getData().get(i).setIsselected(true);
                    } else {
                        questionAdapter.getData().get(i).setIsselected(false);
                    }
                }
                questionAdapter.notifyDataSetChanged();
            }
        });
    });
    /**
     * Feedback text bound from the layout; postFeedBack needs at least 10 characters.
     */
    public ObservableField<String> content = new ObservableField<>();

    private BaseQuickAdapter<ImageEntity, BaseViewHolder> adapter;
    /**
     * Item count of the image grid as last set by addData or removeData; once the limit is reached
     * it stays 7 even though the grid then holds 6.
     */
    private int currentImagesSize;//记录当前图片的数量
    /**
     * True while six images fill the grid and the add tile has been taken out.
     */
    private boolean isMaxImages;//是否达到最大图片
    /**
     * Server results for uploaded images, in upload order; the close handler removes entries by
     * the tile's grid position.
     */
    private List<UploadImageResultEntity> uploadedImages = new ArrayList<>();
    public BindingCommand<RecyclerView> bindImagesAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        adapter = new BaseQuickAdapter<ImageEntity, BaseViewHolder>(R.layout.item_solution_add_image) {
            @Override
            protected void convert(BaseViewHolder helper, ImageEntity item) {
                // A nonzero imageRes marks the add tile, which shows its drawable and no close
                // button. Image tiles load their local file with Glide and register the close
                // button for child clicks.
                if (item.imageRes != 0) {
                    helper.setImageResource(R.id.iv_image, item.imageRes);
                    helper.getView(R.id.iv_close).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv_close).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.iv_close);
                    Glide.with(App.getApp())
                            .load(item.file)
                            .apply(new RequestOptions().centerCrop())
                            .into((ImageView) helper.getView(R.id.iv_image));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Seeds the grid with the add tile at index 0, so the grid starts with one item.
        addData(new ImageEntity(null, R.drawable.image_add_photo), 0);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // At the limit there is no add tile, so taps are ignored.
                if (isMaxImages) {
                    return;
                }
                // Only the last item, the add tile, reacts: it hides the keyboard and offers
                // gallery or camera through the popup.
                if (position == adapter.getData().size() - 1) {//添加图片
                    KeyboardUtils.hideSoftInput(activity);
                    new ChooseImagePoupWindow(activity, new ChooseImagePoupWindow.ChooseImage() {
                        @Override
                        public void selectPhoto() {
                            takePhotoFromGallery();
                        }

                        @Override
                        public void takePhoto() {
                            takePhotoFromCamera();
                        }
                    }).show();
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_close) {
                // One position indexes both uploadedImages and the grid: that entry is removed,
                // its path is sent for deletion on the server, then the tile is removed.
                deleteImage(uploadedImages.remove(position).getPath(), position);
                removeData(position);
            }
        });
    });

    public BindingCommand<View> postFeedBack = new BindingCommand<>(v -> {
        // Relies on questionAdapter from bindAdapter; with no categories loaded, the tap does
        // nothing.
        List<FeedBackQuestionEntity> data = questionAdapter.getData();
        if (data.size() == 0) {
            return;
        }
        boolean issel = false;
        int classify_id = 0;
        // Takes the id of the flagged item; the click handler leaves only one flagged, and if
        // several were flagged the last one's id would win.
        for (FeedBackQuestionEntity questionEntity : data) {
            if (questionEntity.isIsselected()) {
                issel = true;
                classify_id = questionEntity.getId();
            }
        }
        if (!issel) {
            T.show("请选择问题的分类");
            return;
        }
        if (TextUtils.isEmpty(content.get())) {
            T.show("请输入您的意见和建议");
            return;
        }
        // length counts UTF-16 chars, so 9 characters are rejected and 10 pass.
        if (content.get().length() < 10) {
            T.show("亲，您输入的字数太少哦~");
            return;
        }
        int imageSize = uploadedImages.size();
        // Only the URLs of uploaded images are sent; with no uploads the list is empty.
        List<String> imgs = new ArrayList<>(imageSize);
        for (UploadImageResultEntity uploadImageResultEntity : uploadedImages) {
            imgs.add(uploadImageResultEntity.getUrl());
        }

        PostFeedBack postFeedBack = new PostFeedBack();
        postFeedBack.classify_id = classify_id;
        postFeedBack.content = content.get();
        postFeedBack.imgs = imgs;
        // Shows a loading dialog on subscribe and dismisses it when the call ends either way. The
        // subscription is tied to the activity's lifecycle, and success closes the screen.
        App.getRetrofit(UserApi.class).postFeedBack(postFeedBack)
                .compose(RxUtils.httpResponseTransformer())
                .doOnSubscribe(disposable -> showLoading("正在反馈"))
                .doOnTerminate(FeedBackVM.this::dismissLoading)
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object result) {
                        T.show("反馈成功");
                        activity.finish();
                    }
                });
    });

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        fetchClass();
    }

    private void fetchClass() {
        // The result goes straight into questionAdapter, which exists only once bindAdapter has
        // run.
        App.getRetrofit(UserApi.class).fetchFeedBackClass(1)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<List<FeedBackQuestionEntity>>() {
                    @Override
                    public void onNext(List<FeedBackQuestionEntity> result) {
                        questionAdapter.setNewData(result);
                    }
                });
    }

    //跳转相机
    private void takePhotoFromCamera() {
        // Names the capture by System.currentTimeMillis so each shot gets a new file under the
        // temp directory of external storage; the directory is created when missing.
        String imageUrl = Environment.getExternalStorageDirectory() + "/temp/" + System.currentTimeMillis() + ".jpg";
        //创建图片存放路径
        File mPhotoFile = new File(imageUrl);
        if (!mPhotoFile.getParentFile().exists()) {
            mPhotoFile.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(mPhotoFile);
        // The file URI tells TakePhoto where to write; the result arrives in
        // FeedBackActivity.takeSuccess.
        bindView.getTakePhoto().onPickFromCapture(imageUri);
    }

    /**
     * 跳转相册
     */
    private void takePhotoFromGallery() {
        bindView.getTakePhoto().onPickFromGallery();
    }

    /**
     * 添加图片
     */
    private void addData(ImageEntity entity, int position) {
        // A count of 7 means six images plus the add tile. For example, with [i1..i5, add] (size
        // 6) an upload inserts at 5, the size becomes 7, the flag is set and index 6, the add
        // tile, is removed.
        adapter.addData(position, entity);
        currentImagesSize = adapter.getData().size();
        if (currentImagesSize == 7) {
            isMaxImages = true;
            adapter.remove(6);
        }
    }

    /**
     * 删除服务器图片
     */
    private void deleteImage(String path, int position) {
        // Sends the stored path to the server for deletion; success is only logged.
        App.getRetrofit(HttpCommonApi.class)
                .deleteImage(path)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // The local list already shrank when the image left the grid.
                        Timber.i("删除成功");
                    }
                });
    }

    /**
     * 删除
     */
    private void removeData(int position) {
        // Undoes the limit: removing one of six images leaves 5 items, and with the flag set the
        // add tile is appended at the end, giving six items while currentImagesSize stays 5.
        adapter.remove(position);
        currentImagesSize = adapter.getData().size();
        if (currentImagesSize == 5 && isMaxImages) {
            isMaxImages = false;
            adapter.addData(new ImageEntity(null, R.drawable.image_add_photo));
        }
    }

    /**
     * 上传图片
     */
    public void uploadImage(File file) {
        // The dialog is dismissed again in both _onError and _onNext.
        showLoading("上传中");
        // Multipart upload with the file under images and from set to app; the work runs on the IO
        // scheduler and results arrive on the main thread.
        RxUploadUtil.uploadFile("/wxpub/solution/upload_img",
                new UploadParam("images", file),
                new UploadParam("from", "app"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver<HttpResult<UploadImageResultEntity>>() {
                    @Override
                    public void _onError(Throwable e) {
                        dismissLoading();
                        T.show("图片加载失败，请重新操作");
                    }

                    @Override
                    public void _onNext(HttpResult<UploadImageResultEntity> result) {
                        dismissLoading();
                        // Stores the server result first, then inserts the local tile at
                        // currentImagesSize - 1. For example, grid [add] of size 1 gives index 0
                        // and [i1, add] of size 2 gives index 1, just ahead of the add tile.
                        uploadedImages.add(result.getData());
                        addData(new ImageEntity(file, 0), currentImagesSize - 1);
                    }

                    @Override
                    public void _onProgress(Integer progress) {
                        super._onProgress(progress);
                    }
                });
    }

    /**
     * Request body for postFeedBack: the chosen category id, the feedback text and the uploaded
     * image URLs.
     */
    public static class PostFeedBack {
        public int classify_id;
        public String content;
        public List<String> imgs;
    }
}
