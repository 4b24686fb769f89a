/*
 * Header fragment for the share image that shows a soup text and an edit button whose clicks go to
 * the host activity; the edit button is hidden during screenshots.
 */
package com.bravalin.insaitjoy.modules.train.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.view_share_soup)
public class ShinShareSoupFragment extends BaseShinShareTopFragment {
    @ViewInject(R.id.tv_share_soup)
    protected TextView mSoupTv;

    @ViewInject(R.id.layout_share_edit)
    protected LinearLayout mEditLayout;

    public static ShinShareSoupFragment newInstance() {
        return new ShinShareSoupFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement View.OnClickListener, otherwise this cast throws
        // ClassCastException.
        mEditLayout.setOnClickListener((View.OnClickListener) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setSoup(final String soup) {
        // The text is set inside a Runnable posted to the inherited mHandler rather than directly,
        // so the change takes effect only when that handler runs it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSoupTv.setText(soup);
            }
        });
    }

    @Override
    public void startScreenshot() {
        mEditLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void endScreenshot() {
        mEditLayout.setVisibility(View.VISIBLE);
    }
}
