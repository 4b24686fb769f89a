/*
 * Shows and edits the shirt number, playing position and game type printed on the competition
 * header of a share image. Values are read from the app's user info on every resume. The number
 * and game-type pickers write the choice straight back to that user info and then refresh their
 * own label, while the location row opens a separate chooser screen. checkCompetition is the gate
 * a caller uses before sharing, and startScreenshot and endScreenshot bracket a capture so the
 * editing controls do not appear in it.
 */
package com.bravalin.insaitjoy.modules.train.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insait.common.picker.NumberSinglePicker;
import com.bravalin.insait.model.user.GameType;
import com.bravalin.insait.model.user.Position;
import com.bravalin.insaitjoy.modules.train.ShinLocationChooseActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;
import com.bravalin.wheelpicker.picker.SinglePicker;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.view_share_competition)
public class ShinShareCompetitionFragment extends BaseShinShareTopFragment implements View.OnClickListener {
    @ViewInject(R.id.img_share_jersey)
    protected ImageView mJerseyImgV;

    @ViewInject(R.id.tv_share_number)
    protected AlternateBoldTextView mNumberTv;

    @ViewInject(R.id.layout_share_location)
    protected ConstraintLayout mLocationLayout;

    @ViewInject(R.id.tv_share_location)
    protected TextView mLocationTv;

    @ViewInject(R.id.line_share_location)
    protected View mLocationLine;

    @ViewInject(R.id.layout_share_system)
    protected ConstraintLayout mSystemLayout;

    @ViewInject(R.id.tv_share_system)
    protected TextView mSystemTv;

    @ViewInject(R.id.line_share_system)
    protected View mSystemLine;

    @ViewInject(R.id.layout_share_edit)
    protected LinearLayout mEditLayout;

    @ViewInject(R.id.img_share_location_unfold)
    protected ImageView mLocationImg;

    @ViewInject(R.id.img_share_system_unfold)
    protected ImageView mSystemImg;

    protected NumberSinglePicker mNumberPicker;

    /**
     * Local copies of the user info values; position and game type stay null until chosen, which
     * the update and check methods treat as unset.
     */
    private int mNumber;
    private Position mPosition;
    private GameType mGameType;

