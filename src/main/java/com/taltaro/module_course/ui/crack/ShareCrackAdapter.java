/*
 * Drives the list inside the crack-sharing popup: each ShareCrackModel row carries a type that
 * picks one of four layouts (avatar strip, progress text, claim button, share buttons), all bound
 * from the same CourseCrackShare. Row clicks act on the hosting MainDetailActivity when the
 * context is one: sharing to chat or moments, claiming the reward over the network, or opening the
 * rank page. After a share or a successful claim the activity's crack-share data is cleared and
 * the owning popup is dismissed. A successful share also reports the course to the server.
 */
package com.taltaro.module_course.ui.crack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.PopupItemActiveBinding;
import com.taltaro.module_course.databinding.PopupItemAvatarBinding;
import com.taltaro.module_course.databinding.PopupItemDescBinding;
import com.taltaro.module_course.databinding.PopupItemLinearImgBinding;
import com.taltaro.module_course.databinding.PopupItemShareBinding;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseCrackShare;
import com.taltaro.module_course.http.course.CourseShare;
import com.taltaro.module_course.http.course.CourseShareActiveResult;
import com.taltaro.module_course.http.request.course.CourseShareActiveReq;
import com.taltaro.module_course.ui.course.detail.DetailBaseActivity;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;

import java.util.List;

import timber.log.Timber;

