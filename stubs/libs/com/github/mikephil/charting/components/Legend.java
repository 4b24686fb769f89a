package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend, written from the app's callers. The stand-in chart draws
 * no legend; only the on/off switch is kept.
 */
public class Legend extends ComponentBase {
}
