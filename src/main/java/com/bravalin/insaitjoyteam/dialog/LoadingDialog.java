/*
 * Builds a non-cancelable loading dialog whose layout shows a tip text and a SpinKit fading-circle
 * animation; callers show and dismiss the returned Dialog themselves.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;

public class LoadingDialog {
    /**
     * Delegates with a fixed default message.
     */
    public static Dialog createLoadingDialog(Context context) {
        String message = "加载中...";
        return createLoadingDialog(context, message);
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_loading, null);
        // 获取整个布局
        LinearLayout layout = view.findViewById(R.id.dialog_view);
        // 提示文字
        TextView tipTextView = view.findViewById(R.id.tv_tip);
        // 设置文字
        tipTextView.setText(msg);
        // 获取加载动画控件
        SpinKitView spinkit = view.findViewById(R.id.spin_kit);
        // The sprite is started here, so it is already animating when the dialog first appears.
        Sprite doubleBounce = SpriteFactory.create(Style.FADING_CIRCLE);
        spinkit.setVisibility(View.VISIBLE);
        spinkit.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();

        // 创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(context, R.style.MyDialog);
        loadingDialog.setCancelable(false);// 不可取消
        // Only the inner dialog_view layout is installed as content, sized to match the dialog
        // window in both directions.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }
}
