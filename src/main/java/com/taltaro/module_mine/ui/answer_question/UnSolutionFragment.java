/*
 * Hosts the question list of UnSolutionVM together with a full-screen picture viewer and an
 * empty-state view. The from value is stored in the arguments by instance, read back in initParam
 * and handed to the VM in bindViewModel, so initParam has to run before the VM is built. The VM
 * reaches the viewer through showBigImages and the empty state through addEmptyView and
 * removeEmptyView.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.taltaro.lib_common.databinding.EmptyView;
import com.taltaro.lib_common.images_watcher.ImageWatcher;
import com.taltaro.lib_common.images_watcher.ImageWatcherHelper;
import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.FragmentUnsolutionBinding;

import java.util.List;

import timber.log.Timber;

public class UnSolutionFragment extends BaseFragment<FragmentUnsolutionBinding, UnSolutionVM> {

    private String from;

    /**
     * Keeping from in the arguments lets it survive when the system recreates the fragment through
     * the public no-argument constructor below.
     */
    public static UnSolutionFragment instance(String from) {
        UnSolutionFragment instance = new UnSolutionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected String analyticsName() {
        return getClass().getName();
    }

    public UnSolutionFragment() {

    }

    @Override
    public void initParam(Bundle bundle) {
        from = bundle.getString("from");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_unsolution;
    }

    @Override
    public UnSolutionVM bindViewModel(FragmentUnsolutionBinding dataBinding) {
        UnSolutionVM vm = new UnSolutionVM(from);
        dataBinding.setVm(vm);
        return vm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImagesWatcher();
    }

    private ImageWatcherHelper iwHelper;

    private void initImagesWatcher() {
        // The viewer is built only once the view exists; calling showBigImages before
        // onViewCreated would find iwHelper null.
        iwHelper = ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader())
                .setTranslucentStatus(0) // 状态栏偏移值
                .setErrorImageRes(R.drawable.bg_default_cover) // 配置error图标
                .setOnPictureLongPressListener((v, url, pos) -> {
                    // A long press on a picture only writes a log line.
                    Timber.i("图片被长按");
                })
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
     * 显示大图
     */
    public void showBigImages(ImageView ivPic, SparseArray<ImageView> children, List<Uri> urls) {
        iwHelper.show(ivPic, children, urls);
    }

    /**
     * Returns true only when the viewer exists and has consumed the back press, so otherwise the
     * host can handle the back press itself.
     */
    public boolean isHandlePressed() {
        return iwHelper != null && iwHelper.handleBackPressed();
    }

    /**
     * 添加没有问题列表空页面
     */
    void addEmptyView() {
        EmptyView emptyViewBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.layout_list_empty_view, null, false);
        emptyViewBinding.idText.setText(R.string.has_no_answer_question);
        emptyViewBinding.ivCover.setImageResource(R.drawable.bg_empty_answer_question);
        // Clearing first means repeated calls replace the empty view rather than stacking copies.
        binding.empty.removeAllViews();
        binding.empty.addView(emptyViewBinding.getRoot());
    }


    void removeEmptyView() {
        binding.empty.removeAllViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 every time the fragment becomes visible, not only the first time (once
        // its view is there: the pager may show it before). The page counter starts again too.
        if (getUserVisibleHint() && binding != null) {
            binding.getVm().fetchDatas(binding.getVm().pageIndex = 1);
        }
    }
}
