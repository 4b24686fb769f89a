/*
 * A view holder whose animation and finish callbacks do nothing.
 */
package cn.bravalin.collapsecalendar.models;

public class StubViewHolder extends AbstractViewHolder {
    @Override
    protected void onAnimate(float progress) {

    }

    @Override
    public void onFinish(boolean isMonthExpand) {

    }
}
