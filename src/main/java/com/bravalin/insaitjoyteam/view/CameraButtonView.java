/*
 * Draws a record button: a gray ring around a red shape that shrinks from a circle to a small
 * rounded square while recording, with a colored arc sweeping around the ring to show elapsed
 * time. Touch releases and the public clickToStart/clickToCancel change the press state, and
 * onTouchToStart plays the shrink animation. When that animation ends with the button still
 * pressed, it starts the 0 to 360 degree progress animator. A recording ends on release, on an
 * upward swipe of more than 100 px, or when the progress animator runs out, and each outcome is
 * reported through OnClickListener. The press flags are shared between touch handling and animator
 * callbacks, which check them under mEventLock.
 */
package com.bravalin.insaitjoyteam.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.Logger;

public class CameraButtonView extends View {

    protected static final String TAG = CameraButtonView.class.getSimpleName();

    private Context mContext;
    private Paint mBigCirclePaint, mSmallCirclePaint, mProgressCirclePaint;

    private int mWidth, mHeight;
    private float mBigRadius, mSmallRadius;
    private float mProgressW; // 进度条画笔宽度
    private float mCurrentProgress; // 当前进度
    private int mProgressColor; // 进度条画笔颜色
    private int mMinTime;
    private int mTime;
    private long mStartTime;
    private long mEndTime;
    /**
     * Releases sooner than this many milliseconds after the start count as taps that are too
     * short, not as recordings.
     */
    private long mLongClickTime = 300;
    private static final int WHAT_LONG_CLICK = 1;
    /**
     * isMaxTime is set when the progress animator runs to its end, so a later release skips the
     * finish logic that already ran.
     */
    private boolean isPressed, isRecording, isMaxTime;
    /**
     * Guards the press flags read and written by both touch handling and the animator end
     * listeners.
     */
    protected final Object mEventLock = new Object();
    private float mSmallPadding;

    public OnClickListener onClickListener;
    private static final long mAnimDuration = 500;
    private ValueAnimator mProgressAni;
    private float mInitSmallRadius;
    private float mInitSmallPadding;
    private boolean mNeedProgress = true;

    public CameraButtonView(Context context) {
        this(context, null);
    }

    public CameraButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Starts as a touch release would, but only when idle, so repeated calls don't restart the
     * shrink animation.
     */
    public void clickToStart (){
       if (!isPressed){
           onTouchToStart();
       }
    }

