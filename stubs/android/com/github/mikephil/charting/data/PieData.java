// Stands in for MPAndroidChart's PieData: the one data set a PieChart draws.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueTextSize(float sp) {
        dataSet.setValueTextSize(sp);
    }

    public void setValueTextColor(int color) {
        dataSet.setValueTextColor(color);
    }

}
