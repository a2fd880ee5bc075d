/*
 * Shows one tab's orders in a RecyclerView and swaps to an empty-state adapter when the list is
 * empty. Data that setData receives before the view exists is queued on createdCallbackList.
 * onCreateView then builds the view and calls executeCallback. type and pageId are kept in the
 * fragment's arguments so they survive recreation.
 */
package com.taltaro.module_shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.adapter.EmptyAdapter;
import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.http.reponse.MyOrderRep;
import com.taltaro.module_shop.ui.adapter.MyOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;
    private List<MyOrderRep> dataList = new ArrayList<>();
    private String type;
    String pageId;

    @Override
    protected String analyticsName() {
        // The tab type is appended so each tab reports a distinct name, for example the class name
        // followed by 全部.
        return this.getClass().getName() + type;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * The framework uses this constructor when it recreates the fragment. type and pageId are then
     * read back from the restored arguments in onCreate.
     */
    public MyOrderFragment() {
    }

    public MyOrderFragment(String type, String pageId) {
        this.type = type;
        this.pageId = pageId;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("pageId", pageId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            pageId = getArguments().getString("pageId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // root is kept once inflated, so later calls return the same view, and inflation, initView
        // and queued callbacks run only on the first call.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_my_order, container, false);
            initView();
            // Runs after initView so queued handleData calls find recyclerView already set.
            executeCallback();
        }
        return root;
    }

    private void initView() {
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void setData(List<MyOrderRep> list) {
        if (root == null){
            // view not created yet, apply once it is
            createdCallbackList.add((VoidCallback) () -> handleData(list));
        }else {
            handleData(list);
        }

    }

    private void handleData(List<MyOrderRep> list) {
        // An empty list leaves dataList and the order adapter untouched; only the placeholder is
        // shown.
        if (list.isEmpty()) {
            recyclerView.setAdapter(new EmptyAdapter(getActivity(), R.mipmap.order_empty, "您暂时没有订单呦~"));
        } else {
            // dataList is the list the adapter was built with, so it is refilled in place rather
            // than replaced.
            dataList.clear();
            dataList.addAll(list);
            if (adapter == null) {
                adapter = new MyOrderAdapter(dataList, this);
            }
            // After an empty list the placeholder is shown, so the order adapter is put back.
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
