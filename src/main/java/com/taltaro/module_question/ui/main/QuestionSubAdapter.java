/*
 * Turns a list of QuestionTypeEntity rows into the sections of a question home RecyclerView: a
 * banner, two grids of menu tiles, live sessions, recommended courses and an integral carousel.
 * Each row's item type picks both the holder built in onCreateViewHolder and the branch taken in
 * onBindViewHolder. Helper methods fill each section and attach click handlers that navigate
 * through Routerfit-registered RouterApi calls and send tracking maps built by getDefaultKeyClick.
 * The integral section keeps adapter-wide state: its page views, pager adapter, current holder and
 * a tick counter. On its first bind with data, it schedules a repeating task on the caller's Timer
 * that moves the pager forward through the Handler.
 */
package com.taltaro.module_question.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.youth.banner.loader.ImageLoader;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.BannerBean;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.service.ISolutionServiceProvider;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GlideUtils;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemQuestion1IntegralBinding;
import com.taltaro.module_question.databinding.ItemQuestion1IntegralSubBinding;
import com.taltaro.module_question.databinding.ItemQuestion1LiveBinding;
import com.taltaro.module_question.databinding.ItemQuestion1LiveSubBinding;
import com.taltaro.module_question.databinding.ItemQuestion1Menu1Binding;
import com.taltaro.module_question.databinding.ItemQuestion1Menu1SubBinding;
import com.taltaro.module_question.databinding.ItemQuestion1Menu2Binding;
import com.taltaro.module_question.databinding.ItemQuestion1Menu2SubBinding;
import com.taltaro.module_question.databinding.ItemQuestion1RecommendBinding;
import com.taltaro.module_question.databinding.ItemQuestion1RecommendSubBinding;
import com.taltaro.module_question.databinding.QuestionBanner;
import com.taltaro.module_question.entity.IntegralBannerRep;
import com.taltaro.module_question.entity.LiveAndrRecommendEntity;
import com.taltaro.module_question.entity.QuestionMenuItemEntity;
import com.taltaro.module_question.entity.QuestionTypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * Holders are inner classes so their constructors can inflate with fragment.getContext(). The
 * adapter uses the raw ViewHolder type and casts in onBindViewHolder, so each item type must map
 * to the holder class that onCreateViewHolder creates for it.
 */
public class QuestionSubAdapter extends RecyclerView.Adapter {

    /**
     * Backing rows. The same list object is read by getItemCount, getItemViewType and
     * onBindViewHolder, so whoever changes it must notify the adapter afterwards.
     */
    private ArrayList<QuestionTypeEntity> list;
    private QuestionSubFragment fragment;
    /**
     * Used for every navigation call and for the tracking lookups in getDefaultKeyClick.
     */
    private int subjectId;
    /**
     * Read only when building the monthly exam web URL in handleMenu1.
     */
    private int professionId;
    /**
     * Supplied by the caller. When it is null, the integral carousel never auto-scrolls. The
     * adapter only schedules on it, so cancelling it is left to the owner.
     */
    private Timer timer;
    /**
     * Advanced once per timer tick and used modulo the page count. With 3 pages, ticks 1, 2, 3 and
     * 4 select pages 1, 2, 0 and 1.
     */
    private int count = 0;
    /**
     * Handler() binds to the Looper of the thread that builds the adapter, so the timer's posted
     * pager updates run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until the first integral bind that has data. Its null check is what decides
     * whether pages still need to be built.
     */
    private QuestionSubIntegralAdapter integralAdapter;
    /**
     * The holder whose pager currently shows integralAdapter. The timer task always drives this
     * holder, so moving the adapter to another holder also redirects the auto-scroll.
     */
    private IntegralViewHolder integralHolder;
    /**
     * Page views for the integral pager. They are filled once and shared with integralAdapter.
     */
    private List<View> viewList = new ArrayList<>();

