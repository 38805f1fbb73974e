package cz.dalrodor.android.app.certmon.ui.view.chart;

/**
 * One segment of a FitChart: its value and the color of its arc.
 */
public class FitChartValue {

    private final float value;
    private final int color;

    public FitChartValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
