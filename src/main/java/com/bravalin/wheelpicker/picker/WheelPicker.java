/*
 * WheelPicker keeps every look-and-feel setting in plain fields and applies them only when the
 * dialog is built. The first show calls makeDialog, which builds the top bar and the line and asks
 * the subclass for its wheels through makeCenterView. The finished dialog is cached in a field and
 * reused by every later show and dismiss. Setter calls made after the first show therefore never
 * reach the views already built. Subclasses build their wheels with createWheelView and
 * createLabelView, so those views share the picker's text settings and its one divider config.
 */
package com.bravalin.wheelpicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.bravalin.wheelpicker.widget.WheelView;

/**
 * A popup at the bottom of the screen: a top bar with cancel, title and submit, a line under it,
 * and the wheels that the subclass makes in makeCenterView. Submit dismisses it and calls
 * onSubmit; cancel, back and (when allowed) a touch outside call onCancel. The views are built on
 * the first show, so everything set before it is used.
 * Units: text sizes in sp, the top height in dp, the top line height and text padding in px.
 */
public abstract class WheelPicker {

    /**
     * This is the context for every view built here and for the string lookups; it is protected so
     * subclasses can build their own views with it.
     */
    protected Activity activity;
    /**
     * The same instance is handed to every wheel made by createWheelView, so a change to its ratio
     * reaches all of them.
     */
    protected WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();

    /**
     * The value is in sp; WheelView.setTextSize and createLabelView each convert it to pixels.
     */
    private int textSize = 16;
    private int textColor = 0xFF333333;
    private int textPadding = 0;
    private boolean textSizeAutoFit = true;
    /**
     * True keeps the wheels from wrapping; false lets the last item run on into the first.
     */
    private boolean cycleDisable = true;
    /**
     * WheelView raises any value below 1 to 1.
     */
    private int offset = 2;
    private int labelTextColor = 0xFF333333;

    private CharSequence titleText = "";
    private int titleTextColor = 0xFF333333;
    private int titleTextSize = 16;
    private int cancelTextColor = 0xFF333333;
    private int cancelTextSize = 16;
    private int submitTextColor = 0xFF333333;
    private int submitTextSize = 16;
    /**
     * The value is in dp and is converted to pixels when the dialog is built.
     */
    private int topHeight = 48;
    private int topLineColor = 0xFFDDDDDD;
    /**
     * The value is in pixels and is used as given.
     */
    private int topLineHeight = 1;
    private boolean canceledOnTouchOutside = true;
    /**
     * Zero keeps the window's default animation.
     */
    private int animationStyle = 0;

    /**
     * The dialog stays null until the first show; after that it is never cleared, so the same
     * views and selection come back on every show.
     */
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setTextSizeAutoFit(boolean textSizeAutoFit) {
        this.textSizeAutoFit = textSizeAutoFit;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    /**
     * The resource is resolved at call time through the activity.
     */
    public void setTitleText(@StringRes int titleRes) {
        this.titleText = activity.getString(titleRes);
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setAnimationStyle(@StyleRes int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /**
     * Only the first call builds the dialog; later calls show the cached one again.
     */
    public void show() {
        if (dialog == null) {
            dialog = makeDialog();
        }
        dialog.show();
    }

    /**
     * Before the first show there is no dialog, so the call does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * A wheel carrying the sizes, colours and divider set on this picker.
     */
    protected WheelView createWheelView() {
        // Each call makes a new wheel, so a subclass with several wheels calls this once for each.
        // The label colour is not applied here.
        WheelView wheelView = new WheelView(activity);
        wheelView.setTextSize(textSize);
        wheelView.setTextColor(textColor);
        wheelView.setTextPadding(textPadding);
        wheelView.setTextSizeAutoFit(textSizeAutoFit);
        wheelView.setCycleDisable(cycleDisable);
        wheelView.setOffset(offset);
        wheelView.setDividerConfig(dividerConfig);
        return wheelView;
    }

    /**
     * A text beside the wheels (a unit or a separator) in the label colour and the wheel's size.
     */
    protected TextView createLabelView(CharSequence text) {
        TextView labelView = new TextView(activity);
        labelView.setText(text);
        labelView.setTextColor(labelTextColor);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return labelView;
    }

    /**
     * This is called once, from makeDialog during the first show, and the view it returns is added
     * under the line.
     */
    protected abstract View makeCenterView();

    protected void onSubmit() {
    }

    protected void onCancel() {
    }

    private Dialog makeDialog() {
        // The lambdas below capture this local; show stores the same object in the field once it
        // is returned.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        // The dp height becomes pixels for the screen density: 48 dp at density 2 gives 96 px, and
        // the cast drops any fraction.
        int topPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topHeight, activity.getResources().getDisplayMetrics());
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPx));

        TextView cancelView = topText(activity.getString(android.R.string.cancel), cancelTextColor, cancelTextSize);
        // Calling cancel rather than dismiss makes the cancel listener set further down run, so
        // onCancel is called.
        cancelView.setOnClickListener(v -> dialog.cancel());
        top.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView titleView = topText(titleText, titleTextColor, titleTextSize);
        // Width 0 with weight 1 gives the title all the space left between the two buttons.
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView submitView = topText(activity.getString(android.R.string.ok), submitTextColor, submitTextSize);
        submitView.setOnClickListener(v -> {
            // Dismiss does not fire the cancel listener, so a submit never calls onCancel;
            // onSubmit runs after the dialog is closed.
            dialog.dismiss();
            onSubmit();
        });
        top.addView(submitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight));

        // The subclass's wheel state is read at this moment, so items set before the first show
        // are the ones displayed.
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The cancel button, the back key and an allowed touch outside all end up here.
        dialog.setOnCancelListener(d -> onCancel());
        // The window is checked for null before it is used.
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background and zero decor padding remove the dialog's default frame,
            // so the white root can span the full width at the bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
        }
        return dialog;
    }

    private TextView topText(CharSequence text, int color, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        // Each top button gets 16 dp of padding on each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
