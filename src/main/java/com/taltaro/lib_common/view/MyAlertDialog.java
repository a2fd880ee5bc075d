/*
 * Builds a styled AlertDialog from one data-bound layout. Each setter fills in and unhides part of
 * that layout (title, message, list, custom view or buttons) and returns this for chaining. show()
 * creates the dialog from the stored builder, attaches the layout and sizes the window. Button and
 * list-item clicks call the caller's listener and then dismiss. Settings that show() reads
 * (cancel-button visibility, width, height, title and message visibility) take effect only if made
 * before show().
 */
package com.taltaro.lib_common.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.method.MovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.R;
import com.taltaro.lib_common.databinding.ItemDialogBinding;
import com.taltaro.lib_common.databinding.ItemTextviewBinding;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_core.utils.ScreenUtils;

import java.util.List;

public class MyAlertDialog {

    /**
     * Passed as the which argument to button listeners. These are positive values, unlike the
     * framework's negative BUTTON_POSITIVE and BUTTON_NEGATIVE, so listeners must compare against
     * these constants.
     */
    public static final int WHICH_OK = 1;
    public static final int WHICH_CANCEL = 2;

    /**
     * Created anew by each show() and null until the first one; button listeners receive it as
     * their DialogInterface.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private Context context;
    private View customView;

    /**
     * A color resource id, not a color value, taken from setPositiveButton and kept so show() can
     * redraw the OK button with different corners.
     */
    private int bgColor;
    /**
     * In dp; zero means the default set in setWindowsBg, which is 250 dp wide and wrap-content
     * high.
     */
    private int height;
    private int width;

    /**
     * The single inflated content view, reused across repeated show() calls.
     */
    private ItemDialogBinding binding;

    public MyAlertDialog setMessageTextMovementMethod(MovementMethod movementMethod) {
        binding.textContent.setMovementMethod(movementMethod);
        return this;
    }

    public MyAlertDialog setMessageTextSize(int size) {
        // The size is read in dp, not sp, so the user's font scale setting does not change it.
        binding.textContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public interface OnItemClickListener<T> {
        void click(T data, int posi);
    }


    public MyAlertDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        // Inflated without a parent, so its layout parameters are applied only once the root
        // becomes the dialog's view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_dialog, null, false);
    }

    public MyAlertDialog setMessage(CharSequence msg) {
        binding.textContent.setVisibility(View.VISIBLE);
        binding.textContent.setText(msg);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        binding.textTitle.setVisibility(View.VISIBLE);
        binding.textTitle.setText(title);
        return this;
    }

    public MyAlertDialog setItem(MyAdapter adapter) {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        return this;
    }

    public MyAlertDialog setItem(List<String> data, OnItemClickListener<String> listener) {

        MyAdapter<String> adapter = new MyAdapter<>(context, data, R.layout.item_textview);
        adapter.setOnBindViewHolder((holder, data2) -> {
            ((ItemTextviewBinding) holder.b).text.setText(data2);
        });

        // Only a non-null listener dismisses the dialog; with a null listener, item taps leave it
        // open.
        adapter.setOnItemClickListener((data3, position) -> {
            if (listener != null) {
                listener.click(data3, position);
                dismiss();
            }
        });

        return setItem(adapter);
    }

    public MyAlertDialog setCustomView(View view) {
        this.customView = view;
        // Views accumulate, since each call adds another child to layoutCustom.
        binding.layoutCustom.setVisibility(View.VISIBLE);
        binding.layoutCustom.addView(view);
        return this;
    }

    public MyAlertDialog setPositiveButton(String btnTitle, int bgColor, DialogInterface.OnClickListener onClickListener) {
        this.bgColor = bgColor;
        // Corner radii run top-left, top-right, bottom-right, bottom-left, in dp. {0,0,5,5} rounds
        // both bottom corners, so the OK button is the full bottom edge until show() finds a
        // cancel button.
        setViewRadius(binding.btnOk, new float[]{0, 0, 5, 5}, bgColor);
        // A null or empty title falls back to the built-in default label.
        binding.btnOk.setText(CommonUtil.isEmpty(btnTitle) ? "确定" : btnTitle);
        binding.btnOk.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(dialog, WHICH_OK);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return this;
    }

