/*
 * Supplies empty screenshot hooks that share header fragments override to hide and then restore
 * editing controls.
 */
package com.bravalin.insaitjoy.modules.train.fragment;

import com.bravalin.insait.common.ui.BaseNewFragment;

public class BaseShinShareTopFragment extends BaseNewFragment {

    /**
     * 截屏时，设置一些元素不可见
     */
    public void startScreenshot() {

    }

    /**
     * 截屏结束后，恢复这些元素可见
     */
    public void endScreenshot() {

    }
}