public class ShareCrackAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order; the popup builds this list and the adapter only reads it.
     */
    private List<ShareCrackModel> list;
    /**
     * The popup that hosts this list, dismissed after a share or a successful claim.
     */
    PopupWindow popupWindow;
    private Context context;
    /**
     * Course passed in by the popup; used for the rank fallback, the share report and the
     * follow-up claim popup.
     */
    int courseId;
    /**
     * Rank page address; when empty, lanchRank opens the native rank screen instead.
     */
    String rankUrl;

    public ShareCrackAdapter(List<ShareCrackModel> list, Context context, PopupWindow popupWindow, int courseId,
                             String rankUrl) {
        this.list = list;
        this.context = context;
        this.courseId = courseId;
        this.popupWindow = popupWindow;
        this.rankUrl = rankUrl;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's model type doubles as the view type, so onCreateViewHolder branches on the
        // same TYPE_ constants.
        return list.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ShareCrackModel.TYPE_AVATAR) {
            return new ViewHolderAvatar(DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.popup_item_avatar, parent, false));
        } else if (viewType == ShareCrackModel.TYPE_DESC) {
            return new ViewHolderDesc(DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.popup_item_desc, parent, false));
        } else if (viewType == ShareCrackModel.TYPE_SHARE) {
            return new ViewHolderShare(DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.popup_item_share, parent, false));
        } else if (viewType == ShareCrackModel.TYPE_ACTIVE) {
            return new ViewHolderActive(DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.popup_item_active, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShareCrackModel item = list.get(position);
        if (item.type == ShareCrackModel.TYPE_AVATAR) {
            // The avatar strip is rebuilt on every bind, since handleAvatar clears the layout
            // first.
            handleAvatar(((ViewHolderAvatar) holder).b.layoutLinear, item.crackShare);
        } else if (item.type == ShareCrackModel.TYPE_DESC) {
            ViewHolderDesc viewHolderDesc = ((ViewHolderDesc) holder);
            // Once the course is drawn, the text shows only the claimed count, with an extra line
            // about influence when ranking is on. Otherwise it shows how many are still missing:
            // for 2 of 5 claimed it reports 3 more.
            if (DataUtil.castInt(item.crackShare.getIsDrawCourse()) == 1) {
                if (item.crackShare.getIsShareRank() == 1) {
                    viewHolderDesc.b.textDesc.setText(
                            String.format("已有%s人领取，继续分享该课提升影响力得学习好礼", item.crackShare.getShareUserNum()));
                } else {
                    viewHolderDesc.b.textDesc.setText(
                            String.format("已有%s人领取", item.crackShare.getShareUserNum()));
                }
            } else {
                if (item.crackShare.getShareUserNum() < item.crackShare.getShareTargetNum()) {
                    viewHolderDesc.b.textDesc.setText(
                            String.format("已有%s人领取，再有%s人领取，立即得初级习题班", item.crackShare.getShareUserNum(),
                                    item.crackShare.getShareTargetNum() - item.crackShare.getShareUserNum()));
                } else {
                    viewHolderDesc.b.textDesc.setText(
                            String.format("已有%s人领取，获得免费初级习题班", item.crackShare.getShareUserNum()));
                }
            }
            // The course description only shows before the user has shared and while nobody has
            // claimed yet.
            if (item.crackShare.getIsShare() != 1 && item.crackShare.getShareUserNum() <= 0) {
                viewHolderDesc.b.layoutDesc1.setVisibility(View.VISIBLE);
                viewHolderDesc.b.textDesc1.setText(item.crackShare.getCourseDesc());
            } else {
                viewHolderDesc.b.layoutDesc1.setVisibility(View.GONE);
            }
            // This local hides the courseId field and takes the activity's course id, or 0 for any
            // other context. The exercise-class link below is hidden when it would point back to
            // that same course.
            int courseId = 0;
            if (context instanceof MainDetailActivity) {
                courseId = ((MainDetailActivity) context).courseId;
            }
            // At most one link is shown. The rank link wins when the course is drawn and ranking
            // is on. Otherwise the shop link shows while the user has shared but the target is not
            // yet met.
            if (item.crackShare.getIsDrawCourse() == 1 && item.crackShare.getIsShareRank() == 1) {
                viewHolderDesc.b.textDesc2.setVisibility(View.VISIBLE);
                viewHolderDesc.b.textDesc2.setText("查看我的影响力>>");
                viewHolderDesc.b.textDesc2.setOnClickListener(v -> {
                    lanchRank();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else if (item.crackShare.getIsShare() == 1 && item.crackShare.getShareUserNum() < item.crackShare.getShareTargetNum()
                    && item.crackShare.getShareGiveId() != courseId) {
                viewHolderDesc.b.textDesc2.setVisibility(View.VISIBLE);
                viewHolderDesc.b.textDesc2.setText("查看习题班>>");
                viewHolderDesc.b.textDesc2.setOnClickListener(v -> {
                    String pageName = "";
                    String pageId = "";
                    if (context instanceof MainDetailActivity) {
                        pageName = "课程播放";
                        pageId = MainDetailActivity.PAGE_ID;
                    }
                    // Opens the shop detail for the gifted course, tagging the source page only
                    // when launched from MainDetailActivity.
                    Routerfit.register(RouterApi.class).launchShopDetailActivity(
                            item.crackShare.getShareGiveId(), 1, pageName, pageId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                viewHolderDesc.b.textDesc2.setVisibility(View.GONE);
            }
        } else if (item.type == ShareCrackModel.TYPE_ACTIVE) {
            ((ViewHolderActive) holder).b.textActive.setOnClickListener(v -> {
                // The claim only runs from MainDetailActivity, because it needs that activity's
                // progress dialog and clearCourseCrackShare.
                if (context instanceof MainDetailActivity) {
                    MainDetailActivity activity = (MainDetailActivity) context;
                    CourseShareActiveReq req = new CourseShareActiveReq();
                    // The claim request carries the gifted course id, not the course being viewed.
                    req.courseId = item.crackShare.getShareGiveId();
                    activity.showProgressDialog();
                    App.getRetrofit(ApiInterface.class)
                            .shareActive(req)
                            .compose(RxUtils.httpResponseTransformer())
                            .subscribe(new CommonObserver<CourseShareActiveResult>() {

                                @Override
                                public void onNext(CourseShareActiveResult result) {
                                    popupWindow.dismiss();
                                    activity.clearCourseCrackShare();
                                    // On success this popup is replaced by the claim-result popup,
                                    // which gets the field courseId (the DESC branch's local does
                                    // not reach here) and the same rank settings.
                                    new ShareCrackActivePopupWindow(activity, 1, courseId, item.crackShare.getIsShareRank(), rankUrl).show();
                                }

                                @Override
                                protected void onError(ApiException e) {
                                    super.onError(e);
                                    T.show("领取失败");
                                    // onComplete is called by hand so the progress dialog is also
                                    // dismissed after a failed claim.
                                    onComplete();
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    activity.dismissProgressDialog();
                                }
                            });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (item.type == ShareCrackModel.TYPE_SHARE) {
            ViewHolderShare viewHolderShare = (ViewHolderShare) holder;
            viewHolderShare.b.textTitle.setText(item.crackShare.getShareTitle());
            viewHolderShare.b.text.setText(item.crackShare.getShareDesc());
            // The rank link on the share row shows only when the target is reached, the course is
            // not yet drawn and ranking is on. This is the same state in which the popup adds the
            // claim row.
            if (item.crackShare.getShareUserNum() >= item.crackShare.getShareTargetNum()
                    && item.crackShare.getIsDrawCourse() != 1 && item.crackShare.getIsShareRank() == 1) {
                viewHolderShare.b.textRank.setVisibility(View.VISIBLE);
                viewHolderShare.b.textRank.setOnClickListener(v -> {
                    lanchRank();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                viewHolderShare.b.textRank.setVisibility(View.GONE);
            }
            viewHolderShare.b.layoutShareWx.setOnClickListener(new ViewOnClickListener() {

                @Override
                public void onMultiClick(View v) {
                    if (context instanceof MainDetailActivity) {
                        MainDetailActivity activity = ((MainDetailActivity) context);
                        // getWxshareInfo() is not null-checked here because the popup adds this
                        // row only when it is non-null. Nothing happens without a chat bean with a
                        // link.
                        CourseShare.WxBean wxBean = item.crackShare.getWxshareInfo().getWx();
                        if (wxBean != null && !CommonUtil.isEmptyStr(wxBean.getLink())) {
                            // The stored bean's link is replaced with a full URL carrying
                            // device=app before sharing.
                            wxBean.setLink(CommonUtil.addParamsForUrl(CommonUtil.getUrlByPath(wxBean.getLink()), "device", "app"));
                            // Scene 0 is the chat entry and 1 the moments entry below. Whatever
                            // the result, the activity's crack-share data is cleared and the popup
                            // closes, but only a successful share is reported through shareMark.
                            DetailBaseActivity.shareWXByData(activity.api, activity, 0, wxBean, result ->  {
                                Timber.d("分享结果 %s", result);
                                activity.clearCourseCrackShare();
                                if (result) {
                                    shareMark();
                                }
                                popupWindow.dismiss();
                            });
                        }
                    }
                }
            });
            viewHolderShare.b.layoutShareWxPyq.setOnClickListener(new ViewOnClickListener() {

                @Override
                public void onMultiClick(View v) {
                    if (context instanceof MainDetailActivity) {
                        MainDetailActivity activity = ((MainDetailActivity) context);
                        // Same flow as the chat button, using the moments bean and scene 1.
                        CourseShare.WxBean wxBean = item.crackShare.getWxshareInfo().getPyq();
                        if (wxBean != null && !CommonUtil.isEmptyStr(wxBean.getLink())) {
                            wxBean.setLink(CommonUtil.addParamsForUrl(CommonUtil.getUrlByPath(wxBean.getLink()), "device", "app"));
                            DetailBaseActivity.shareWXByData(activity.api, activity, 1, wxBean, result ->  {
                                Timber.d("分享结果 %s", result);
                                activity.clearCourseCrackShare();
                                if (result) {
                                    shareMark();
                                }
                                popupWindow.dismiss();
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolderAvatar extends MyViewHolder<PopupItemAvatarBinding> {

        public ViewHolderAvatar(@NonNull PopupItemAvatarBinding itemView) {
            super(itemView);
        }
    }

    class ViewHolderDesc extends MyViewHolder<PopupItemDescBinding> {

        public ViewHolderDesc(@NonNull PopupItemDescBinding itemView) {
            super(itemView);
        }
    }

    class ViewHolderShare extends MyViewHolder<PopupItemShareBinding> {

        public ViewHolderShare(@NonNull PopupItemShareBinding itemView) {
            super(itemView);
        }
    }

    class ViewHolderActive extends MyViewHolder<PopupItemActiveBinding> {

        public ViewHolderActive(@NonNull PopupItemActiveBinding itemView) {
            super(itemView);
        }
    }

    /**
     * Prefers the web rank page built from rankUrl; with no URL it falls back to the native rank
     * screen for this adapter's courseId.
     */
    private void lanchRank() {
        if (CommonUtil.isNotEmptyStr(rankUrl)) {
            Routerfit.register(RouterApi.class).launchWebView(CommonUtil.getUrlByPath(rankUrl));
        } else {
            Routerfit.register(RouterApi.class).launchCrashRankActivity(courseId);
        }
    }

    /**
     * One avatar slot is drawn per needed claim while the target is open and the course is not
     * drawn; otherwise 5 slots are drawn. The count is always capped at 5. For example, target 3
     * with 1 claim gives 3 slots: one user avatar and two placeholders. Target 8 gives 5.
     */
    private void handleAvatar(LinearLayout layout, CourseCrackShare item) {
        layout.removeAllViews();
        int size;
        // castInt is applied to both counts before comparing them.
        if (DataUtil.castInt(item.getShareUserNum()) <= DataUtil.castInt(item.getShareTargetNum())
                && item.getIsDrawCourse() != 1) {
            size = DataUtil.castInt(item.getShareTargetNum());
        } else {
            size = 5;
        }
        if (size > 5) {
            size = 5;
        }
        for (int i = 0; i < size; i ++) {
            PopupItemLinearImgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.popup_item_linear_img, layout, false);
            // With exactly two slots the wider divider is used. Every slot except the last gets a
            // divider on its right.
            if (size == 2) {
                binding.splitRightBig.setVisibility( i != size - 1 ? View.VISIBLE : View.GONE);
            } else {
                binding.splitRight.setVisibility(i != size - 1 ? View.VISIBLE : View.GONE);
            }
            // Slots beyond the returned user list, or every slot when the list is null, show the
            // placeholder avatar.
            if (item.getShareUserList() != null && i < item.getShareUserList().size()) {
                Glide.with(context).load(CommonUtil.getImageUrl(item.getShareUserList().get(i)))
                        .placeholder(R.mipmap.popup_avatar).into(binding.imgAvatar);
            } else {
                Glide.with(context).load(R.mipmap.popup_avatar).into(binding.imgAvatar);
            }
            layout.addView(binding.getRoot());
        }
    }

    /**
     * Reports a successful share for this course. The response is ignored and errors go to
     * CommonObserver's default handling.
     */
    private void shareMark() {
        App.getRetrofit(ApiInterface.class).getCrackShareMark(courseId)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<Object>() {

                    @Override
                    public void onNext(Object object) {

                    }
                });
    }
}
