/*
 * Drives a RecyclerView ranking page from a flat list of CrackRankModel rows, where each row's
 * integer type picks both the layout inflated in onCreateViewHolder and the branch that fills it
 * in onBindViewHolder. The types are 1 to 7 and 9832, mapped to the banner, countdown, own-entry,
 * user, share, history-title, history-entry and bottom-split layouts. The list reference is shared
 * with the activity. The history-title click handler either calls activity.addHistoryData() or
 * trims type-7 rows from this same list, and then refreshes the whole adapter. Bound views also
 * call back into the activity for sharing, colors and the fragment manager.
 */
package com.taltaro.module_course.ui.crack;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.ItemCrackRankAffectBinding;
import com.taltaro.module_course.databinding.ItemCrackRankBannerBinding;
import com.taltaro.module_course.databinding.ItemCrackRankHostoryDescBinding;
import com.taltaro.module_course.databinding.ItemCrackRankHostoryTitleBinding;
import com.taltaro.module_course.databinding.ItemCrackRankMyBinding;
import com.taltaro.module_course.databinding.ItemCrackRankShareBinding;
import com.taltaro.module_course.databinding.ItemCrackRankSplitBottomBinding;
import com.taltaro.module_course.databinding.ItemCrackRankUserBinding;

import java.util.List;

