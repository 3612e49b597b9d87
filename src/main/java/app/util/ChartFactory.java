/*
 * Builds an AChartEngine pie chart view of present against absent counts. buildPieData makes a
 * two-slice series, buildRenderer gives one colour per slice, and createChartView joins them
 * through the library's ChartFactory. That library class shares this class's name, which is why
 * the call is fully qualified. createChart only delegates to createChartView.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ChartFactory {
    public Context context;
    public static final int PRIMARY_COLOR = Color.parseColor("#17b9ce");

    public static final String TAG = ChartFactory.class.getName();

    public ChartFactory(Context context) {
        this.context = context;
    }

    /**
     * Values are truncated, not rounded, so 12.9 present gives a slice of 12 labelled
     * "Present(12)".
     */
    public final CategorySeries buildPieData(double present, double absent) {
        CategorySeries series = new CategorySeries("Chart");

        // Convert to whole numbers
        int present1 = (int) present;
        int absent1 = (int) absent;

        String[] titles = new String[]{"Present(" + present1 + ")", "Absent(" + absent1 + ")"};
        series.add(titles[0], present1);
        series.add(titles[1], absent1);

        return series;
    }

    public final DefaultRenderer buildRenderer(boolean showLabel) {
        // Define colors for charts
        int[] colors = new int[]{Color.GREEN, Color.RED};

        DefaultRenderer renderer = new DefaultRenderer();

        // Series renderers are matched to slices by index, so green colours the first (present)
        // slice and red the second (absent).
        for (int color : colors) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();

            // Set color for chart
            r.setColor(color);
            renderer.addSeriesRenderer(r);
        }

        renderer.setShowLabels(showLabel);
        renderer.setShowLegend(false);
        renderer.setLabelsTextSize(18f);
        renderer.setLabelsColor(Color.BLACK);

        // All touch interaction is turned off, and setInScroll(true) marks the chart as placed
        // inside a scrolling container.
        renderer.setZoomButtonsVisible(false);
        renderer.setZoomEnabled(false);
        renderer.setPanEnabled(false);
        renderer.setClickEnabled(false);
        renderer.setInScroll(true);

        return renderer;
    }

    public GraphicalView createChartView(double total, double present, double absent, boolean showLabel) {
        // Define the chart
        CategorySeries series = this.buildPieData(present, absent);

        // Define ui for chart
        DefaultRenderer renderer = this.buildRenderer(showLabel);

        return org.achartengine.ChartFactory.getPieChartView(this.context, series, renderer);
    }

    public GraphicalView createChart(double total, double present, double absent, boolean showLabel) {
        return createChartView(total, present, absent, showLabel);
    }
}