    public static ShinShareCompetitionFragment newInstance() {
        return new ShinShareCompetitionFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEditLayout.setOnClickListener(this);
        mSystemLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mJerseyImgV.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Re-read on every resume rather than only at creation, so values changed in the user info
        // while another screen was in front appear when this fragment returns.
        super.onResume();
        mNumber = BaseApp.getInstance().getUserInfo().getShirtNumber();
        mPosition = Position.getPosition(BaseApp.getInstance().getUserInfo().getCardPosition());
        mGameType = BaseApp.getInstance().getUserInfo().getGameType();
        updateNubmer();
        updatePosition();
        updateGameType();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The edit button and the jersey image both open the number picker.
            case R.id.layout_share_edit:
            case R.id.img_share_jersey:
                showNumberDialog();
                break;
            case R.id.layout_share_location:
                ShinLocationChooseActivity.redirectTo(getActivity(), false);
                break;
            case R.id.layout_share_system:
                showGameTypeChoise();
                break;
        }
    }

    protected void updatePosition() {
        // A set value restores full text alpha and a white underline at 0.8 alpha; the else branch
        // changes only the text, so a red underline left by checkCompetition stays until a value
        // is chosen.
        if (mPosition != null) {
            mLocationTv.setAlpha(1);
            mLocationTv.setText(mPosition.getLabel(getContext()));
            mLocationLine.setBackgroundColor(ContextCompat.getColor(getContext(), com.bravalin.insaitlib.R.color.white));
            mLocationLine.setAlpha(0.8f);
        } else {
            mLocationTv.setText(getResources().getString(R.string.share_location));
        }
    }

    protected void updateGameType() {
        // Same pattern as updatePosition; here a cancelled picker can also have left the underline
        // red.
        if (mGameType != null) {
            mSystemTv.setAlpha(1);
            mSystemTv.setText(mGameType.getLabel(getContext()));
            mSystemLine.setBackgroundColor(ContextCompat.getColor(getContext(), com.bravalin.insaitlib.R.color.white));
            mSystemLine.setAlpha(0.8f);
        } else {
            mSystemTv.setText(getResources().getString(R.string.share_system));
        }
    }

    protected void updateNubmer() {
        mNumberTv.setText(String.valueOf(mNumber));
    }

    protected void showNumberDialog() {
        mNumberPicker = new NumberSinglePicker(getActivity());
        mNumberPicker.setTitleText(getResources().getString(R.string.share_number));
        // Items cover 1 to 99, so the picked index maps to number index + 1, e.g. index 9 gives
        // shirt number 10.
        mNumberPicker.setRange(1, 99, "");
        mNumberPicker.setSelectedItem(mNumber);
        mNumberPicker.setOnSinglePickListener(new NumberSinglePicker.OnSinglePickListener() {
            @Override
            public void onSinglePicked(int position, String data) {
                mNumber = position + 1;
                // The choice is saved to user info immediately, so the next onResume reads it back
                // instead of reverting it.
                BaseApp.getInstance().getUserInfo().setShirtNumber(mNumber);
                updateNubmer();
            }

            @Override
            public void onCancel() {

            }
        });
        mNumberPicker.show();
    }

    protected void showGameTypeChoise() {
        String[] gameTypeLabels = GameType.getGameTypeLabels(getContext());
        MySinglePicker picker = new MySinglePicker(getActivity());
        picker.setTitleText(getResources().getString(R.string.share_system));
        picker.setItems(gameTypeLabels);
        // With no game type yet the picker starts on T5; the picked label is turned back into a
        // GameType through getGameTypeByLabel, so each label has to map back to its own GameType.
        picker.setSelectedItem(mGameType == null ? GameType.T5.getLabel(getContext()) : mGameType.getLabel(getContext()));
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int position, Object item) {
                mGameType = GameType.getGameTypeByLabel(getContext(), item.toString());
                BaseApp.getInstance().getUserInfo().setGameType(mGameType);
                updateGameType();
            }

            @Override
            public void onCancel() {
                // Dismissing while no game type has been set marks the underline red, the same
                // signal checkCompetition gives.
                if (mGameType == null) {
                    mSystemLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_f55458));
                }
            }
        });
        picker.show();
    }

    public boolean checkCompetition() {
        // Position is checked before game type and the method returns at the first missing one, so
        // each call turns at most one underline red and shows one warning; true means both are
        // set.
        if (mPosition == null) {
            mLocationLine.setBackgroundColor(ContextCompat.getColor(mSystemLine.getContext(), R.color.red_f55458));
            TipHelper.showWarnTip(getActivity(), R.string.tip_warn_location);
            return false;
        }
        if (mGameType == null) {
            mSystemLine.setBackgroundColor(ContextCompat.getColor(mSystemLine.getContext(), R.color.red_f55458));
            TipHelper.showWarnTip(getActivity(), R.string.tip_warn_game_type);
            return false;
        }
        return true;
    }

    @Override
    public void startScreenshot() {
        // INVISIBLE keeps each view's space, so the header layout does not shift while it is
        // captured; endScreenshot restores exactly these five views.
        mEditLayout.setVisibility(View.INVISIBLE);
        mLocationLine.setVisibility(View.INVISIBLE);
        mSystemLine.setVisibility(View.INVISIBLE);
        mLocationImg.setVisibility(View.INVISIBLE);
        mSystemImg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void endScreenshot() {
        mEditLayout.setVisibility(View.VISIBLE);
        mLocationLine.setVisibility(View.VISIBLE);
        mSystemLine.setVisibility(View.VISIBLE);
        mLocationImg.setVisibility(View.VISIBLE);
        mSystemImg.setVisibility(View.VISIBLE);
    }
}
