/*
 * Shows a player's profile summary: positions as text and on the court diagram, the preferred
 * foot, and the main team name. The UserInfo and UserStats overloads of updateData follow the same
 * steps. Each joins the position labels with "、", passes the list to CourtPositionView, shows the
 * foot value, and shows the team name or an empty string.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insait.model.user.Position;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoyteam.R;

import java.util.List;

public class SCUserInfoView extends ConstraintLayout {

    /**
     * Court diagram whose markers are set from the same position list that fills the text.
     */
    private CourtPositionView positionView;
    // 惯用脚
    private TextView mFootTv;
    // 场上位置
    private TextView mPositionTv;
    // 球队
    private TextView mTeamTv;


    public SCUserInfoView(Context context) {
        this(context, null);
    }

    public SCUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_user_info, this, true);
        findView();
    }


    private void findView() {
        mFootTv = findViewById(R.id.tv_foot);
        mPositionTv = findViewById(R.id.tv_position);
        positionView = findViewById(R.id.position_court);
        mTeamTv = findViewById(R.id.tv_team);
    }
    /**
     * 传入用户数据进行界面更新
     *
     * @param userInfo
     */
    public void updateData(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        //更新文字数值 场上位置
        StringBuilder strPositions = new StringBuilder();
        // size() is called on the list directly, so getPositions must not be null here, although
        // CourtPositionView itself accepts null.
        for (int i = 0; i < userInfo.getPositions().size(); i++) {
            Position position = (Position) userInfo.getPositions().get(i);
            // A separator goes before every label except the first, e.g. two positions give
            // "label1、label2".
            if (i > 0) {
                strPositions.append("、");
            }
            strPositions.append(position.getLabel(getContext()));
        }
        mPositionTv.setText(strPositions.toString());
        positionView.updateData(userInfo.getPositions());
        // The foot text is the value field of the object that getFoot returns, so that object must
        // be non-null.
        mFootTv.setText(userInfo.getFoot().value);
        // 更新用户的主球队名称
        if (!TextUtils.isEmpty(userInfo.getPriorityGroupName())) {
            mTeamTv.setText(userInfo.getPriorityGroupName());
        } else {
            mTeamTv.setText("");
        }
    }


    /**
     * 传入用户数据进行界面更新
     *
     * @param user
     */
    public void updateData(UserStats user) {
        if (user == null) {
            return;
        }
        //更新文字数值 场上位置
        StringBuilder strPositions = new StringBuilder();
        // Same joining of labels as the UserInfo overload, but it reads a typed List so that no
        // cast is needed.
        List<Position> positions = user.getPositions();
        for (int i = 0; i < positions.size(); i++) {
            Position position = positions.get(i);
            if (i > 0) {
                strPositions.append("、");
            }
            strPositions.append(position.getLabel(getContext()));
        }
        mPositionTv.setText(strPositions.toString());
        positionView.updateData(user.getPositions());
        mFootTv.setText(user.getFoot().value);
        // 更新用户的主球队名称
        if (!TextUtils.isEmpty(user.getPriorityGroupName())) {
            mTeamTv.setText(user.getPriorityGroupName());
        } else {
            mTeamTv.setText("");
        }
    }
}
