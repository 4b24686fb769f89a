package cn.bravalin.collapsecalendar.models;

/**
 * One week row's part in the collapse: told the progress (0 week, 1 month) on each step and the
 * end state when the collapse or expansion is over.
 */
public abstract class AbstractViewHolder {

    public void animate(float progress) {
        onAnimate(progress);
    }

    protected abstract void onAnimate(float progress);

    public abstract void onFinish(boolean isMonthExpand);
}
