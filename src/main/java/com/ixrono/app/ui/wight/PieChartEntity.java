package com.ixrono.app.ui.wight;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Puts a list of slices on a PieChart: slice colours in entry order, the text size and colour of
 * the slice texts, the colour of the lines leading to texts placed outside the slices.
 */
public class PieChartEntity {
    private PieChart chart;

    public PieChartEntity(PieChart chart, List<PieEntry> entries, int[] colors, float valueTextSize,
                          int valueTextColor, int valueLineColor, PieDataSet.ValuePosition position) {
        this.chart = chart;
        // The empty label gives the data set no name in the legend.
        PieDataSet dataSet = new PieDataSet(entries, "");
        // Colours go to entries in order and repeat when there are fewer colours than entries.
        dataSet.setColors(colors);
        dataSet.setValueTextSize(valueTextSize);
        dataSet.setValueTextColor(valueTextColor);
        dataSet.setValueLineColor(valueLineColor);
        // Names and values share one position. Value lines show only for texts outside the slices.
        dataSet.setXValuePosition(position);
        dataSet.setYValuePosition(position);
        chart.setData(new PieData(dataSet));
    }

    /**
     * Radii are percent of the pie's radius.
     */
    public void setHoleEnabled(int holeColor, float holeRadius, int transparentCircleColor, float transparentCircleRadius) {
        // The transparent circle shows as a ring only when its radius is larger than holeRadius.
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(holeColor);
        chart.setHoleRadius(holeRadius);
        chart.setTransparentCircleColor(transparentCircleColor);
        chart.setTransparentCircleRadius(transparentCircleRadius);
        chart.invalidate();
    }

    public void setLegendEnabled(boolean enabled) {
        chart.getLegend().setEnabled(enabled);
        chart.invalidate();
    }

    public void setPercentValues(boolean percent) {
        // When true, slices show their share of the total instead of raw values.
        chart.setUsePercentValues(percent);
        chart.invalidate();
    }
}
