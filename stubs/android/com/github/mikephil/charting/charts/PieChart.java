// Stands in for MPAndroidChart's PieChart: draws the data set's slices as arcs proportional to
// their values in the set's colours, starting at the top, with an optional hole, each slice's
// label and value (inside or outside the slice) and a legend row.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.Locale;

public class PieChart extends View {
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private float transparentCircleRadius = 55f;
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    // Percent of the pie's radius.
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public Legend getLegend() {
        return legend;
    }

    private float px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When there is no data this stub draws nothing, whereas MPAndroidChart's Chart draws its
        // no-data text ("No chart data available." unless it is changed).
        if (data == null)
            return;
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry e : set.getValues())
            total += Math.abs(e.getValue());
        if (total <= 0)
            return;
        boolean outside = set.getValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float textSize = px(set.getValueTextSize());
        float cx = getWidth() / 2f, cy = (getHeight() - (legend.isEnabled() ? textSize * 2 : 0)) / 2f;
        float r = Math.min(cx, cy) * (outside ? 0.7f : 0.95f);
        // Slices are drawn as a ring around the hole, so a transparent hole shows what is behind.
        float inner = drawHole ? r * holeRadius / 100f : 0;
        float m = (r + inner) / 2;
        box.set(cx - m, cy - m, cx + m, cy + m);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r - inner);
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, false, paint);
            angle += sweep;
        }
        if (drawHole && transparentCircleRadius > holeRadius) {
            float outer = r * transparentCircleRadius / 100f;
            paint.setColor(transparentCircleColor);
            paint.setAlpha(100);
            paint.setStrokeWidth(outer - inner);
            canvas.drawCircle(cx, cy, (outer + inner) / 2, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }

        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            String value = usePercentValues
                    ? String.format(Locale.US, "%.1f %%", Math.abs(e.getValue()) / total * 100f)
                    : String.format(Locale.US, "%.1f", e.getValue());
            // Each slice's label and value are drawn as one string in the value text colour.
            // MPAndroidChart draws entry labels apart from the values, in their own entry-label
            // colour, which is white by default.
            String text = e.getLabel() == null || e.getLabel().isEmpty() ? value : e.getLabel() + " " + value;
            float at = outside ? r * 1.25f : (drawHole ? r * (1 + holeRadius / 100f) / 2 : r * 0.6f);
            float x = cx + (float) Math.cos(mid) * at, y = cy + (float) Math.sin(mid) * at;
            if (outside) {
                paint.setColor(set.getValueLineColor());
                canvas.drawLine(cx + (float) Math.cos(mid) * r, cy + (float) Math.sin(mid) * r, x, y, paint);
            }
            paint.setColor(set.getValueTextColor());
            canvas.drawText(text, x, y, paint);
        }

        paint.setTextAlign(Paint.Align.LEFT);
        if (legend.isEnabled()) {
            float x = 0, y = getHeight() - textSize;
            for (int i = 0; i < set.getEntryCount(); i++) {
                String label = set.getEntryForIndex(i).getLabel();
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, y - textSize * 0.8f, x + textSize * 0.8f, y, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(label == null ? "" : label, x + textSize, y, paint);
                x += textSize * 2 + paint.measureText(label == null ? "" : label);
            }
        }
    }
}
