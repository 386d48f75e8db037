/*
 * Plain mutable holder for a chart line's label, unit, line width and dash length, with unchecked
 * getters and setters. Until they are set, the floats are 0 and the strings are null.
 */
package app.chart.model;

public class ChartSeries {
    private String label;
    private String unit;
    private float lineWidth;
    private float dashLength;

    public String getLabel() {
        return this.label;
    }

    public String getUnit() {
        return this.unit;
    }

    public float getLineWidth() {
        return this.lineWidth;
    }

    public float getDashLength() {
        return this.dashLength;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDashLength(float dashLength) {
        this.dashLength = dashLength;
    }
}