public class CrackRankAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so changes made by the activity or by the history toggle are
     * what getItemCount and binding see.
     */
    private List<CrackRankModel> list;
    private CrackRankActivity activity;

    public CrackRankAdapter(List<CrackRankModel> list, CrackRankActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type drives onCreateViewHolder, so every row must carry one of the types
        // handled there.
        return list.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch inflates with the parent for layout params but attachToRoot false, because
        // RecyclerView attaches the view itself.
        if (viewType == 1) {
            ItemCrackRankBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_crack_rank_banner, parent, false);
            return new ViewHolderBanner(binding);
        } else if (viewType == 2) {
            ItemCrackRankAffectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_crack_rank_affect, parent, false);
            return new ViewHolderAffect(binding);
        } else if (viewType == 3) {
            ItemCrackRankMyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_crack_rank_my, parent, false);
            return new ViewHolderMy(binding);
        } else if (viewType == 4) {
            ItemCrackRankUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_crack_rank_user, parent, false);
            return new ViewHolderUser(binding);
        } else if (viewType == 5) {
            ItemCrackRankShareBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_crack_rank_share, parent, false);
            return new ViewHolderShare(binding);
        } else if (viewType == 6) {
            ItemCrackRankHostoryTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_crack_rank_hostory_title, parent, false);
            return new ViewHolderHistoryTitle(binding);
        } else if (viewType == 7) {
            ItemCrackRankHostoryDescBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_crack_rank_hostory_desc, parent, false);
            return new ViewHolderHistoryMonth(binding);
        } else if (viewType == 9832) {
            ItemCrackRankSplitBottomBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_crack_rank_split_bottom, parent, false);
            return new ViewHolderSplitBottom(binding);
        }
        // Types not listed above reach this return.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Each cast below is safe only because getItemViewType reads the same model.type that
        // chose the holder class; type 9832 needs no data, so it has no branch.
        CrackRankModel model = list.get(position);
        if (model.type == 4) {
            ViewHolderUser holder = (ViewHolderUser) viewHolder;
            handleRank(holder.b.textRank, model.share.getRank());
            holder.b.textName.setText(String.format("%s", model.share.getNickname()));
            holder.b.textDesc.setText(String.format("已邀请%s人", model.share.getInviteNum()));
            Glide.with(activity).load(CommonUtil.getImageUrl(model.share.getHeadimgurl())).placeholder(R.mipmap.user_img_default_avatar).into(holder.b.imgAvatar);
            // The gift button shows only on the current user's own row (matching openid), after
            // the activity ended, and when the rank is within the prize count. For example, rank 2
            // with prizeNum 3 after the end shows it, while rank 4 hides it.
            holder.b.textActive.setVisibility(model.share.getOpenid().equals(model.myShareBean.getOpenid()) && model.isActivityEnd && model.share.getRank() <= model.myShareBean.getPrizeNum() ? View.VISIBLE : View.GONE);
            holder.b.textActive.setOnClickListener(v -> {
                ActiveGiftPopupWindow popupWindow = new ActiveGiftPopupWindow(activity, model.activityInfoBean.getKefuUrl());
                popupWindow.show();
            });
        } else if (model.type == 5) {
            ViewHolderShare holder = (ViewHolderShare) viewHolder;
            holder.b.textBtn.setOnClickListener(v -> activity.showShare());
        } else if (model.type == 1) {
            ViewHolderBanner holder = (ViewHolderBanner) viewHolder;
            Glide.with(activity).load(CommonUtil.getImageUrl(model.activityInfoBean.getCoverUrl())).placeholder(R.drawable.bg_default_cover).into(holder.b.imgBanner);
            holder.b.textRule.setOnClickListener(v -> new CrackRulePopup(model.activityInfoBean.getDescription()).show(activity.getSupportFragmentManager(), ""));
        } else if (model.type == 2) {
            ViewHolderAffect holder = (ViewHolderAffect) viewHolder;
            // When the activity has ended, the label reads as ended in 14dp text and every
            // countdown field is hidden; otherwise a 12dp label shows above the countdown.
            holder.b.textTimeDesc.setText(model.isActivityEnd ? "活动已结束" : "活动截止时间");
            holder.b.textTimeDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.isActivityEnd  ? 14 : 12);
            holder.b.textTimeDay.setVisibility(model.isActivityEnd ? View.GONE : View.VISIBLE);
            holder.b.textTimeH.setVisibility(model.isActivityEnd ? View.GONE : View.VISIBLE);
            holder.b.textTimeM.setVisibility(model.isActivityEnd ? View.GONE : View.VISIBLE);
            holder.b.textTimeS.setVisibility(model.isActivityEnd ? View.GONE : View.VISIBLE);
            holder.b.textTemp.setVisibility(model.isActivityEnd ? View.GONE : View.VISIBLE);
            holder.b.textTemp1.setVisibility(model.isActivityEnd ? View.GONE : View.VISIBLE);
            // split the remaining seconds into days, hours, minutes and seconds
            int dd = model.reduceTime / 86400;
            // Worked example: reduceTime 90061 gives dd 1 and hh 3661, so h 1, m 1 and s 1, which
            // display as "1天", "01", "01", "01".
            int hh = (model.reduceTime % 86400);
            int h = hh / 3600;
            int m = (hh % 3600) / 60;
            int s = (hh % 3600) % 60;
            holder.b.textTimeDay.setText(String.format("%s天", dd));
            holder.b.textTimeH.setText(addZero(String.valueOf(h)));
            holder.b.textTimeM.setText(addZero(String.valueOf(m)));
            holder.b.textTimeS.setText(addZero(String.valueOf(s)));
        } else if (model.type == 3) {
            ViewHolderMy holder = (ViewHolderMy) viewHolder;
            handleRank(holder.b.textRank, model.myShareBean.getRank());
            // Rank 0 means unranked. The number is hidden with INVISIBLE, so the row keeps its
            // spacing, even though handleRank would have written "0".
            holder.b.textRank.setVisibility(model.myShareBean.getRank() > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.b.textName.setText(String.format("%s(我自己)", model.myShareBean.getNickname()));
            // The catch-up hint shows when the user is unranked or ranked below the prize cut. For
            // example, rank 12 with prizeNum 10 shows invites, differNum and the cut, while rank 5
            // shows only the invite count.
            holder.b.textDesc.setText(model.myShareBean.getRank() == 0 || model.myShareBean.getRank() > model.myShareBean.getPrizeNum()
                    ? String.format("已邀请%s人 | 再分享%s人,可排名进前%s", model.myShareBean.getInviteNum(), model.myShareBean.getDifferNum(), model.myShareBean.getPrizeNum())
                    : String.format("已邀请%s人", model.myShareBean.getInviteNum()));
            Glide.with(activity).load(CommonUtil.getImageUrl(model.myShareBean.getHeadimgurl())).placeholder(R.mipmap.user_img_default_avatar).into(holder.b.imgAvatar);
        } else if (model.type == 7) {
            ViewHolderHistoryMonth holder = (ViewHolderHistoryMonth) viewHolder;
            holder.b.text.setText(model.history.getTitle());
        } else if (model.type == 6) {
            ViewHolderHistoryTitle holder = (ViewHolderHistoryTitle) viewHolder;
            // toggles the history entries: load them if absent, otherwise remove them
            holder.b.text.setOnClickListener(v -> {
                int idx = ListUtil.findFirstIndex(list, item -> item.type == 7);
                if (idx == -1) {
                    activity.addHistoryData();
                    // Refreshes the whole list because the adapter cannot tell which rows the
                    // activity changed.
                    CrackRankAdapter.this.notifyDataSetChanged();
                } else {
                    // Removes every row from the first type-7 row to the end, walking backwards so
                    // the indexes still to be removed don't shift. Any non-history row placed
                    // after the history would be dropped too.
                    for (int i = list.size() - 1; i >= idx; i--) list.remove(i);
                    CrackRankAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // the top three ranks show a medal image instead of the number
    private void handleRank(TextView textRank, int rank) {
        switch (rank) {
            case 1:
                textRank.setText("");
                textRank.setBackgroundResource(R.mipmap.rank_01);
                break;
            case 2:
                textRank.setText("");
                textRank.setBackgroundResource(R.mipmap.rank_02);
                break;
            case 3:
                textRank.setText("");
                textRank.setBackgroundResource(R.mipmap.rank_03);
                break;
            // Resets the background as well as the text, because a recycled view may still carry a
            // medal background from an earlier bind.
            default:
                textRank.setText(String.valueOf(rank));
                textRank.setBackgroundColor(activity.loadColor(R.color.colorTransparent));
        }
    }

    /**
     * Left-pads to two characters: "7" becomes "07" and "" becomes "00", while "12" or longer
     * strings are returned unchanged.
     */
    public String addZero(String s) {
        if (s.length() == 0) return "00";
        else if (s.length() == 1) return "0" + s;
        else return s;
    }

    /**
     * The holder classes only fix the binding type for MyViewHolder; all binding logic lives in
     * onBindViewHolder.
     */
    class ViewHolderBanner extends MyViewHolder<ItemCrackRankBannerBinding> {

        public ViewHolderBanner(@NonNull ItemCrackRankBannerBinding binding) {
            super(binding);
        }
    }

    class ViewHolderAffect extends MyViewHolder<ItemCrackRankAffectBinding> {

        public ViewHolderAffect(@NonNull ItemCrackRankAffectBinding binding) {
            super(binding);
        }
    }

    class ViewHolderMy extends MyViewHolder<ItemCrackRankMyBinding> {

        public ViewHolderMy(@NonNull ItemCrackRankMyBinding binding) {
            super(binding);
        }
    }

    class ViewHolderUser extends MyViewHolder<ItemCrackRankUserBinding> {

        public ViewHolderUser(@NonNull ItemCrackRankUserBinding binding) {
            super(binding);
        }
    }

    class ViewHolderShare extends MyViewHolder<ItemCrackRankShareBinding> {

        public ViewHolderShare(@NonNull ItemCrackRankShareBinding binding) {
            super(binding);
        }
    }

    class ViewHolderHistoryTitle extends MyViewHolder<ItemCrackRankHostoryTitleBinding> {

        public ViewHolderHistoryTitle(@NonNull ItemCrackRankHostoryTitleBinding binding) {
            super(binding);
        }
    }

    class ViewHolderHistoryMonth extends MyViewHolder<ItemCrackRankHostoryDescBinding> {

        public ViewHolderHistoryMonth(@NonNull ItemCrackRankHostoryDescBinding binding) {
            super(binding);
        }
    }

    class ViewHolderSplitBottom extends MyViewHolder<ItemCrackRankSplitBottomBinding> {

        public ViewHolderSplitBottom(@NonNull ItemCrackRankSplitBottomBinding binding) {
            super(binding);
        }
    }
}
