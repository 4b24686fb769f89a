/*
 * Shows one player's training report as a swipeable list, a header plus six rows for the record
 * and its performance sections, and can stack the whole list into one bitmap for sharing. There
 * are two modes: given one ShinTrainModel, it shows it directly; given a list of train ids and a
 * start index, the previous and next handlers page through them. In both modes ShinSharePresenter
 * holds the current record, and configTrainModel rebuilds mDataList from it. For sharing,
 * getScreenShotBitmap briefly attaches a footer, renders the header, each bound row and the footer
 * off screen, stacks them into saveBitmap, then detaches the footer.
 */
package com.bravalin.insaitjoy.modules.train;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoy.modules.train.adapter.ShinShareAdapter;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareFootView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareHeaderView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.base.BaseShareActivity;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.models.datamodel.StaminaModel;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShinShareActivity extends BaseShareActivity implements View.OnClickListener {
    /**
     * Intent extra keys written by the two redirectTo overloads and read back once in onResume;
     * whether EXTRA_TRAIN_DATA is present decides the mode.
     */
    public final static String EXTRA_TRAIN_DATA = "train_data";
    public final static String EXTRA_TRAIN_IDS = "train_ids";
    public final static String EXTRA_SCHEDULE_NAME = "schedule_name";
    public static final String EXTRA_FIRST_POSITION = "first_position";
    public static final String EXTRA_SHARE = "needShare";

    @ViewInject(R.id.img_right) protected ImageButton mRightImgV;
    @ViewInject(R.id.tv_title) protected TextView mTitleTv;
    private Button mPreviousBtn;
    private Button mNextBtn;

    private ShinShareHeaderView  mHeaderView;
    private ShinShareFootView mFooterView;

    private ShinShareAdapter mShareAdapter;
    private SwipeRecyclerView mRecyclerView;

    /**
     * Read from the intent. In paging mode, showPlayerData shows the share button for any player
     * when this is true, and otherwise only for the current user's own records.
     */
    private boolean mNeedShare;
    protected ShinSharePresenter mPresenter;
    protected ShinTrainModel mTrainModel;

    /**
     * Adapter rows in the fixed order record, stamina, speed, explosiveness, balance, strength;
     * refilled in place by initTrainModelList and shortened by the swipe menu.
     */
    private final List<Parcelable> mDataList = new ArrayList<>();

    /**
     * Single-record mode: onResume finds the parcelable and leaves the bottom bar hidden; no
     * schedule name is passed, so the header receives null.
     */
    public static void redirectTo(Context context, ShinTrainModel mTrainData, boolean needShare) {
        Intent intent = new Intent(context, ShinShareActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, mTrainData);
        intent.putExtra(EXTRA_SHARE, needShare);
        context.startActivity(intent);
    }

    /**
     * Paging mode: first_position indexes into mTrainIds and becomes the presenter's starting
     * position.
     */
    public static void redirectTo(Context context, ArrayList<String> mTrainIds,
                                  String scheduleName, int first_position, boolean needShare) {
        Intent intent = new Intent(context, ShinShareActivity.class);
        intent.putExtra(EXTRA_TRAIN_IDS, mTrainIds);
        intent.putExtra(EXTRA_SCHEDULE_NAME, scheduleName);
        intent.putExtra(EXTRA_FIRST_POSITION, first_position);
        intent.putExtra(EXTRA_SHARE, needShare);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shin_activity_share_view);
        // Injection must run before onResume touches mRightImgV or mTitleTv.
        x.view().inject(this);
        setShareSource(ShareSource.TRAIN_DATA);

        mPreviousBtn = findViewById(R.id.btn_previous);
        mNextBtn = findViewById(R.id.btn_next);

        // Creates mHeaderView, which onResume later uses for the schedule name and
        // configTrainModel uses for the player data.
        onRecyclerCreate();

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_right).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // firstLoad is cleared on the first pass, so later resumes neither re-read the intent nor
        // replace the presenter and its cache.
        if(firstLoad) {
            firstLoad = false;

            mNeedShare = getIntent().getBooleanExtra(EXTRA_SHARE, false);
            if (mNeedShare) {
                mRightImgV.setVisibility(View.VISIBLE);
            }

            mTitleTv.setText("球员运动报告");

            ShinTrainModel train = getIntent().getParcelableExtra(EXTRA_TRAIN_DATA);
            if (train != null) {
                mPresenter = new ShinSharePresenter(this, train);
                configTrainModel(train);
            } else {
                // Only paging mode shows layout_bottom. The list stays empty until the
                // asynchronous fetch in showPlayerData returns.
                findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
                ArrayList<String> trainIds = getIntent().getStringArrayListExtra(EXTRA_TRAIN_IDS);
                int first_position = getIntent().getIntExtra(EXTRA_FIRST_POSITION, 0);
                mPresenter = new ShinSharePresenter(this, trainIds, first_position);
                showPlayerData(first_position);
            }

            String scheduleName = getIntent().getStringExtra(EXTRA_SCHEDULE_NAME);
            mHeaderView.setupScheduleName(scheduleName);
        }
    }

    /**
     * initTrainModelList reads the presenter's current record, not this argument; both callers
     * pass that same object, so header and rows agree.
     */
    private void configTrainModel(ShinTrainModel trainModel) {
        mTrainModel = trainModel;

        initTrainModelList();

        mHeaderView.configData(mTrainModel);

        mHeaderView.showPlayer(mTrainModel.getName(), mTrainModel.getAvatar());

    }

    /**
     * mDataList is handed to the adapter only here; later changes mutate this same list and call
     * the no-argument notifyDataSetChanged.
     */
    private void onRecyclerCreate() {
        mRecyclerView = findViewById(R.id.recycler_share_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnItemClickListener(null);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);// menu Item clicked

        mHeaderView = createHeaderView();
        mRecyclerView.addHeaderView(mHeaderView);

        mShareAdapter = createAdapter();
        mRecyclerView.setAdapter(mShareAdapter);
        mShareAdapter.notifyDataSetChanged(mDataList);
    }


    /**
     * Any earlier footer is removed first, so repeated captures never stack footers; a new footer
     * is created each time.
     */
    private void addFooterView() {
        if (mFooterView != null) {
            mRecyclerView.removeFooterView(mFooterView);
        }
        mFooterView = createFooterView();
        mRecyclerView.addFooterView(mFooterView);
    }

    /**
     * mFooterView keeps its reference after removal, because shotRecyclerView reads its measured
     * height.
     */
    private void removeFooterView() {
        if (mFooterView != null) {
            mRecyclerView.removeFooterView(mFooterView);
        }
    }

    private ShinShareAdapter createAdapter() {
        return new ShinShareAdapter(this, 1);
    }

    private ShinShareHeaderView createHeaderView() {
        return new ShinShareHeaderView(this);
    }
    private ShinShareFootView createFooterView(){
        return new ShinShareFootView(getBaseContext());
    }

    /**
     * Returns without changes when the presenter has no current record yet, for example while a
     * fetch is pending.
     */
    private void initTrainModelList() {
        ShinTrainModel trainModel = mPresenter.getTrainModel();
        if(trainModel == null){
            return;
        }

        // Cleared first so paging replaces the rows, and any rows removed by swipe come back.
        mDataList.clear();
        StaminaModel staminaModel =  mPresenter.getStamina();
        double km = staminaModel.getRunningDistance();
        double min = trainModel.getDuration()/60.0;
        // duration is in seconds, so for a distance of 3000 over 600 s: min = 10.0 and speed =
        // 300, truncated to int. The zero guard avoids dividing by 0.0, which would give Infinity
        // and cast to Integer.MAX_VALUE.
        int speed = trainModel.getDuration() != 0 ? (int) (km/min) : 0;
        staminaModel.setSpeedInMPer(speed);
        mDataList.add(trainModel);
        mDataList.add(staminaModel);
        mDataList.add(mPresenter.getSpeed());
        // getExplosiveness also copies three dexterity counts into this object so that one row
        // shows them.
        mDataList.add(mPresenter.getExplosiveness());
        mDataList.add(mPresenter.getBalance());
        mDataList.add(mPresenter.getStrength());
        mShareAdapter.notifyDataSetChanged();
    }


    //操作菜单点击监听。
    private final OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 注意：这里的参数和添加菜单时的位置相对应：leftMenu<-->左侧菜单；rightMenu<-->右侧菜单。
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            // Only the right-side menu deletes a row; the row also disappears from the shared
            // image, because shotRecyclerView binds from the adapter.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                mDataList.remove(position);
                mShareAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * showPrevious guards index 0; the presenter's position moves only when showPlayerData runs
     * with the new index.
     */
    public void onPreviousClick(View view) {
        if(mPresenter.showPrevious()){
            showPlayerData(mPresenter.position - 1);
        }
    }

    public void onNextClick(View view) {
        if(mPresenter.showNext()){
            showPlayerData(mPresenter.position + 1);
        }
    }

    /**
     * The progress dialog is dismissed after 500 ms whether or not a record arrived. If the
     * callback gets a null model, the rows and buttons are left as they were.
     */
    private void showPlayerData(int position) {
        TipHelper.showProgressDialog(this);
        mPresenter.showPlayerData(position, (model, error) -> {
            if(model != null){
                configTrainModel(model);
                mHandler.post(() -> {
                    // The buttons are dimmed to 0.5 at either end of the id list but stay
                    // clickable; the presenter checks in the click handlers ignore those clicks.
                    mPreviousBtn.setAlpha(mPresenter.showPrevious() ? 1f:0.5f);
                    mNextBtn.setAlpha(mPresenter.showNext() ? 1f:0.5f);
                    // Shown when sharing was requested or the record's player id matches the
                    // logged-in user; otherwise INVISIBLE, so the title bar keeps its layout.
                    if (mNeedShare || model.getPlayerId().equals(BaseApp.getInstance().getCurrentUserId())) {
                        mRightImgV.setVisibility(View.VISIBLE);
                    } else {
                        mRightImgV.setVisibility(View.INVISIBLE);
                    }
                });
            }
            TipHelper.dismissProgressDialog(500);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ShinShareActivity.this.finish();
                break;
            case R.id.img_right:
                onClickShareBtn();
                break;
            default:
        }
    }


    /**
     * Recycles the previous capture before replacing it. The footer must be added before
     * capturing, since shotRecyclerView reads mFooterView's height, and it is removed afterwards
     * so it appears only in the image.
     */
    @Override
    protected void getScreenShotBitmap() {
        if(saveBitmap != null && !saveBitmap.isRecycled()){
            saveBitmap.recycle();
            saveBitmap = null;
        }
        addFooterView();
        saveBitmap = shotRecyclerView();
        removeFooterView();
    }

    /**
     * First pass: renders the header, then every adapter item, then the footer into bitmaps cached
     * under keys 0, 1..itemCount and itemCount+1, and sums their heights. Second pass: draws them
     * top to bottom in key order onto one ARGB_8888 bitmap as wide as the list.
     */
    public Bitmap shotRecyclerView() {
        if (mShareAdapter == null) {
            return null;
        }
        int h = 0;
        Bitmap bitmap = null;
        int itemCount = mShareAdapter.getItemCount();
        //暂时将每一个item的view存在LruCache里，以便后续拼接
        Paint paint = new Paint();
        // LruCache's sizeOf is not overridden here, so this limit counts entries, not kilobytes: a
        // 256 MB heap gives 262144 / 8 = 32768 entries, far more than the views stored.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);

        //render headerView
        Bitmap headerBitmap = getDrawingCache(mHeaderView);
        if(headerBitmap!=null){
            bitmapCache.put(String.valueOf(0), headerBitmap);
        }
        h += mHeaderView.getMeasuredHeight();

        //render itemViews
        for (int i = 0; i < itemCount; i++) {
            //-------------------bind itemView value--------------------
            RecyclerView.ViewHolder holder = mShareAdapter.createViewHolder(mRecyclerView, mShareAdapter.getItemViewType(i));
            mShareAdapter.onBindViewHolder(holder, i);
            //-------------------end bind itemView value--------------------

            Bitmap itemBitmap = getDrawingCache(holder.itemView);
            if(itemBitmap != null){
                bitmapCache.put(String.valueOf(i+1), itemBitmap);
            }
            h += holder.itemView.getMeasuredHeight();
        }

        //render footerView
        Bitmap footBitmap = getDrawingCache(mFooterView);
        if(footBitmap!=null){
            bitmapCache.put(String.valueOf(itemCount + 1), footBitmap);
        }
        h += mFooterView.getMeasuredHeight();

        bitmap = Bitmap.createBitmap(mRecyclerView.getMeasuredWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        //注意,此处只是拼接bitmap,不是view,所以需要获取ViewHolder赋值的bitmap去拼接,空布局不予添加;
        h = 0;
        // itemCount + 2 covers header key 0 and footer key itemCount + 1; missing keys are
        // skipped.
        for (int i = 0; i < itemCount + 2; i++) {
            Bitmap bitmap1 = bitmapCache.get(String.valueOf(i));
            if(bitmap1 == null){
                continue;
            }
            if(bitmap1.isRecycled()){
                Log.e("", i + " temp bitmap is recycled");
            }else{
                canvas.drawBitmap(bitmap1, 0, h, paint);
                h += bitmap1.getHeight();
                // Key 0 belongs to mHeaderView, which stays on screen and is captured again next
                // time, so only row and footer bitmaps, whose views are discarded, are recycled.
                if(i!=0 && !bitmap1.isRecycled()){
                    bitmap1.recycle();
                }
            }
        }
        return bitmap;
    }

    /**
     * Measures the view at exactly the list's width with unbounded height, so it takes its natural
     * height. It then lays the view out at the origin and returns its drawing cache, which the
     * view owns.
     */
    private Bitmap getDrawingCache(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
}
