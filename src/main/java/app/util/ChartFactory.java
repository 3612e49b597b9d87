package app.util;

import android.content.Context;
import android.graphics.Color;

import org.achartengine.GraphicalView;

/**
 * Builds a present/absent pie chart view.
 */
public class ChartFactory {
    public Context context;
    public static final int PRIMARY_COLOR = Color.parseColor("#17b9ce");

    public static final String TAG = ChartFactory.class.getName();

    public ChartFactory(Context context) {
        this.context = context;
    }

    /**
     * Values are truncated, so 3.9 is shown and plotted as 3.
     */
    public final m.a.b.a_2 buildPieData(double present, double absent) {
        m.a.b.a_2 series = new m.a.b.a_2("Chart");

        // Convert to whole numbers
        int present1 = (int) present;
        int absent1 = (int) absent;

        String[] titles = new String[]{"Present(" + present1 + ")", "Absent(" + absent1 + ")"};
        series.a(titles[0], present1);
        series.a(titles[1], absent1);

        return series;
    }

    /**
     * Colors line up by order with the series: present is green, absent is red.
     */
    public final m.a.c.a_2 buildRenderer(boolean showLabel) {
        // Define colors for charts
        int[] colors = new int[]{Color.GREEN, Color.RED};

        m.a.c.a_2 renderer = new m.a.c.a_2();

        for (int color : colors) {
            m.a.c.b_2 r = new m.a.c.b_2();

            // Set color for chart
            r.a(color);
            renderer.a(r);
        }

        renderer.e(showLabel);
        renderer.b(false);
        renderer.a(18f);
        renderer.b(Color.BLACK);

        renderer.d(false);
        renderer.g(false);
        renderer.c(false);
        renderer.f(false);
        renderer.a(true);

        return renderer;
    }

    /**
     * total is unused; the slice proportions come from present and absent alone.
     */
    public GraphicalView createChartView(double total, double present, double absent, boolean showLabel) {
        // Define the chart
        m.a.b.a_2 series = this.buildPieData(present, absent);

        // Define ui for chart
        m.a.c.a_2 renderer = this.buildRenderer(showLabel);

        return m.a.a_2.a(this.context, series, renderer);
    }
}
