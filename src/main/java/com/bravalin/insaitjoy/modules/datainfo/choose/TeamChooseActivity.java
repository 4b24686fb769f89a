/*
 * Lets the user pick a team from the list SGTeamPresenter loads, shown in a 4-column grid, and
 * returns the chosen TeamModel as a Parcelable under "USER_TEAM". Every resume reloads the teams.
 * When the reload finishes, refreshRecycler clears the selection and the done button and then
 * shows the new list. Tapping a cell stores the team, highlights it and arms the done button.
 */
package com.bravalin.insaitjoy.modules.datainfo.choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;

public class TeamChooseActivity extends BaseActivity {
    /**
     * Request code for the result; callers match it in onActivityResult.
     */
    public static final int TEAM_CODE = 211209;
    private SGTeamPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private TeamChooseAdapter mAdapter;
    private Button mDoneBtn;
    private TeamModel mTeamEntity;
    /**
     * The idle opacity comes from the layout and is restored on every reload.
     */
    private float mDoneBtnIdleAlpha;

    /**
     * The context must be an Activity; any other context makes the cast throw ClassCastException.
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, TeamChooseActivity.class);
        ((Activity) context).startActivityForResult(intent, TEAM_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_choose);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择球队");
        mDoneBtn = findViewById(R.id.btn_done);
        mDoneBtnIdleAlpha = mDoneBtn.getAlpha();
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // In the 4-column grid the cells of the first row get 40px on top; all other cells
                // get 20px.
                int position = parent.getChildAdapterPosition(view);
                if (position >= 0 && position < 4) {
                    outRect.set(0, 40, 0, 20);
                } else {
                    outRect.set(0, 20, 0, 20);
                }
            }
        });
        // The adapter and the presenter are both created here because onResume, which runs after
        // onCreate, needs both to fetch and display teams.
        initAdapter();
        mPresenter = new SGTeamPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume. The reload resets the highlight, mTeamEntity and the done
        // button.
        fetchTeams();
    }

    private void fetchTeams() {
        // The success flag is ignored, so the list is refreshed with whatever getTeams returns
        // whether or not the reload succeeded.
        mPresenter.reloadTeams(success -> refreshRecycler());
    }

    private void refreshRecycler() {
        // The selection and done button are reset before the new list is shown, so done cannot
        // return a team from the old list.
        mTeamEntity = null;
        mDoneBtn.setOnClickListener(null);
        mDoneBtn.setAlpha(mDoneBtnIdleAlpha);
        mAdapter.setList(mPresenter.getTeams());
        mAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        mAdapter = new TeamChooseAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mTeamEntity = (TeamModel) adapter.getItem(position);
            showDoneBtn();
            mAdapter.setCurrentIndex(position);
        });
    }


    private void showDoneBtn() {
        mDoneBtn.setAlpha(1.0f);
        mDoneBtn.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The cast throws ClassCastException at click time unless TeamModel implements
            // Parcelable.
            intent.putExtra("USER_TEAM", (Parcelable) mTeamEntity);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
