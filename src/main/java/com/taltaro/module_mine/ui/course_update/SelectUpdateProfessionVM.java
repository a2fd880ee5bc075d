/*
 * Fills professions from ProfessionUtils once in onCreate and lists their names. A tap on a row
 * passes that entity to the activity's dropActivity, which returns it to the caller.
 */
package com.taltaro.module_mine.ui.course_update;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.module_mine.R;

import java.util.ArrayList;

public class SelectUpdateProfessionVM extends BaseViewModel<SelectUpdateProfessionActivity> {

    /**
     * The adapter wraps this list directly. It stays empty when getAllProfessions returns null,
     * and the list then shows no rows.
     */
    ObservableArrayList<IdNameEntity> professions = new ObservableArrayList<>();

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Loaded once per view-model creation; the list is not refreshed later in this class.
        ArrayList<IdNameEntity> allProfessions = ProfessionUtils.getAllProfessions();
        if (allProfessions != null) {
            professions.addAll(allProfessions);
        }
    }

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter adapter = new BaseQuickAdapter<IdNameEntity, BaseViewHolder>(R.layout.item_select_profession, professions) {
            @Override
            protected void convert(BaseViewHolder helper, IdNameEntity item) {
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        recyclerView.setAdapter(adapter);
        // The position given by the listener indexes professions directly, since this adapter has
        // no header rows to offset it.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                bindView.dropActivity(professions.get(position));
            }
        });
    });



}
