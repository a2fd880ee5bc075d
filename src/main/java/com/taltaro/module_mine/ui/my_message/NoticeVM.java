/*
 * Shows notifications stored in the local Room database as a list of rows typed 1 to 5. On create,
 * fetchLocalNotifications reads every stored notification on an io thread and turns each one into
 * a NotificationItemEntity whose type depends on which fields it carries. It then appends the
 * batch to items on the main thread. The adapter is built from items and refreshed after that
 * append. The click listener installed by bindAdapter reads the tapped row from items by position
 * and, by its type, opens a web view, a live class, a course page or a question screen; tapping a
 * type 2 row does nothing.
 */
package com.taltaro.module_mine.ui.my_message;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.databinding.EmptyView;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.NotificationEntity;
import com.taltaro.module_dao.room.entity.NotificationExtraEntity;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.ErrorReplyRawEntity;
import com.taltaro.module_mine.entity.NotificationItemEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NoticeVM extends BaseViewModel<NoticeFragment> {

    /**
     * Rows read by position both by the adapter and by the click handler in bindAdapter; within
     * this class they change only in onNext, on the main thread.
     */
    ObservableArrayList<NotificationItemEntity> items = new ObservableArrayList<>();
    /**
     * Created at field initialisation, before onCreate loads anything, so it starts out empty and
     * depends on the notifyDataSetChanged call after the load.
     */
    private NotificationAdapter adapter = new NotificationAdapter(items);

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // This is the only call to the loader, so rows appear once the background read finishes
        // and are not reloaded later by this class.
        fetchLocalNotifications();
    }

    private void fetchLocalNotifications() {
        // just(0) emits once. The database read and the loop run on the io thread and collect into
        // loaded. The items list and the adapter are updated only once, on the main thread, after
        // the whole loop.
        List<NotificationItemEntity> loaded = new ArrayList<>();
        Observable.just(0).subscribeOn(Schedulers.io())
                .doOnNext(integer -> {
                    // Every add below goes to loaded, not to the field the adapter reads.
                    List<NotificationItemEntity> items = loaded;
                    // Reads every stored row at once; a null or empty result skips the loop and
                    // leaves loaded empty, so onNext adds nothing and the list keeps the empty
                    // view set in addEmptyView.
                    List<NotificationEntity> entities = AppDao.roomDB.notificationDao().getAllNotifications();
                    if (entities != null && entities.size() > 0) {
                        for (NotificationEntity notificationEntity : entities) {
                            // The extra field holds JSON text; Gson returns null for a null or
                            // empty string, which sends the row to the fallback branch, while
                            // malformed JSON throws and ends the stream through onError.
                            String extra = notificationEntity.getExtra();
                            NotificationExtraEntity extraEntity = App.getGson().
                                    fromJson(extra, NotificationExtraEntity.class);
                            // Without an extra, the row's default fields decide: a default URL
                            // makes a type 1 link row, otherwise it becomes a type 2 row that
                            // keeps the stored entity itself.
                            if (extraEntity == null) {
                                if (TextUtils.isEmpty(notificationEntity.getDefault_url())) {
                                    NotificationItemEntity item = new NotificationItemEntity(
                                            2,
                                            notificationEntity,
                                            notificationEntity.getCreate_time());
                                    items.add(item);
                                } else {
                                    // A new extra is built from the default URL, title and
                                    // content, so the adapter and click handler can read a type 1
                                    // row through getExtraEntity however it was produced.
                                    NotificationExtraEntity extraEntity1 = new NotificationExtraEntity();
                                    extraEntity1.setUrl(notificationEntity.getDefault_url());
                                    extraEntity1.setTitle(notificationEntity.getDefault_title());
                                    extraEntity1.setContent(notificationEntity.getDefault_content());
                                    NotificationItemEntity item = new NotificationItemEntity(
                                            1, extraEntity1,
                                            notificationEntity.getCreate_time());
                                    items.add(item);
                                }
                            } else {
                                // With an extra, the checks run in a fixed order: error-reply
                                // payload (type 3), course id (type 5), live id (type 4), the
                                // extra's own URL (type 1), the default URL (type 1), and
                                // otherwise type 2. For example, an extra carrying course_id "12"
                                // and live_id "7" becomes a type 5 row, and the live id is
                                // dropped.
                                String errorReplyRaw = extraEntity.getError_reply_raw();
                                String title = extraEntity.getTitle();
                                String content = extraEntity.getContent();
                                if (!TextUtils.isEmpty(errorReplyRaw)) {
                                    // error_reply_raw is a second JSON document stored as a string
                                    // inside the extra and is parsed into its own entity.
                                    ErrorReplyRawEntity errorReplyRawEntity = App.getGson().
                                            fromJson(errorReplyRaw, ErrorReplyRawEntity.class);
                                    // An empty title or content falls back to the notification's
                                    // default; the chosen content is stored as the payload's reply
                                    // content, which the type 3 row displays.
                                    if (TextUtils.isEmpty(title)) {
                                        title = notificationEntity.getDefault_title();
                                    }
                                    errorReplyRawEntity.setTitle(title);
                                    if (TextUtils.isEmpty(content)) {
                                        content = notificationEntity.getDefault_content();
                                    }
                                    errorReplyRawEntity.setReplyContent(content);
                                    NotificationItemEntity item = new NotificationItemEntity(
                                            3, errorReplyRawEntity,
                                            notificationEntity.getCreate_time());
                                    items.add(item);
                                } else {
                                    String course_id = extraEntity.getCourse_id();
                                    if (!TextUtils.isEmpty(course_id)) {
                                        // Only the title, content and course id are copied into
                                        // the new extra, so any URL on the parsed extra does not
                                        // reach this row.
                                        NotificationExtraEntity extraEntity1 = new NotificationExtraEntity();
                                        if (TextUtils.isEmpty(title)) {
                                            title = notificationEntity.getDefault_title();
                                        }
                                        extraEntity1.setTitle(title);
                                        if (TextUtils.isEmpty(content)) {
                                            content = notificationEntity.getDefault_content();
                                        }
                                        extraEntity1.setContent(content);
                                        extraEntity1.setCourse_id(course_id);
                                        NotificationItemEntity item = new NotificationItemEntity(
                                                5, extraEntity1,
                                                notificationEntity.getCreate_time());
                                        items.add(item);
                                    } else {
                                        String live_id = extraEntity.getLive_id();
                                        if (!TextUtils.isEmpty(live_id)) {
                                            // Built like the course row above, but carrying the
                                            // live id that the click handler reads for type 4.
                                            NotificationExtraEntity extraEntity1 = new NotificationExtraEntity();
                                            if (TextUtils.isEmpty(title)) {
                                                title = notificationEntity.getDefault_title();
                                            }
                                            extraEntity1.setTitle(title);
                                            if (TextUtils.isEmpty(content)) {
                                                content = notificationEntity.getDefault_content();
                                            }
                                            extraEntity1.setContent(content);
                                            extraEntity1.setLive_id(live_id);
                                            NotificationItemEntity item = new NotificationItemEntity(
                                                    4, extraEntity1,
                                                    notificationEntity.getCreate_time());
                                            items.add(item);
                                        } else {
                                            if (!TextUtils.isEmpty(extraEntity.getUrl())) {
                                                // The parsed extra is reused, but its content is
                                                // always overwritten with the default content, even
                                                // when the extra had its own; its title is kept.
                                                extraEntity.setContent(notificationEntity.getDefault_content());
                                                NotificationItemEntity item = new NotificationItemEntity(
                                                        1, extraEntity,
                                                        notificationEntity.getCreate_time());
                                                items.add(item);
                                            } else {
                                                // Same construction as the no-extra case, used when
                                                // the extra has no payload, id or URL.
                                                if (!TextUtils.isEmpty(notificationEntity.getDefault_url())) {
                                                    NotificationExtraEntity extraEntity1 = new NotificationExtraEntity();
                                                    extraEntity1.setUrl(notificationEntity.getDefault_url());
                                                    extraEntity1.setTitle(notificationEntity.getDefault_title());
                                                    extraEntity1.setContent(notificationEntity.getDefault_content());
                                                    NotificationItemEntity item = new NotificationItemEntity(
                                                            1, extraEntity1,
                                                            notificationEntity.getCreate_time());
                                                    items.add(item);
                                                } else {
                                                    // The type 2 row keeps the stored entity, so the
                                                    // adapter reads its default title and content
                                                    // directly.
                                                    NotificationItemEntity item = new NotificationItemEntity(
                                                            2, notificationEntity,
                                                            notificationEntity.getCreate_time());
                                                    items.add(item);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // The whole batch goes in with one call followed by one full refresh, so
                        // the list never shows a partly built load.
                        items.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Errors are only logged. Whatever items were collected before the failure
                        // are not shown.
                        Timber.e(e.getCause());
                    }
                });
    }

    /**
     * Run when the layout binds the RecyclerView: it sets a vertical linear layout, attaches the
     * adapter with its empty view, and installs the row click routing.
     */
    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(view -> {
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        addEmptyView(view);

        // The row is looked up in items by position, so items and the adapter's rows must stay in
        // the same order.
        view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A type not listed here, like type 2, triggers no action.
                switch (items.get(position).getItemType()) {
                    case 2:

                        break;
                    case 1:
                        // Every type 1 row gets a non-empty URL when it is loaded, whether from
                        // the extra or from the default URL.
                        Routerfit.register(RouterApi.class).
                                launchWebView(items.get(position).getExtraEntity().getUrl());
                        break;
                    case 4:

                        String live_id = items.get(position).getExtraEntity().getLive_id();  // 直播课的id
                        Routerfit.register(RouterApi.class).skipLiveActivity(live_id, true);
                        break;
                    case 5:
                        // The course id is kept as text and parsed here, so a course_id of "12" is
                        // passed on as 12.
                        String course_id = items.get(position).getExtraEntity().getCourse_id();  // 录播课的id
                        Routerfit.register(RouterApi.class).launchShopDetailActivity(Integer.parseInt(course_id), 1, "", "");
                        break;
                    case 3:
                        ErrorReplyRawEntity errorReplyRawEntity = items.get(position).getErrorReplyRawEntity();
                        ArrayList<Integer> ids = new ArrayList<>();
                        // The question screen receives a one-element list holding only the
                        // reported question's id; the ids arrive as text and are converted with
                        // DataUtil.castInt.
                        ids.add(DataUtil.castInt(errorReplyRawEntity.getQuestion_id()));
                        Routerfit.register(RouterApi.class).launchDoQuestionActivity(
                                DataUtil.castInt(errorReplyRawEntity.getSubject_id()),
                                DataUtil.castInt(errorReplyRawEntity.getExam_id()),
                                DataUtil.castInt(errorReplyRawEntity.getExam_type()),
                                false,
                                ids,
                                11,
                                errorReplyRawEntity.getQindex(),
                                (method, value) -> {

                                });
                        break;
                }
            }
        });
    });

    private void addEmptyView(RecyclerView recyclerView) {
        // Inflated with the RecyclerView as parent but not attached, so it takes layout params
        // from the list while the adapter decides when it is shown.
        EmptyView binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.layout_list_empty_view, recyclerView, false);

        binding.idText.setText(R.string.has_no_notice);
        binding.ivCover.setImageResource(R.drawable.bg_empty_notice);
        adapter.setEmptyView(binding.getRoot());
    }

}
