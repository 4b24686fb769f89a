/*
 * A share-card panel where the player's shirt number, field position and game type are shown over
 * a background image. Number and position start from the logged-in user's info, while the game
 * type starts unset. Taps on the editable parts are handed to a CompetitionListener, and the host
 * sends the chosen values back through the setters. checkCompetition gates sharing on position and
 * game type being set. startScreenshot and endScreenshot are a pair that hide and then restore the
 * editing controls around an image capture.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bravalin.insait.model.user.GameType;
import com.bravalin.insait.model.user.Position;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShinShareCompetitionView extends LinearLayout implements View.OnClickListener {

    /**
     * Callbacks for the three editable areas. onNumberClick gets the number currently shown, and
     * onGameTypeClick gets a label even when no game type has been chosen yet.
     */
    public interface CompetitionListener {
        void onNumberClick(int number);

        void onLocationClick();

        void onGameTypeClick(String label);
    }

    /**
     * Bound by xUtils injection in initView; every injected field is null until
     * x.view().inject(this) has run.
     */
    @ViewInject(R.id.bg_competition)
    protected ImageView mBgView;
    @ViewInject(R.id.layout_share_edit)
    protected LinearLayout mEditLayout;
    @ViewInject(R.id.layout_share_location)
    protected ConstraintLayout mLocationLayout;
    @ViewInject(R.id.layout_share_system)
    protected ConstraintLayout mSystemLayout;
    @ViewInject(R.id.img_share_jersey)
    protected ImageView mJerseyImgV;
    @ViewInject(R.id.tv_share_number)
    protected AlternateBoldTextView mNumberTv;
    @ViewInject(R.id.tv_share_location)
    protected TextView mLocationTv;
    @ViewInject(R.id.tv_share_system)
    protected TextView mSystemTv;
    @ViewInject(R.id.img_share_location_unfold)
    protected ImageView mLocationImg;
    @ViewInject(R.id.img_share_system_unfold)
    protected ImageView mSystemImg;

    @ViewInject(R.id.line_share_location)
    protected View mLocationLine;
    @ViewInject(R.id.line_share_system)
    protected View mSystemLine;

    /**
     * Unlike number and position, this is not loaded from user info, so it stays null until
     * setSelectedGameType receives a non-empty label.
     */
    private GameType mGameType;
    private Position mPosition;
    private int mNumber;
    private CompetitionListener mListener;
    /**
     * Kept for the warning tips raised in checkCompetition.
     */
    private Context mContext;

    public ShinShareCompetitionView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareCompetitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShinShareCompetitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setBgImageURI(Uri uri){
        if (mBgView != null){
            mBgView.setImageURI(uri);
        }
    }

    protected void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Attaching to this view makes the layout's children its own children; this must come
        // before inject so the annotated ids can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_competition, this, true);
        x.view().inject(this);
        mContext = context;
        // The listeners are set only after injection, because the target views are null before it.
        mEditLayout.setOnClickListener(this);
        mSystemLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mJerseyImgV.setOnClickListener(this);
        resumeView();
    }

    private void resumeView(){
        // The position is mapped from the user's card position; if Position.getPosition gives
        // null, updatePosition shows the placeholder text instead.
        mNumber = BaseApp.getInstance().getUserInfo().getShirtNumber();
        mPosition = Position.getPosition(BaseApp.getInstance().getUserInfo().getCardPosition());
        updateNumber();
        updatePosition();
        // At construction mGameType is still null, so this always shows the game-type placeholder
        // here.
        updateGameType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The edit layout and the jersey image both fall through to the same number callback.
            case R.id.layout_share_edit:
            case R.id.img_share_jersey:
                if (mListener != null){
                    mListener.onNumberClick(mNumber);
                }
                break;
            case R.id.layout_share_location:
                if (mListener != null){
                    mListener.onLocationClick();
                }
                break;
            case R.id.layout_share_system:
                if (mListener != null){
                    GameType gameType = mGameType;
                    // Falls back to T5 only for the label sent to the listener; mGameType itself
                    // stays null, so checkCompetition still fails until a type is set.
                    if (gameType == null) gameType = GameType.T5;
                    mListener.onGameTypeClick(gameType.getLabel(getContext()));
                }
                break;
        }
    }

    protected void updatePosition(){
        // A non-null position switches the text to full alpha and the underline to white at 0.8
        // alpha. The null branch only resets the text, so setPosition(null) after a selection
        // keeps the earlier alpha and white underline.
        if (mPosition != null){
            mLocationTv.setAlpha(1);
            mLocationTv.setText(mPosition.getLabel(getContext()));
            mLocationLine.setBackgroundColor(ContextCompat.getColor(getContext(), com.bravalin.insaitlib.R.color.white));
            mLocationLine.setAlpha(0.8F);
        }else {
            mLocationTv.setText(getResources().getString(R.string.share_location));
        }
    }

    protected void updateGameType(){
        if (mGameType != null){
            mSystemTv.setAlpha(1);
            mSystemTv.setText(mGameType.getLabel(getContext()));
            mSystemLine.setBackgroundColor(ContextCompat.getColor(getContext(), com.bravalin.insaitlib.R.color.white));
            mSystemLine.setAlpha(0.8F);
        }else {
            mSystemTv.setText(getResources().getString(R.string.share_system));
        }
    }

    protected void updateNumber(){
        mNumberTv.setText(String.valueOf(mNumber));
    }

    public void setShinShareCompetitionListener(CompetitionListener listener){
        mListener = listener;
    }

    public void setSelectedNumber(int number){
        mNumber = number;
        updateNumber();
    }

    public void setPosition(Position position){
        mPosition = position;
        updatePosition();
    }

    /**
     * With an empty label and no earlier choice, the underline is marked red, and updateGameType's
     * null branch leaves that red in place. With an empty label after a choice, nothing changes. A
     * non-empty label is looked up and, if found, updateGameType repaints the underline white.
     */
    public void setSelectedGameType(String label){
        if (TextUtils.isEmpty(label)){
            if (mGameType == null) {
                mSystemLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_f55458));
            }
        } else {
            mGameType = GameType.getGameTypeByLabel(getContext(), label);
        }
        updateGameType();
    }

    /**
     * Position is checked before game type, so at most one warning is shown per call, and true
     * comes back only when both are set. A red underline stays until a non-null value passes
     * through updatePosition or updateGameType.
     */
    public boolean checkCompetition(){
        if (mPosition == null){
            mLocationLine.setBackgroundColor(ContextCompat.getColor(mSystemLine.getContext(), R.color.red_f55458));
            TipHelper.showWarnTip(mContext, R.string.tip_warn_location);
            return false;
        }
        if (mGameType == null){
            mSystemLine.setBackgroundColor(ContextCompat.getColor(mSystemLine.getContext(), R.color.red_f55458));
            TipHelper.showWarnTip(mContext, R.string.tip_warn_game_type);
            return false;
        }
        return true;
    }

    /**
     * INVISIBLE rather than GONE keeps each hidden view's space, so the captured image has the
     * same arrangement as the screen. Call endScreenshot afterwards, or the controls stay hidden.
     */
    public void startScreenshot(){
        mEditLayout.setVisibility(INVISIBLE);
        mLocationLine.setVisibility(INVISIBLE);
        mSystemLine.setVisibility(INVISIBLE);
        mLocationImg.setVisibility(INVISIBLE);
        mSystemImg.setVisibility(INVISIBLE);
    }

    public void endScreenshot(){
        mEditLayout.setVisibility(VISIBLE);
        mLocationLine.setVisibility(VISIBLE);
        mSystemLine.setVisibility(VISIBLE);
        mLocationImg.setVisibility(VISIBLE);
        mSystemImg.setVisibility(VISIBLE);
    }

}
