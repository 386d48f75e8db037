/*
 * Two ways a line can be drawn: full or dotted.
 */
package app.chart.style;

public enum LineStyle {
    DrawFullLine,
    DrawDottedLine;
}
