/*
 * Lets the user pick a home team: league buttons switch a 3-column grid of HostTeamEnum teams, and
 * the chosen team's name is returned as an activity result under "USER_HOME_TEAM". The first
 * resume waits 300 ms, then creates the adapter and selects the first league button. Each league
 * switch clears the chosen team and disables the done button. Tapping a cell stores the team,
 * highlights it and enables done. League lists are cached in mDataMap once loaded.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHomeTeamActivity extends BaseActivity {
    /**
     * Request code for the result; callers match it in onActivityResult.
     */
    public static final int HOME_TEAM_CODE = 20130;
    private RecyclerView mRecyclerView;
    private UserHomeTeamAdapter mAdapter;
    private final Map<String, List<HostTeamEnum>> mDataMap = new HashMap<>();
    private Button mDoneBtn;
    private HostTeamEnum mTeamEntity;
    private View lastMenu;
    private String mLeague;

    /**
     * The context must be an Activity; any other context makes the cast throw ClassCastException.
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, UserHomeTeamActivity.class);
        ((Activity) context).startActivityForResult(intent, HOME_TEAM_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home_team);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择主队");
        mDoneBtn = findViewById(R.id.btn_done);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // This position is the adapter position, so in the 3-column grid the cells of the
                // first row get the 40px top gap. Every other cell gets 20px.
                int position = parent.getChildAdapterPosition(view);
                if (position >= 0 && position < 3) {
                    outRect.set(0, 40, 0, 20);
                } else {
                    outRect.set(0, 20, 0, 20);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            // mAdapter exists only after this runs, and onMenuClick calls mAdapter.setList, so the
            // adapter has to be created before the first league is selected.
            mHandler.postDelayed(() -> {
                initAdapter();
                onMenuClick(findViewById(R.id.btn_team_cn));
            }, 300);
        }
    }

    private void initAdapter() {
        mAdapter = new UserHomeTeamAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The team is held for the done button's listener; setCurrentIndex moves the highlight
            // to the tapped cell.
            mTeamEntity = (HostTeamEnum) adapter.getItem(position);
            showDoneBtn();
            mAdapter.setCurrentIndex(position);
        });
    }

    /**
     * An unrecognised view id maps to an empty league.
     */
    public void onMenuClick(View view) {
        String league;
        switch (view.getId()) {
            case R.id.btn_team_cn:
                league = "中超";
                break;
            case R.id.btn_team_de:
                league = "德甲";
                break;
            case R.id.btn_team_en:
                league = "英超";
                break;
            case R.id.btn_team_es:
                league = "西甲";
                break;
            case R.id.btn_team_fr:
                league = "法甲";
                break;
            case R.id.btn_team_it:
                league = "意甲";
                break;
            default:
                league = "";
                break;
        }
        // Tapping the already active league returns here and keeps the current selection. Example:
        // tapping btn_team_de twice leaves the second tap with no effect. With an empty league
        // this check never returns.
        if (!TextUtils.isEmpty(mLeague) && mLeague.equals(league)) return;
        mLeague = league;
        TextView tvTeamName = findViewById(R.id.tv_team_name);
        tvTeamName.setText(league);
        // The previous button goes back to a clear background at half opacity before the new one
        // is highlighted at full opacity.
        if (lastMenu != null) {
            lastMenu.setBackgroundResource(R.color.color_clear);
            lastMenu.setAlpha(0.5f);
        }
        lastMenu = view;
        lastMenu.setBackgroundResource(R.drawable.bg_user_league);
        lastMenu.setAlpha(1.0f);
        // 重置选中
        mTeamEntity = null;
        // Done is disabled until a cell of the new league is tapped, so the result can never carry
        // a team from the league that was shown before.
        hideDoneBtn();
        // 展示对应联赛的球队
        List<HostTeamEnum> teamTypes = mDataMap.get(mLeague);
        if (teamTypes == null) {
            teamTypes = HostTeamEnum.getEnumList(mLeague);
            // Only non-empty lists are cached, so a league with no teams is looked up again each
            // time it is chosen.
            if (teamTypes.size() > 0) mDataMap.put(mLeague, teamTypes);
        }
        // The adapter's setList also resets its highlight to -1.
        mAdapter.setList(teamTypes);
    }

    private void showDoneBtn() {
        mDoneBtn.setAlpha(1.0f);
        // The listener reads mTeamEntity at click time, so the most recently tapped team is
        // returned.
        mDoneBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("USER_HOME_TEAM", mTeamEntity.name);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void hideDoneBtn() {
        // Half opacity marks the button as disabled, and removing the listener makes it inert.
        mDoneBtn.setAlpha(0.5f);
        mDoneBtn.setOnClickListener(null);
    }
}
