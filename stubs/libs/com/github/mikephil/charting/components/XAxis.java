package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis, written from the app's callers: the horizontal axis, drawn
 * above or below the plot.
 */
public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
