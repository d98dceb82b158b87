// Stands in for MPAndroidChart's PieDataSet: the slices, their colours and how their text shows.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet {
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private final List<PieEntry> values;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private ValuePosition valuePosition = ValuePosition.INSIDE_SLICE;
    private int valueLineColor = Color.BLACK;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 13f;

    /**
     * The label argument is dropped here. MPAndroidChart keeps it as the data set's label.
     */
    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
    }

    public List<PieEntry> getValues() {
        return values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    // Colours repeat when there are more slices than colours.
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /**
     * The X and Y value positions share one field here, so whichever setter is called last decides
     * for both. MPAndroidChart keeps the two positions apart, one for entry labels and one for
     * values.
     */
    public void setXValuePosition(ValuePosition position) {
        valuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        valuePosition = position;
    }

    public ValuePosition getValuePosition() {
        return valuePosition;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float sp) {
        valueTextSize = sp;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

}