    public void clickToCancel (){
        // isPressed is cleared before the animator is cancelled: ValueAnimator.cancel() also fires
        // onAnimationEnd, and the end listener treats the run as reaching max time only while
        // isPressed is true.
        if (isPressed){
            isPressed = false;
            isRecording = false;
            // isCancel keeps both the progress end listener and onTouchToEnd from reporting a
            // finished recording.
            isCancel = true;
            if (null != onClickListener) {
                onClickListener.onRecordCancel();
            }
            mProgressAni.cancel();
            // 录制结束 复原大小
            recoveryGraphics();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CameraButtonView);
        if (null != ta) {
            // Attributes are read by position in the CameraButtonView styleable array. The
            // defaults are a 0 s minimum, a 15 s maximum, a 12 px stroke and opaque red.
            mMinTime = ta.getInt(1, 0);
            mTime = ta.getInt(0, 15);
            mProgressW = ta.getDimension(3, 12);
            mProgressColor = ta.getColor(2, 0xffff0000);
            ta.recycle();
        }

        mBigCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBigCirclePaint.setColor(Color.parseColor("#DDDDDD"));
        mSmallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSmallCirclePaint.setColor(0xffff0000);
        mProgressCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressCirclePaint.setColor(mProgressColor);

        // One animator is built here and reused for every recording. It sweeps 0 to 360 degrees
        // over mTime seconds, e.g. 24 degrees per second at the 15 s default.
        mProgressAni = ValueAnimator.ofFloat(0, 360);
        mProgressAni.setDuration(mTime * 1000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width sets the sizes. For a width of 200, the big radius is 75, the small
        // radius 56.25 and the padding 100 - 56.25 = 43.75, which makes the inner shape a 112.5 px
        // square with corners of half its side, i.e. a circle; recoveryGraphics animates back to
        // these init values.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mBigRadius = mWidth / 2f * 0.75f;

        // 初始化小圆半径，内边距
        mSmallRadius = mBigRadius * 0.75f;
        mInitSmallRadius = mSmallRadius;
        mSmallPadding = mWidth / 2f - mSmallRadius;
        mInitSmallPadding = mSmallPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        if (isRecording) {
            drawProgress(canvas);
        }

    }

    // 绘制背景
    private void drawBackground(Canvas canvas) {
        // 大圆
        mBigCirclePaint.setStrokeWidth(mProgressW);
        mBigCirclePaint.setStyle(Paint.Style.STROKE);
        // The oval is inset by half the stroke so the whole stroke stays inside mBigRadius. With
        // radius 75 and stroke 12 the oval radius is 69 and the ring covers 63 to 75.
        RectF bigOval = new RectF(
                (mWidth >> 1) - (mBigRadius - mProgressW / 2),
                (mHeight >> 1) - (mBigRadius - mProgressW / 2),
                mWidth / 2f + (mBigRadius - mProgressW / 2),
                (mHeight >> 1) + (mBigRadius - mProgressW / 2)
        );
        canvas.drawArc(bigOval, -90, 360, false, mBigCirclePaint);

        // 小圆
        RectF smallRect = new RectF(
                mSmallPadding,
                mSmallPadding,
                mWidth - mSmallPadding,
                mHeight - mSmallPadding
        );
        // Padding and corner radius are animated separately, so the shape is a circle only while
        // the radius equals half the side.
        canvas.drawRoundRect(smallRect, mSmallRadius, mSmallRadius, mSmallCirclePaint);
    }

    // 绘制进度条
    private void drawProgress(Canvas canvas) {
        mProgressCirclePaint.setStrokeWidth(mProgressW);
        mProgressCirclePaint.setStyle(Paint.Style.STROKE);
        RectF bigOval = new RectF(
                (mWidth >> 1) - (mBigRadius - mProgressW / 2),
                (mHeight >> 1) - (mBigRadius - mProgressW / 2),
                mWidth / 2f + (mBigRadius - mProgressW / 2),
                (mHeight >> 1) + (mBigRadius - mProgressW / 2)
        );
        // Sweeps clockwise from the top by the animator's current value, so 180 means half the
        // maximum time has passed.
        canvas.drawArc(bigOval, -90, mCurrentProgress, false, mProgressCirclePaint);
    }

     float startY = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                synchronized (mEventLock) {
                    startY = event.getY();
                }
                break;
            // A release toggles the state: when idle it starts a recording and when pressed it
            // ends one, so recording runs from one tap to the next.
            case MotionEvent.ACTION_UP:
                synchronized (mEventLock) {
                    if (!isPressed) {
                        onTouchToStart();
                    } else {
                        onTouchToEnd(); }
                }
                // 抬起时同样检查上滑取消
            case MotionEvent.ACTION_MOVE:
                synchronized (mEventLock) {
                    if (isPressed){
                        // startY comes from this gesture's DOWN, so a negative distance means the
                        // finger is above where it went down, and more than 100 px of upward
                        // travel cancels.
                        int distance = (int) (event.getY() - startY);
                        if (distance < -100){ //上滑取消
                            Logger.d(TAG, "上滑取消");
                            clickToCancel();
                        }
                    }
                }
                break;
        }
        // Consuming DOWN keeps MOVE and UP coming to this view.
        return true;
    }

    protected boolean isCancel;

    private void onTouchToStart() {
        isPressed = true;
        isCancel = false;
        // Compared with the release time in onTouchToEnd to tell a short tap from a recording.
        mStartTime = System.currentTimeMillis();
        if (null != onClickListener) {
            onClickListener.onStartClick();
        }
        // Shrinks toward a rounded square. From padding 43.75 and radius 56.25 the targets are
        // 74.375 and 5.625, giving a 51.25 px square with small corners.
        graphicsAnimation(
                mSmallPadding,
                mSmallPadding * 1.7f,
                mSmallRadius,
                mSmallRadius * 0.1f);
    }

    public void onTouchToEnd() {
        isPressed = false;
        isRecording = false;
        mEndTime = System.currentTimeMillis();
        // A release under 300 ms reports the elapsed milliseconds and restores the shape. The start
        // animation still finishes, but isPressed is false, so the ring never starts.
        if ((mEndTime - mStartTime) < mLongClickTime) {
            recoveryGraphics();
            if (null != onClickListener) {
                onClickListener.onNoMinRecord(mEndTime - mStartTime);
            }
        } else {
            // 录制结束 复原大小
            recoveryGraphics();
            // At max time, the progress end listener has already restored the shape and reported
            // the finish, so nothing more happens here.
            if (!isMaxTime) {
                // Play time is read before cancel(), which fires the end listener; isPressed is
                // already false there, so that listener does nothing. The time is cut to whole
                // seconds, so 2999 ms counts as 2 s against mMinTime.
                long playTime = mProgressAni.getCurrentPlayTime();
                mProgressAni.cancel();

                if (null != mProgressAni) {
                    long now = playTime / 1000;
                    if (now < mMinTime) {
                        if (null != onClickListener) {
                            onClickListener.onNoMinRecord(mMinTime);
                        }
                        return;
                    }
                }

                Logger.d(TAG, "上滑取消isCancel=" + isCancel);
                if (!isCancel) {
                    if (null != onClickListener) {
                        onClickListener.onRecordFinishedListener();
                    }
                }

            }
        }
    }

    // 恢复图形大小
    private void recoveryGraphics() {
        // Animates from the current values rather than the shrunken targets, so a release in the
        // middle of the shrink reverses smoothly from wherever it stopped.
        graphicsAnimation(
                mSmallPadding,
                mInitSmallPadding,
                mSmallRadius,
                mInitSmallRadius);
    }

    // 录制过程中, 图形缩放变化
    private void graphicsAnimation(float fromPadding, float toPadding, float fromRadius, float toRadius) {
        // Padding and radius run together for mAnimDuration, and each frame invalidates the view.
        AnimatorSet animSet = new AnimatorSet();

        ValueAnimator paddingAnim = getPaddingAnim(fromPadding, toPadding);
        ValueAnimator radiusAnim = getRadiusAnim(fromRadius, toRadius);

        animSet.playTogether(paddingAnim, radiusAnim);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isRecording = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                synchronized (mEventLock) {
                    // The ring starts only if the button is still pressed when the shape change
                    // finishes. A release within those 500 ms leaves it idle.
                    if (isPressed) {
                        isRecording = true;
                        // Reset here because the same animator and flag serve every recording.
                        isMaxTime = false;
                        startProgressAnimation();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void startProgressAnimation() {
        if (!mNeedProgress ) return;

        // Listeners are removed first because the animator is reused. Without this, each recording
        // would add another set, and callbacks would fire once for each earlier recording.
        mProgressAni.removeAllUpdateListeners();
        mProgressAni.removeAllListeners();
        mProgressAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mProgressAni.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                synchronized (mEventLock) {
                    // Still pressed at the end means the full duration elapsed, because every
                    // cancel path clears isPressed first. The recording is therefore closed here
                    // as max time.
                    if (isPressed) {
                        recoveryGraphics();
                        isPressed = false;
                        isMaxTime = true;
                        mCurrentProgress = 0;
                        invalidate();

                        if (!isCancel && null != onClickListener) {
                            onClickListener.onRecordFinishedListener();
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mProgressAni.start();
    }


    /**********************************************
     ************** Animation  Util ***************
     **********************************************/

    private ValueAnimator getRadiusAnim(float variantStart, float variantEnd) {
        ValueAnimator anim = ValueAnimator.ofFloat(variantStart, variantEnd);
        anim.setDuration(mAnimDuration);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSmallRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        return anim;
    }

    private ValueAnimator getPaddingAnim(float variantStart, float variantEnd) {
        ValueAnimator anim = ValueAnimator.ofFloat(variantStart, variantEnd);
        anim.setDuration(mAnimDuration);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSmallPadding = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        return anim;
    }

    public void setMaxTime(long time) {
        // time is in milliseconds. mTime keeps whole seconds, so 10500 becomes 10 while the
        // animator runs the full 10500 ms.
        mTime = (int) (time / 1000);
        mProgressAni.setDuration(time);
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onNoMinRecord gets the elapsed milliseconds for a release under mLongClickTime. It gets
     * mMinTime when the recorded whole seconds fall short of it.
     */
    public interface OnClickListener {
        void onStartClick();
        void onNoMinRecord(long shortTime);
        void onRecordCancel();
        void onRecordFinishedListener();
    }

    public void setNeedProgress(boolean needProgress) {
        // With false, the shape still shrinks and restores, but the ring never sweeps and no
        // max-time end is reported.
        this.mNeedProgress = needProgress;
    }
}
