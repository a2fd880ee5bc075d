/*
 * Hosts a list of answered questions whose SolutionVM is built from the "from" argument given to
 * instance, and offers the methods that SolutionAdapter calls back into. Once the view exists it
 * sets up a full-screen picture viewer, which also takes part in back-press handling. Follow-up
 * and reload requests are forwarded to the view model, and an empty-state layout is shown or
 * hidden on request.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltaro.lib_common.images_watcher.ImageWatcher;
import com.taltaro.lib_common.images_watcher.ImageWatcherHelper;
import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.FragmentSolution2Binding;

import java.util.List;

import timber.log.Timber;

public class SolutionFragment extends BaseFragment<FragmentSolution2Binding, SolutionVM> {
    // 从哪个部分点击
    private String from;
    /**
     * Assigned in onViewCreated and null until then.
     */
    private ImageWatcherHelper iwHelper;

    /**
     * Stores from in the arguments under the key "from", which initParam reads back.
     */
    public static SolutionFragment instance(String from) {
        SolutionFragment fragment = new SolutionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 统计的名称
     */
    @Override
    protected String analyticsName() {
        return this.getClass().getName();
    }

    @Override
    public void initParam(@NonNull Bundle bundle) {
        from = bundle.getString("from");
    }

    @Override
    public int layoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_solution2;
    }

    @Override
    public SolutionVM bindViewModel(FragmentSolution2Binding binding) {
        // The view model is built from from, so initParam must already have stored it; otherwise
        // the model receives null.
        SolutionVM vm = new SolutionVM(from);
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picture viewer is created here, once the view exists, so showBigImages works only
        // after this runs.
        initImagesWatcher();
    }

    /**
     * Configures the viewer with GlideSimpleLoader and a default cover for failed loads. A long
     * press only writes a log line.
     */
    private void initImagesWatcher() {
        // 查看大图
        iwHelper = ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader())
                .setTranslucentStatus(0)
                .setErrorImageRes(R.drawable.bg_default_cover)
                .setOnPictureLongPressListener((v, uri, position) -> Timber.i("图片被长按"))
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int state) {
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                    }
                });
    }

    /**
     * 点击ImageView查看大图
     */
    public void showBigImages( ImageView clickImageView, SparseArray<ImageView> glideAnimation, List<Uri> uris) {
        // Opens the viewer at the tapped image over the given URI list; it relies on iwHelper
        // having been created in onViewCreated.
        iwHelper.show(clickImageView, glideAnimation, uris);
    }

    /**
     * Lets back handling close the viewer first. It returns false while the viewer does not exist,
     * and otherwise whatever handleBackPressed reports.
     */
    public boolean isHandlePressed(){
        return iwHelper == null ? false : iwHelper.handleBackPressed();
    }

    /**
     * 点击追问
     */
    public void addQuestion(int adapterPosition){
        // Passes the adapter position unchanged to the view model.
        binding.getVm().addQuestions(adapterPosition);
    }

    /**
     * 刷新全部数据
     */
    public void fetchAllDatas(int position){
        // Resetting pageIndex to 1 first makes the reload start at the first page instead of
        // continuing to page on. SolutionAdapter calls this with 1 after a new evaluation is
        // saved.
        binding.getVm().pageIndex = 1;
        binding.getVm().fetchDatas(position);
    }

    void showEmptyView() {
        // Fills the empty layout with the no-reply text and picture before showing it.
        binding.empty.idText.setText(R.string.has_no_reply);
        binding.empty.ivCover.setBackgroundResource(R.drawable.bg_empty_reply);
        binding.empty.getRoot().setVisibility(View.VISIBLE);
    }

    void hideEmptyView() {
        binding.empty.getRoot().setVisibility(View.GONE);
    }
}
