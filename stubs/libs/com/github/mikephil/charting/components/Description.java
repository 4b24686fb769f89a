package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description, written from the app's callers. It carries no text,
 * so the stand-in chart has nothing to draw for it; only the on/off switch is kept.
 */
public class Description extends ComponentBase {
}