    public MyAlertDialog setPositiveButton(DialogInterface.OnClickListener onClickListener) {
        return setPositiveButton("确定", onClickListener);
    }

    public MyAlertDialog setPositiveButton(String btnTitle, DialogInterface.OnClickListener onClickListener) {
        // R.color.dialog_btn_ok is a resource id, which setViewRadius resolves with getColor.
        return setPositiveButton(btnTitle, R.color.dialog_btn_ok, onClickListener);
    }

    public MyAlertDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public MyAlertDialog setCancelButton() {
        setCancelButton("取消", null);
        return this;
    }

    public MyAlertDialog setCancelButton(DialogInterface.OnClickListener onClickListener) {
        setCancelButton("取消", onClickListener);
        return this;
    }

    public MyAlertDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public MyAlertDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public MyAlertDialog setCancelButton(String btnTitle, DialogInterface.OnClickListener onClickListener) {
        binding.btnCancel.setVisibility(View.VISIBLE);
        binding.btnCancel.setText(CommonUtil.isEmpty(btnTitle) ? "取消" : btnTitle);
        binding.btnCancel.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(dialog, WHICH_CANCEL);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // {0,0,0,5} rounds only the bottom-left corner, so the cancel button forms the left part
        // of the bottom edge.
        setViewRadius(binding.btnCancel, new float[]{0, 0, 0, 5}, R.color.dialog_btn_cancel);
        return this;
    }

    public MyAlertDialog show() {

        // A second show() while the dialog is visible is ignored rather than stacking another
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            return this;
        }

        // Showing a dialog on a destroyed activity would fail, so the call is skipped.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return this;
        }

        // With both buttons visible, the OK button keeps only its bottom-right corner rounded,
        // mirroring the cancel button. It reuses the color passed to setPositiveButton.
        if (binding.btnCancel.getVisibility() == View.VISIBLE) {
            setViewRadius(binding.btnOk, new float[]{0, 0, 5, 0}, bgColor);
        }

        dialog = builder.create();
        // On a repeat show, the root is still attached to the previous dialog's hierarchy. A view
        // can have only one parent, so it must be detached before the new dialog takes it.
        if (binding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        dialog.setView(binding.getRoot());

        // The title gets an extra 12 dp top margin only when a message is also shown. The cast
        // requires textTitle to sit inside a RelativeLayout.
        if (binding.textTitle.getVisibility() == View.VISIBLE && binding.textContent.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.textTitle.getLayoutParams();
            layoutParams.setMargins(0, ScreenUtils.dip2px(12), 0, 0);
            binding.textTitle.setLayoutParams(layoutParams);
        }

        dialog.show();
        // Runs after dialog.show(), so the size and background set there apply to the window
        // already on screen.
        setWindowsBg();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private void setWindowsBg() {
        if (dialog.getWindow() == null) return;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Example: setWidth(300) gives dip2px(300), while a width left at 0 gives dip2px(250). A
        // height of 0 wraps content instead.
        params.width = ScreenUtils.dip2px(width == 0 ? 250 : width);
        params.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ScreenUtils.dip2px(height);
        dialog.getWindow().setAttributes(params);
        // The transparent window background lets the layout's own backgrounds and the rounded
        // button drawables show at the corners.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void setViewRadius(View view, float[] radius, int bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable expects eight values, an x and a y radius for each corner. Each of the
        // four entries is therefore duplicated, which makes the corners circular.
        float[] wRadii = new float[]{
                ScreenUtils.dip2px(radius[0]),
                ScreenUtils.dip2px(radius[0]),
                ScreenUtils.dip2px(radius[1]),
                ScreenUtils.dip2px(radius[1]),
                ScreenUtils.dip2px(radius[2]),
                ScreenUtils.dip2px(radius[2]),
                ScreenUtils.dip2px(radius[3]),
                ScreenUtils.dip2px(radius[3])
        };
        drawable.setCornerRadii(wRadii);
        drawable.setColor(context.getResources().getColor(bgColor));
        view.setBackground(drawable);
    }

}