    public QuestionSubAdapter(int subjectId, int professionId, Timer timer, ArrayList<QuestionTypeEntity> list, QuestionSubFragment fragment) {
        this.list = list;
        this.fragment = fragment;
        this.subjectId = subjectId;
        this.professionId = professionId;
        this.timer = timer;
    }

    /**
     * The entity's own type code is returned unchanged. This code is the key that both
     * onCreateViewHolder and onBindViewHolder branch on.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    // view types: 40 menu1, 41 menu2, 42 live, 43 integral, 44 recommend, 45 banner
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch inflates with the fragment's context and attachToRoot set to false, so the
        // RecyclerView attaches the row itself.
        if (viewType == 40) {
            return new Menu1ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_menu1, parent, false));
        } else if (viewType == 45) {
            return new BannerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.question_head_banner, parent, false));
        } else if (viewType == 41) {
            return new Menu2ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_menu2, parent, false));
        } else if (viewType == 42) {
            return new LiveViewHolder(DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_live, parent, false));
        } else if (viewType == 44) {
            return new RecommendViewHolder(DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_recommend, parent, false));
        } else if (viewType == 43) {
            return new IntegralViewHolder(DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_integral, parent, false));
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionTypeEntity entity = list.get(position);
        if (entity.getItemType() == 45) {
            // This cast holds because the view type came from this same entity through
            // getItemViewType.
            BannerViewHolder holder1 = (BannerViewHolder) holder;
            setBanner(holder1.b, entity.bannerBeanList);
        } else {
            if (entity.getItemType() == 40) {
                Menu1ViewHolder holder1 = (Menu1ViewHolder) holder;
                // A recycled holder may still show slots from an earlier row. For example, after a
                // row with 6 items, binding a row with 3 would leave slots 3 to 5 visible without
                // this reset.
                holder1.reset();
                int index = 0;
                for (QuestionMenuItemEntity entity1 : entity.getQuestionMenuItemEntityList()) {
                    handleMenu1(holder1.show(index), entity1);
                    index++;
                }
            } else if (entity.getItemType() == 41) {
                Menu2ViewHolder holder1 = (Menu2ViewHolder) holder;
                // This reset clears tiles and the line left over from the holder's previous row,
                // as in the menu1 case.
                holder1.reset();
                int index = 0;
                for (QuestionMenuItemEntity entity1 : entity.getQuestionMenuItemEntityList()) {
                    handleMenu2(holder1.show(index), entity1);
                    index++;
                }
            } else if (entity.getItemType() == 42) {
                LiveViewHolder holder1 = (LiveViewHolder) holder;
                Glide.with(App.getApp()).load(R.mipmap.zaixianlive).into(holder1.b.imgLive);
                // addLiveView appends a newly inflated child on each call, so the column must be
                // emptied first or a rebind would duplicate every session.
                holder1.b.layoutColumn.removeAllViews();
                for (LiveAndrRecommendEntity.LivesBean bean : entity.liveList) {
                    addLiveView(holder1.b.layoutColumn, bean);
                }
            } else if (entity.getItemType() == 44) {
                RecommendViewHolder holder1 = (RecommendViewHolder) holder;
                // The column is cleared for the same reason. The index is passed so that only the
                // first recommendation hides its divider.
                holder1.b.layoutColumn.removeAllViews();
                int index = 0;
                for (LiveAndrRecommendEntity.RecommendBean bean : entity.recommendList) {
                    addRecommendView(index, holder1.b.layoutColumn, bean);
                    index++;
                }
            } else if (entity.getItemType() == 43) {
                IntegralViewHolder holder1 = (IntegralViewHolder) holder;
                // Both buttons get their listeners before the empty-data check, so they work even
                // when no integral items arrived.
                holder1.b.textBtnShare.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Routerfit.register(RouterApi.class).launchIntegralShareActivity();
                        SensorsUtils.trackKeyClick(getDefaultKeyClick("邀请好友").get());
                    }
                });
                holder1.b.img2.setOnClickListener(v -> {
                    Routerfit.register(RouterApi.class).launchIntegralShopActivity();
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("积分商城-题库首页").get());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // With no data, the pager keeps whatever adapter it had before and no timer is
                // scheduled.
                if (entity.integralList == null || entity.integralList.isEmpty()) {
                    return;
                }
                // The integral pages are built only on the first bind that has data, and only this
                // adapter instance's viewList is used. Later binds only move those pages to a new
                // holder's pager or call notifyDataSetChanged, so names, prices or page counts from
                // a newer integralList are not turned into pages.
                if (integralAdapter == null) {
                    for (IntegralBannerRep rep : entity.integralList) {
                        // Inflated with a null parent because the pager adapter adds each page to
                        // the pager itself.
                        ItemQuestion1IntegralSubBinding binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_integral_sub, null, false);
                        binding.text.setText(rep.getCourseName());
                        // The price is followed by the points suffix, so an initial price of 100
                        // shows as "100积分".
                        binding.textIntegral.setText(String.format("%s积分", rep.getInitialPrice()));
                        binding.layout_2.setOnClickListener(new ViewOnClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                // The lambda captures this rep, so each page opens the detail
                                // screen of its own course.
                                Routerfit.register(RouterApi.class).launchShopDetailActivity(rep.getCourseId(), 2, QuestionSubFragment.PAGE_TITLE, QuestionSubFragment.PAGE_ID);
                                SensorsUtils.trackKeyClick(getDefaultKeyClick("积分商城轮播", rep.getCourseName()).get());
                            }
                        });
                        viewList.add(binding.getRoot());
                    }
                    // The pager adapter is given the same viewList object that the timer task
                    // measures with viewList.size().
                    integralAdapter = new QuestionSubIntegralAdapter(viewList);
                    integralHolder = holder1;
                    holder1.b.viewPager.setAdapter(integralAdapter);
                    // The first tick comes 3000 ms after this bind, then one every 3000 ms, on the
                    // Timer's own thread.
                    if (timer != null) {
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Ticks are skipped while the fragment reports its view as not
                                // created, and count does not advance during that time.
                                if (!fragment.isCreateView) {
                                    return;
                                }
                                count++;
                                // The pager change is posted to the Handler instead of being made
                                // on the Timer thread, because Android views must be touched from
                                // the thread that owns them.
                                handler.post(() -> {
                                    try {
                                        // viewList is non-empty here because it was built from a
                                        // non-empty integralList, so the modulo never divides by
                                        // zero.
                                        integralHolder.b.viewPager.setCurrentItem(count % viewList.size());
                                    } catch (Exception e) {
                                        // Any failure while switching pages is logged through
                                        // Timber instead of being thrown into the Handler's
                                        // looper.
                                        Timber.e(e);
                                    }
                                });
                            }
                        }, 3000, 3000);
                    }
                } else if (integralHolder != holder1) {
                    // The old pager is detached first, because the page views can have only one
                    // parent and the old holder may still be alive elsewhere.
                    integralHolder.b.viewPager.setAdapter(null);
                    integralHolder = holder1;
                    holder1.b.viewPager.setAdapter(integralAdapter);
                } else {
                    // The same holder was rebound, so only a refresh of the existing pages is
                    // requested.
                    integralAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Shows the banner only when the list has items and the binding and its banner view exist;
     * otherwise it hides the root. The list must be non-null, because its size is read before any
     * other check.
     */
    private void setBanner(QuestionBanner b, List<BannerBean> list) {
        if (list.size() > 0 && b != null && b.banner != null) {
            b.getRoot().setVisibility(View.VISIBLE);
            // The BannerBean items themselves are the image sources. GlideImageLoader turns each
            // one into a URL, and pages rotate every 2000 ms.
            b.banner.setImages(list)
                    .setImageLoader(new QuestionSubAdapter.GlideImageLoader())
                    .setDelayTime(2000)
                    .start();
            // The position indexes the same list passed to setImages, so it resolves to the
            // clicked BannerBean.
            b.banner.setOnBannerListener(position -> {
                BannerBean bean = list.get(position);
                // A tracking event is sent only for banners whose is_listened flag is 1.
                // Navigation happens either way.
                if (bean.getIs_listened() == 1) {
                    SensorsUtils.track("entry_activity",
                            new String[]{"element_name", "ads_name"},
                            new Object[]{"题库首页banner入口", DataUtil.getStrValue(bean::getName)});
                }
                // A missing or zero course id means a plain link, so the banner URL opens in a web
                // view. Any other id opens that course's detail screen.
                if (bean.getCourse_id() == null || bean.getCourse_id() == 0) {
                    Routerfit.register(RouterApi.class).launchWebView(bean.getUrl());
                } else {
                    Routerfit.register(RouterApi.class).launchShopDetailActivity(bean.getCourse_id(), 2, QuestionSubFragment.PAGE_TITLE, QuestionSubFragment.PAGE_ID);
                }
            });
        } else if (b != null) {
            // An empty list collapses the banner with GONE, so it takes no space in the row.
            b.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Assumes each path object is a BannerBean, which holds because setBanner passes the
     * BannerBean list to setImages. It loads the cover URL through CommonUtil.getImageUrl with
     * 10dp rounded, fit-center corners.
     */
    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(App.getApp())
                    .load(CommonUtil.getImageUrl(((BannerBean) path).getCover_url(), 8060))
                    .apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner10dp()))
                    .into(imageView);
        }

    }


    class BannerViewHolder extends MyViewHolder<QuestionBanner> {

        public BannerViewHolder(QuestionBanner b) {
            super(b);
        }
    }

    /**
     * Builds eight menu tiles once per holder, four in each of two lines, and reuses them on every
     * bind. Unused tiles are set INVISIBLE instead of GONE, so they keep their width in the row.
     */
    class Menu1ViewHolder extends MyViewHolder<ItemQuestion1Menu1Binding> {

        List<ItemQuestion1Menu1SubBinding> views = new ArrayList<>();

        public Menu1ViewHolder(ItemQuestion1Menu1Binding b) {
            super(b);
            LinearLayout layout_line1 = b.layoutLine1;
            LinearLayout layout_line2 = b.layoutLine2;
            // Indexes 0 to 3 go to the first line and 4 to 7 to the second, because of the max / 2
            // split below.
            int max = 8;
            ItemQuestion1Menu1SubBinding binding;
            for (int i = 0; i < max; i++) {
                if (i < max / 2) {
                    layout_line1.setVisibility(View.VISIBLE);
                    binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_menu1_sub, layout_line1, false);
                    views.add(binding);
                    binding.layout_2.setVisibility(View.INVISIBLE);
                    layout_line1.addView(binding.getRoot());
                } else {
                    layout_line2.setVisibility(View.VISIBLE);
                    binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_menu1_sub, layout_line2, false);
                    views.add(binding);
                    binding.layout_2.setVisibility(View.INVISIBLE);
                    layout_line2.addView(binding.getRoot());
                }
            }
        }

        /**
         * Hides both lines and every tile. show() then makes visible only what the current row
         * needs, and a line with no tiles stays GONE.
         */
        public void reset() {
            b.layoutLine1.setVisibility(View.GONE);
            b.layoutLine2.setVisibility(View.GONE);
            for (ItemQuestion1Menu1SubBinding view : views) {
                view.layout_2.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Reveals the tile at the index and its line. For example, index 5 shows line two and
         * returns views.get(5). Index 8 or more returns null, which handleMenu1 ignores, so items
         * past the eighth are not displayed.
         */
        public ItemQuestion1Menu1SubBinding show(int index) {
            if (index >= 0 && index < (8 / 2)) {
                b.layoutLine1.setVisibility(View.VISIBLE);
                ItemQuestion1Menu1SubBinding binding = views.get(index);
                binding.layout_2.setVisibility(View.VISIBLE);
                return binding;
            } else if (index >= (8 / 2) && index < 8) {
                b.layoutLine2.setVisibility(View.VISIBLE);
                ItemQuestion1Menu1SubBinding binding = views.get(index);
                binding.layout_2.setVisibility(View.VISIBLE);
                return binding;
            }
            return null;
        }
    }

    /**
     * Fills one tile from the item and sets a click handler that dispatches on the item's title
     * string. Titles not matched in the switch get a tile that does nothing when clicked.
     */
    private void handleMenu1(ItemQuestion1Menu1SubBinding view, QuestionMenuItemEntity itemEntity) {
        if (view == null) return;
        view.tvTitle1.setText(itemEntity.title);
        // When iconRes is 0, the ImageView keeps whatever image it already had from an earlier
        // bind.
        if (itemEntity.iconRes != 0) {
            view.ivIcon1.setImageResource(itemEntity.iconRes);
        }
        // The VIP badge appears only on the tile whose title is exactly "VIP押题".
        view.textVip1.setVisibility("VIP押题".equals(itemEntity.title) ? View.VISIBLE : View.GONE);
        view.layoutItem1.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                switch (itemEntity.title) {
                    case "章节练习":
                    case "历年真题":
                    case "模拟试卷":
                        // The title selects the catalog mode: "章节练习" gives 1, "模拟试卷" gives 2 and
                        // "历年真题" gives 3.
                        String title = "";
                        int mode = 0;
                        if ("章节练习".equals(itemEntity.title)) {
                            title = "章节练习";
                            mode = 1;
                        } else if ("历年真题".equals(itemEntity.title)) {
                            title = "历年真题";
                            mode = 3;
                        } else if ("模拟试卷".equals(itemEntity.title)) {
                            title = "模拟试卷";
                            mode = 2;
                        }
                        // Both boolean flags are true only for "章节练习". The item's contents are
                        // passed through unchanged.
                        Routerfit.register(RouterApi.class).launchDoQuestionCatalogActivity(title, subjectId, "章节练习".equals(itemEntity.title), "章节练习".equals(itemEntity.title), mode, 1, itemEntity.contents);
                        break;
                    case "VIP押题":
                        // Paid users go straight to the catalog in mode 5. Others get a dialog
                        // whose positive button opens the course named by courseId.
                        if (itemEntity.vipPay) {
                            Routerfit.register(RouterApi.class).launchDoQuestionCatalogActivity("VIP押题", subjectId, true, true, 5, 1, itemEntity.contents);
                        } else {
                            new MyAlertDialog(fragment.getContext()).setMessage("还未激活VIP押题，请激活后使用").setCancelButton().setPositiveButton("查看详情", (dialog, which) -> {
                                Routerfit.register(RouterApi.class).launchShopDetailActivity(itemEntity.courseId, 2, "题库首页", "0102");
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }).show();
                        }
                        break;
                    case "智能题库":
                        // Without isPaySmart, the dialog links to smartCourseId instead of opening
                        // the intelligent question screen.
                        if (itemEntity.isPaySmart) {
                            Routerfit.register(RouterApi.class).launchIntelligentQuestionActivity(subjectId, itemEntity.subjectName);
                        } else {
                            new MyAlertDialog(fragment.getContext()).setTitle("温馨提示").setMessage("此题库为高效取证班、小白上岗班专用，请激活后使用")
                                    .setCancelButton().setPositiveButton("查看详情", (dialog, which) -> {
                                        Routerfit.register(RouterApi.class).launchShopDetailActivity(itemEntity.smartCourseId, 2, "题库首页", "0102");
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }).show();
                        }
                        break;
                    case "每日一练":
                        Routerfit.register(RouterApi.class).launchExamDayMainActivity(subjectId);
                        SensorsUtils.trackKeyClick(getDefaultKeyClick("每月一考").get());
                        break;
                    case "万人模考":
                        // When the exam activity is open, the user must be logged in first;
                        // otherwise the login screen opens and nothing else happens. The web page
                        // opens only if CommonUtil.checkBingWeiXinAndPhone returns true.
                        if (itemEntity.examActivityOpen) {
                            if (!SettingUtils.getLoginState()) {
                                Routerfit.register(RouterApi.class).skipLoginWithWeiXinActivity();
                                return;
                            }
                            if (CommonUtil.checkBingWeiXinAndPhone()) {
                                // The monthly page URL carries both subjectId and professionId as
                                // query parameters on CommonConstant.HOST_API.
                                String url = CommonConstant.HOST_API + "/public/wxpub/page/monthly/index.html?subjectId=" + subjectId + "&professionId=" + professionId;
                                Routerfit.register(RouterApi.class).launchWebView(url);
                            }
                        } else {
                            // When the exam activity is closed, the native monthly exam screen
                            // opens and no login check is made.
                            Routerfit.register(RouterApi.class).launchExamMonthMainActivity();
                        }
                        break;

                }
            }
        });
    }

    /**
     * Builds four tiles in a single line once per holder. Unused tiles stay INVISIBLE so the
     * spacing is kept.
     */
    class Menu2ViewHolder extends MyViewHolder<ItemQuestion1Menu2Binding> {

        List<ItemQuestion1Menu2SubBinding> views = new ArrayList<>();

        public Menu2ViewHolder(ItemQuestion1Menu2Binding b) {
            super(b);
            ItemQuestion1Menu2SubBinding binding;
            for (int i = 0; i < 4; i++) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_menu2_sub, b.layoutLine, false);
                views.add(binding);
                binding.layout_2.setVisibility(View.INVISIBLE);
                b.layoutLine.addView(binding.getRoot());
            }
        }

        public void reset() {
            b.layoutLine.setVisibility(View.GONE);
            for (ItemQuestion1Menu2SubBinding view : views) {
                view.layout_2.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Returns null for any index outside 0 to 3, so handleMenu2 skips items past the fourth.
         */
        public ItemQuestion1Menu2SubBinding show(int index) {
            if (index >= 0 && index < 4) {
                b.layoutLine.setVisibility(View.VISIBLE);
                ItemQuestion1Menu2SubBinding binding = views.get(index);
                binding.layout_2.setVisibility(View.VISIBLE);
                return binding;
            }
            return null;
        }
    }

    /**
     * Works like handleMenu1 but has no VIP badge. Its click handler dispatches on the title as
     * well.
     */
    private void handleMenu2(ItemQuestion1Menu2SubBinding view, QuestionMenuItemEntity itemEntity) {
        if (view == null) return;
        view.tvTitle1.setText(itemEntity.title);
        if (itemEntity.iconRes != 0) {
            view.ivIcon1.setImageResource(itemEntity.iconRes);
        }
        view.layoutItem1.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                switch (itemEntity.title) {
                    case "错题本":
                        // If the item has no questionEntity, the click does nothing. Otherwise the
                        // four question counts are forwarded.
                        if (itemEntity.questionEntity != null) {
                            Routerfit.register(RouterApi.class).launchStarQuestionActivity(1, subjectId,
                                    itemEntity.questionEntity.chapterExercise, itemEntity.questionEntity.simulatedTestPaper,
                                    itemEntity.questionEntity.overYearsQuestions, itemEntity.questionEntity.vipGuaranteedQuestion);
                        }
                        break;
                    case "收藏":
                        if (itemEntity.questionEntity != null) {
                            // Same call as "错题本" except the first argument is 2 instead of 1.
                            Routerfit.register(RouterApi.class).launchStarQuestionActivity(2, subjectId,
                                    itemEntity.questionEntity.chapterExercise, itemEntity.questionEntity.simulatedTestPaper,
                                    itemEntity.questionEntity.overYearsQuestions, itemEntity.questionEntity.vipGuaranteedQuestion);
                        }
                        break;
                    case "答疑":
                        // The solution provider decides the result: with access, the solution
                        // screen opens; connectService opens customer service with the given id;
                        // and unSelectSubject does nothing.
                        Routerfit.register(ServiceApi.class).getSolutionServiceProvider().execute(fragment.getContext(), new ISolutionServiceProvider.SolutionCallback() {
                            @Override
                            public void hasAccess() {
                                Routerfit.register(RouterApi.class).skipSolutionActivity("QuestionSubVM");
                            }

                            @Override
                            public void unSelectSubject() {

                            }

                            @Override
                            public void connectService(int id) {
                                Routerfit.register(RouterApi.class).launchKeFuActivity(id, 1);
                            }
                        });
                        break;
                    case "讲义":
                        // The profession lookup for the subject may return null, and in that case
                        // the click does nothing.
                        IdNameEntity entity = ProfessionUtils.getProfessionIdBySubjectId(subjectId);
                        if (entity != null) {
                            Routerfit.register(RouterApi.class).launchKeFuGroupActivity(entity.getId());
                        }
                        break;
                }
            }
        });
    }


    class LiveViewHolder extends MyViewHolder<ItemQuestion1LiveBinding> {

        public LiveViewHolder(ItemQuestion1LiveBinding b) {
            super(b);
        }
    }


    /**
     * Inflates one live session row and appends it to the container. The row's state comes from
     * comparing current_time with begin_time and end_time. For example, with begin 1000, end 2000
     * and current 1500, the row shows "正在直播" with the play icon and the count suffix "人观看".
     */
    private void addLiveView(LinearLayout container, LiveAndrRecommendEntity.LivesBean liveEntity) {
        ItemQuestion1LiveSubBinding view = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_live_sub, container, false);
        // btn
        if (liveEntity.getCurrent_time() < liveEntity.getBegin_time()) {
            view.textBtn.setText("立即预约");
            view.btnDetail.setBackgroundResource(R.drawable.shape_live_btn_yuyue);
            view.imgBtn.setVisibility(View.GONE);
        } else if (liveEntity.getCurrent_time() < liveEntity.getEnd_time()) {
            view.textBtn.setText("正在直播");
            view.btnDetail.setBackgroundResource(R.drawable.shape_live_btn_play);
            view.imgBtn.setVisibility(View.VISIBLE);
            view.imgBtn.setImageResource(R.mipmap.live_btn_play);
        } else {
            view.textBtn.setText("回放");
            view.btnDetail.setBackgroundResource(R.drawable.shape_live_btn_huifang);
            view.imgBtn.setVisibility(View.VISIBLE);
            view.imgBtn.setImageResource(R.mipmap.live_btn_huifang);
        }
        // Builds the line as start date and time, a dash and the end time, then a separator and
        // the subscribe count. The times are cast to int before formatting.
        StringBuilder sb = new StringBuilder();
        // time
        sb.append(TimeUtil.getTimeStr("MM月dd日 HH:mm", (int) liveEntity.getBegin_time()));
        sb.append(TimeUtil.getTimeStr("-HH:mm", (int) liveEntity.getEnd_time()));
        sb.append(" | ");
        // The count's suffix uses the same three-way state test as the button above, so the label
        // and the count always agree.
        if (liveEntity.getCurrent_time() < liveEntity.getBegin_time()) {
            sb.append(liveEntity.getSubscribe_count());
            sb.append("人预约");
        } else if (liveEntity.getCurrent_time() < liveEntity.getEnd_time()) {
            sb.append(liveEntity.getSubscribe_count());
            sb.append("人观看");
        } else {
            sb.append(liveEntity.getSubscribe_count());
            sb.append("人看过");
        }
        view.time.setText(sb.toString());
        // The title and profile go through DataUtil.castString before being shown.
        view.tvTitle.setText(DataUtil.castString(liveEntity.getVideo_name()));
        view.tvSubTitle.setText(DataUtil.castString(liveEntity.getProfile()));
        view.layout_2.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                Routerfit.register(RouterApi.class).skipLiveActivity(liveEntity.getLive_id(), true);
            }
        });
        container.addView(view.getRoot());
    }


    class RecommendViewHolder extends MyViewHolder<ItemQuestion1RecommendBinding> {

        public RecommendViewHolder(ItemQuestion1RecommendBinding b) {
            super(b);
        }
    }


    /**
     * Inflates one recommendation row and appends it to the container. The index only controls the
     * divider, which is hidden for the first row so the list does not start with a split line.
     */
    private void addRecommendView(int index, LinearLayout container, LiveAndrRecommendEntity.RecommendBean
            recommendBean) {
        ItemQuestion1RecommendSubBinding view = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.item_question_1_recommend_sub, container, false);
        view.viewSplit.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        Glide.with(App.getApp()).load(CommonUtil.getImageUrl(recommendBean.getCover_url(), 8060))
                .apply(RequestOptions.bitmapTransform(GlideUtils
                        .createFitCenterAllCorner5dp())
                        .placeholder(R.drawable.bg_default_cover))
                .into(view.ivCover);
        view.tvTitle.setText(recommendBean.getCourse_name());
        // An is_free value of "1" drops the currency sign and shows "免费". Any other value formats
        // the price through CommonUtil.getPriceText.
        view.tvMoneyUnit.setText("1".equals(recommendBean.getIs_free()) ? "" : "￥");
        view.tvMoney.setText("1".equals(recommendBean.getIs_free()) ? "免费" : CommonUtil
                .getPriceText(recommendBean.getPrice()));
        // The learner count is formatted by CommonUtil.getOverTenThousandText2 and followed by
        // "人".
        view.tvPeopleNum.setText(CommonUtil.getOverTenThousandText2(recommendBean.getStatistics()) + "人");
        // The original price is shown only when its integer value is above 0. It is still
        // formatted either way.
        view.tvMoneyOriginal.setVisibility(DataUtil.castInt(recommendBean.getInitial_price()) > 0 ? View.VISIBLE : View.GONE);
        view.tvMoneyOriginal.setText(String.format("￥%s", CommonUtil.getPriceText(DataUtil
                .castInt(recommendBean.getInitial_price()))));
        // invalidate redraws the text with the strike-through.
        view.tvMoneyOriginal.getPaint().setStrikeThruText(true);
        view.tvMoneyOriginal.invalidate();
        view.layout_2.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Tracking is sent before navigation, with the course name read through
                // DataUtil.getStrValue.
                SensorsUtils.trackKeyClick(getDefaultKeyClick("推荐内容-题库首页", DataUtil.getStrValue(recommendBean::getCourse_name)).get());
                Routerfit.register(RouterApi.class).launchShopDetailActivity(recommendBean.getId(), 1, "题库首页", "0102");
            }
        });
        container.addView(view.getRoot());
    }

    class IntegralViewHolder extends MyViewHolder<ItemQuestion1IntegralBinding> {

        public IntegralViewHolder(ItemQuestion1IntegralBinding b) {
            super(b);
        }
    }

    /**
     * Builds the tracking property map for a key click: page title, the profession and subject
     * names looked up from subjectId, and the key name and content. It returns the builder, so
     * callers finish with get().
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String keyName, String keyContent) {
        return new MapBuilder<String, Object>()
                .put("subject", QuestionSubFragment.PAGE_TITLE)
                .put("product_major", DataUtil.getStrValue(() -> ProfessionUtils.getProfessionIdBySubjectId(subjectId).getName()))
                .put("product_subject", DataUtil.getStrValue(() -> ProfessionUtils.getSubjectById(subjectId).getName()))
                .put("key_name", keyName)
                .put("key_content", keyContent);
    }

    /**
     * Uses the key name as the content as well, so getDefaultKeyClick("邀请好友") sets both key_name
     * and key_content to that text.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String keyName) {
        return getDefaultKeyClick(keyName, keyName);
    }

}
