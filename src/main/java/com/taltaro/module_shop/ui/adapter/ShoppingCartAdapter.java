/*
 * Drives the shopping cart list, binding each ShoppingCartRep to a row and editing entries of the
 * stored list in place when the user taps. Binding shows the selection icon, name, a specification
 * tag and quantity controls (only for product type 3), and the current price beside a
 * struck-through original price. Click listeners are attached once per ViewHolder and find their
 * row through getAdapterPosition at click time. They toggle selection, or raise the count up to an
 * optional limit, or lower it to no less than 1. Each change then calls back into the activity to
 * recount the price, and quantity changes also call updateProduct with 1 for add and 2 for reduce.
 */
package com.taltaro.module_shop.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.http.reponse.ShoppingCartRep;
import com.taltaro.module_shop.ui.ShoppingCartActivity;
import com.taltaro.module_shop.utils.CommonUtil;

import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ViewHolder> {
    private List<ShoppingCartRep> dataList;
    private ShoppingCartActivity activity;

    public ShoppingCartAdapter(List<ShoppingCartRep> dataList, ShoppingCartActivity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public ShoppingCartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_shopping_cart, parent, false);
        return new ShoppingCartAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShoppingCartAdapter.ViewHolder holder, int position) {
        ShoppingCartRep item = dataList.get(position);
        // Only the first row shows the top divider; every other row hides it, including recycled
        // ones.
        holder.topSplit.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        //选中状态
        holder.choose.setImageResource(item.isSelect() ? R.mipmap.shop_select_product : R.mipmap.shop_nomal_product);
        holder.title.setText(item.getProductName());
        // The tag needs both product type 3 and a non-empty specification; its text is cleared
        // otherwise so a recycled row keeps no old specification.
        boolean showTag = item.getProductType() == 3 && CommonUtil.isNotEmptyStr(item.getSpecification());
        holder.tag.setText(showTag ? item.getSpecification() : "");
        holder.tag.setVisibility(showTag ? View.VISIBLE : View.GONE);
        holder.price.setText(String.format("￥%s", CommonUtil.getPriceText(item.getPrice())));
        holder.pricePrevious.setText(String.format("￥%s", CommonUtil.getPriceText(item.getInitialPrice())));
        // invalidate forces a redraw with the strike-through.
        holder.pricePrevious.getPaint().setStrikeThruText(true);
        holder.pricePrevious.invalidate();
        //商品数量操作
        boolean showOperate = item.getProductType() == 3;
        holder.layoutOperate.setVisibility(showOperate ? View.VISIBLE : View.GONE);
        //商品数量
        holder.number.setText(String.valueOf(item.getCount()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Puts the product type description into the flag view on a type-coloured background, and
     * prefixes the title with three full-width spaces to leave room for that flag.
     */
    private void setTitle(TextView tvFlag, TextView tvTitle, ShoppingCartRep item) {
        tvFlag.setText(CommonUtil.getProductTypeDesc(item.getProductType()));
        tvFlag.setBackgroundResource(getBgDrawable(item.getProductType()));
        tvTitle.setText("\u3000\u3000\u3000" + item.getProductName());
    }

    /**
     * Types 1, 2 and 3 each get their own background, and any other type falls back to the type 1
     * drawable.
     */
    private int getBgDrawable(int type) {
        int result;
        switch (type) {
            case 1:
                result = R.drawable.shape_color409eff_corner2;
                break;
            case 2:
                result = R.drawable.shape_color00c780_corner2;
                break;
            case 3:
                result = R.drawable.shape_colorff5735_corner2;
                break;
            default:
                result = R.drawable.shape_color409eff_corner2;
                break;
        }
        return result;
    }


    /**
     * An inner class, so its listeners can reach the adapter's dataList and activity; listeners
     * are set here once, not on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        //购物车中的顶部线条
        View topSplit;
        //是否选择
        ImageView choose;
        //标记
        TextView flag;
        //商品名称
        TextView title;
        //标签
        TextView tag;
        //价格
        TextView price;
        //原价
        TextView pricePrevious;
        //商品操作
        LinearLayout layoutOperate;
        //增加or减少
        TextView reduce, add, number;

        ViewHolder(View itemView) {
            super(itemView);
            //购物车中的顶部线条
            topSplit = itemView.findViewById(R.id.view_split_top);
            //是否选择
            choose = itemView.findViewById(R.id.image_choose);
            //标记
            flag = itemView.findViewById(R.id.text_flag);
            //商品名称
            title = itemView.findViewById(R.id.text_title);
            //标签
            tag = itemView.findViewById(R.id.text_tag);
            //价格
            price = itemView.findViewById(R.id.text_price);
            //原价
            pricePrevious = itemView.findViewById(R.id.text_price_previous);
            //商品操作
            layoutOperate = itemView.findViewById(R.id.layout_operate);
            //数量
            number = itemView.findViewById(R.id.text_number);
            //增加or减少
            add = itemView.findViewById(R.id.text_add);
            reduce = itemView.findViewById(R.id.text_reduce);
            //商品选择处理
            itemView.findViewById(R.id.layout_main).setOnClickListener(v -> {
                // The position is read on each click rather than captured here, because the holder
                // is rebound to different rows as the list scrolls.
                int position = getAdapterPosition();
                dataList.get(position).setSelect(!dataList.get(position).isSelect());
                // The icon is updated directly on the flipped flag, and only then does the
                // activity recount the price and recheck the select-all state.
                choose.setImageResource(dataList.get(position).isSelect() ? R.mipmap.shop_select_product : R.mipmap.shop_nomal_product);
                //更新价格
                activity.countPrice();
                //判断是否更新全选
                activity.checkAllChoose();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            add.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A limit applies only when getIsRestriction is non-null and equals 1;
                // restrictionNum is then parsed from its string, so with a limit of "3" and a
                // count of 3, the toast shows and the count stays 3.
                if (dataList.get(position).getIsRestriction() != null && dataList.get(position).getIsRestriction() == 1) {
                    int max = Integer.parseInt(dataList.get(position).getRestrictionNum());
                    if (dataList.get(position).getCount() >= max) {
                        T.show("不能超过最大限购数量");
                        // The click is tracked on this early return too, so rejected taps are
                        // still recorded.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                //更新当前图书的数量
                dataList.get(position).setCount(dataList.get(position).getCount() + 1);
                // The count is raised before this view update and the callbacks, so countPrice and
                // updateProduct(…, 1) both see the new value; for example, 2 becomes 3.
                number.setText(String.valueOf(dataList.get(position).getCount()));
                //更新价格
                activity.countPrice();
                //更新购物车此图书数量
                activity.updateProduct(dataList.get(position), 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            reduce.setOnClickListener(v -> {
                // Below a count of 2 nothing changes: for example, 2 becomes 1 with
                // updateProduct(…, 2), but at 1 the tap is only tracked, so the count never drops
                // under 1 here.
                int position = getAdapterPosition();
                //当前数量大于1时可以减
                if (dataList.get(position).getCount() > 1) {
                    //更新当前图书的数量
                    dataList.get(position).setCount(dataList.get(position).getCount() - 1);
                    number.setText(String.valueOf(dataList.get(position).getCount()));
                    //更新价格
                    activity.countPrice();
                    //更新购物车此图书数量
                    activity.updateProduct(dataList.get(position), 2);
                }
                // Tracking runs whether or not the count changed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
