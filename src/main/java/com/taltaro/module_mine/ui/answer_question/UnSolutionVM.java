/*
 * Backs a paged list of solution entries shown in a fragment. The pull-to-refresh layout drives
 * the page requests. Each page comes from the user API, is compared with the adapter's rows and
 * then merged in, and the fragment is told to show or hide its empty view. The constructor's flag
 * picks which request variant is sent, and an app-wide refresh signal can force a reload from page
 * 1. handleResult uses the stored layout and adapter, so both binding commands need to have run
 * before a response arrives.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.entity.SolutionEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.view.SafeLinearLayoutManager;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class UnSolutionVM extends BaseViewModel<UnSolutionFragment> {
    private UnSolutionAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Current page number, starting at 1. Load-more increments it before fetching and refresh
     * resets it to 1, so the first load-more after a refresh asks for page 2.
     */
    int pageIndex = 1;
    /**
     * Selects the request in fetchDatas. Only the two values matched there send a request; any
     * other value sends nothing.
     */
    private final String from;

    public UnSolutionVM(String flag){
        from = flag;
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Observed with the host activity as lifecycle owner, so changes are delivered while it is
        // active. A true value resets paging and reloads page 1; a false value is ignored.
        GlobalInit.getAppVM().refreshUnSolutionPage.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    pageIndex = 1;
                    fetchDatas(1);
                }
            }
        });
    }

    /**
     * Runs when the layout is bound. It keeps the layout for handleResult, turns on automatic
     * load-more and starts an automatic refresh.
     */
    public BindingCommand<SmartRefreshLayout> smartRefresh = new BindingCommand<>(
            (smartRefreshLayout) -> {
                this.smartRefreshLayout = smartRefreshLayout;
                smartRefreshLayout.setEnableAutoLoadMore(true);
                smartRefreshLayout.autoRefresh();
                smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // Pre-increment: with pageIndex at 1, this sets it to 2 and requests page
                        // 2.
                        fetchDatas(++pageIndex);
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // The assignment resets the field to 1 and also passes 1, so handleResult
                        // treats the response as a refresh.
                        fetchDatas(pageIndex = 1);
                    }
                });
            });

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(activity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .size(1)
                .color(App.getSafeColor(R.color.color_E8EAED))
                .build());
        // The adapter receives showBigImages as its image-click callback, which forwards the click
        // to the fragment.
        adapter = new UnSolutionAdapter(this::showBigImages);
        recyclerView.setAdapter(adapter);
    });

    /**
     * The parameter shadows the pageIndex field. It is also passed to handleResult as the flag
     * that decides between refresh and load-more handling.
     */
    void fetchDatas(int pageIndex)
    {
        Observable<HttpResult<SolutionEntity>> observable;
        switch (from){
            case "UserMainVM":
                observable = App.getRetrofit(UserApi.class).getSolutions(0,pageIndex);
                handleResult(observable,pageIndex);
                break;
            case "QuestionSubVM":
                // Reads the stored subject id, defaulting to 0 when none is stored, and sends it
                // as an extra request argument.
                int lastSubject = (int) KVUtils.get("key_user_select_subject_id",0);
                observable = App.getRetrofit(UserApi.class).getSolutions(0,pageIndex,lastSubject);
                handleResult(observable,pageIndex);
                break;
        }

    }

    /**
     * flag is the requested page number. Only 1 counts as a refresh; every other value is handled
     * as load-more.
     */
    private void handleResult(Observable<HttpResult<SolutionEntity>> observable,int flag) {
        observable.compose(RxUtils.httpResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(flag==1){
                            smartRefreshLayout.finishRefresh();
                        }else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                })
                .as(RxUtils.<SolutionEntity>autoDisposeConverter(activity))
                .subscribe(new CommonObserver<SolutionEntity>() {
                    @Override
                    public void onNext(SolutionEntity solutionEntity) {
                        // A null or empty data list goes to the else branch below.
                        if(solutionEntity.data != null && solutionEntity.data.size() != 0){
                            bindView.removeEmptyView();
                            // Compares the new page with the rows the adapter currently holds.
                            UnsolutionDiff diff = new UnsolutionDiff(solutionEntity.data,adapter.getOldData());
                            // If the returned page matches what the adapter already holds, the
                            // list is left unchanged; on a later page the footer also switches to
                            // no-more-data.
                            if(diff.isSame()){
                                if(flag != 1) smartRefreshLayout.finishRefreshWithNoMoreData();
                                return;
                            }
                            // Page 1 replaces the adapter's list; a later page is added after the
                            // rows already shown.
                            if(flag != 1) solutionEntity.data.addAll(0, adapter.getOldData());
                            adapter.setNewData(solutionEntity.data);
                        }else {
                            // An empty page 1 clears the rows and shows the empty view, while an
                            // empty later page marks the end of the data.
                            if(flag == 1){
                                adapter.setNewData(new ArrayList<>());
                                bindView.addEmptyView();
                            }else {
                               smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                });
    }
    /**
     * Passed to the adapter as a method reference; the fragment does the actual image display.
     */
    public void showBigImages(ImageView first, SparseArray<ImageView> array, List<Uri> urlList) {
        bindView.showBigImages(first, array, urlList);
    }
}
