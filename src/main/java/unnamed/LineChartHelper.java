/*
 * Styles MPAndroidChart LineChart views and binds score data to them. bindChartData first resets
 * the chart through applyChartDefaults. It then either swaps the values of an existing first
 * dataset or builds a new filled line dataset with a fixed Y maximum of 27. Finally it labels each
 * whole X index with the finish date of the StatisticDataDTO at the same index in the item list.
 * applyAxisStyle is a separate style for a dark background that bindChartData does not call.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.beldavio.base.base.BaseApplication;
import com.beldavio.mycommon.entity.response.StatisticDataDTO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no state; every method is static and acts only on the chart it is given.
 */
public class LineChartHelper {

    /**
     * Sorts the given list in place by ascending Y and returns that same list, so callers that
     * need the original order must pass a copy; for example, Y values 3, 1, 2 come back as 1, 2,
     * 3.
     */
    private static List<Entry> sortEntriesByY(List<Entry> entries) {
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry entry, Entry t1) {
                if (entry.getY() > t1.getY()) {
                    return 1;
                } else if (entry.getY() == t1.getY()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return entries;
    }

    /**
     * Applies a dark-background style: white labels, a translucent white X grid, no right axis,
     * legend or scaling, and a left axis starting at 0. It returns the same chart so calls can be
     * chained.
     */
    public static LineChart applyAxisStyle(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("暂无数据");
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // A negative extra offset narrows the left padding, and the left axis X offset of 30 below
        // also moves the Y labels.
        chart.setExtraLeftOffset(-15f);
        XAxis xAxis = chart.getXAxis();//X轴线样式
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0xFFFFFFFF);
        xAxis.setTextSize(12);
        xAxis.setGridColor(Color.parseColor("#30FFFFFF"));
        // Negative label offsets here and on the Y axis pull labels toward the plot area instead
        // of away from it.
        xAxis.setYOffset(-12f);

        YAxis axisLeft = chart.getAxisLeft();//Y轴线样式
        axisLeft.setDrawAxisLine(false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        axisLeft.setTextColor(Color.WHITE);
        axisLeft.setTextSize(12);
        axisLeft.setXOffset(30f);
        axisLeft.setYOffset(-3f);

        axisLeft.setAxisMinimum(0f);

        // Redraws the chart so the new style shows without waiting for a data change.
        chart.invalidate();
        return chart;
    }



    /**
     * Resets the viewport and selection, then applies the light theme, gestures, legend and axis
     * settings. bindChartData calls it on every bind, so any settings changed between binds are
     * overwritten here.
     */
    public static void applyChartDefaults(final LineChart mLineChart) {
        // Clears any earlier zoom or drag, so each bind starts from the full view.
        mLineChart.fitScreen();
        mLineChart.highlightValues(null);//clean last selected top center
        final DecimalFormat mFormat = new DecimalFormat("#,###.##");

        mLineChart.setNoDataText("暂无数据");// 图标空数据时提示语
        mLineChart.setNoDataTextColor(Color.parseColor("#3F6FFF")); // 提示语颜色
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setBorderColor(Color.parseColor("#ff0000"));//图表框的颜色
        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        // enable dragging
        mLineChart.setDragEnabled(true);
        // Every scaling route (pinch, per-axis and double tap) is switched off while dragging
        // stays on, so the only gesture left is panning across the window that bindChartData
        // limits with setVisibleXRangeMaximum.
        mLineChart.setScaleEnabled(false);//禁用缩放
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setDoubleTapToZoomEnabled(false);//禁用双击缩放
        mLineChart.setDragDecelerationEnabled(true);
        mLineChart.setDrawBorders(false);
        mLineChart.setExtraOffsets(16f, 16f, 16f, 24f);//LineChart上下左右的偏移

        mLineChart.getDescription().setEnabled(false); // 描述
        mLineChart.setHardwareAccelerationEnabled(true);
        mLineChart.setDragDecelerationEnabled(true);
        /************************************************* LEGEND 设置 ************************************************************************/
        Legend legend = mLineChart.getLegend();
        // Form NONE draws no colour key beside the legend text.
        legend.setForm(Legend.LegendForm.NONE); // 样式
        legend.setTextSize(12f); // 字体大小
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        /************************************************* LEGEND 设置 ************************************************************************/

        XAxis xl = mLineChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        // A granularity of 1 keeps X labels on whole indices, which is what the index lookup in
        // the X formatter of bindChartData expects.
        xl.setGranularity(1f);
        xl.setDrawGridLines(false);
        xl.setGridLineWidth(0.5f);
        xl.setAxisLineColor(Color.parseColor("#ededed"));
        xl.setTextSize(12f);
        xl.setTextColor(Color.parseColor("#999999"));
        // The minimum of -0.5 leaves half a step before the point at index 0, mirrored by the +0.5
        // that bindChartData adds to the maximum.
        xl.setAxisMinimum(-0.5f);
        mLineChart.getXAxis().setLabelCount(7);
        mLineChart.getXAxis().setDrawAxisLine(false);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularity(1f);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.parseColor("#ededed"));
        // The Y axis starts at -1, so points at 0 sit one unit above the bottom edge; the fill
        // formatter in bindChartData fills down to this minimum.
        leftAxis.setAxisMinimum(-1f);
        leftAxis.setTextSize(12f);
        // With the range -1 to 27 from bindChartData, 28 steps of 1 allow up to 29 labels, one per
        // whole score; false leaves the count unforced.
        leftAxis.setLabelCount(29, false);
        leftAxis.setSpaceTop(3f);
        leftAxis.setTextColor(Color.parseColor("#999999"));
        mLineChart.getAxisRight().setEnabled(false);

        // Animates the line drawing along X over 400 ms on every call, including rebinds.
        mLineChart.animateX(400);


    }

    /**
     * Binds entries, where item i of itemList labels X value i. If either list is null or empty,
     * it returns after the defaults are reset, so a chart bound earlier keeps its old data and X
     * formatter.
     */
    public static void bindChartData(final LineChart chart, List<Entry> values, final List<StatisticDataDTO> itemList) {
        // The defaults run first because they reset the viewport and axis settings that the lines
        // below partly override, such as the label count.
        applyChartDefaults(chart);
        if (values == null || values.size() == 0 || itemList == null || itemList.size() == 0)
            return;
        // An existing first dataset is reused and only its values swapped; the Y formatter and
        // maximum set on first bind stay as they were.
        if (chart.getData() != null && chart
                .getData().getDataSetCount() > 0) {
            // The cast holds when this method created the first dataset, since only LineDataSets
            // are added.
            LineDataSet set1 = (LineDataSet) chart.getData()
                    .getDataSetByIndex(0);
            set1.setValues(values);
            // Both notifications are needed: the first recomputes the data's min and max, and the
            // second recomputes the chart's axes from them.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            final LineDataSet dataSet = new LineDataSet(values, "");
            dataSet.setColors(new int[]{Color.parseColor("#3F6FFF")});
            dataSet.setDrawValues(false); // 不绘制点上的数值
            dataSet.setHighlightEnabled(false);// 不启用高亮
            dataSet.setValueTextSize(14f);
            dataSet.setFormLineWidth(1f);
            dataSet.setFormSize(15f);
            dataSet.setDrawCircleHole(true);
            dataSet.setLineWidth(1.5f);
            dataSet.setCircleRadius(4f);
            // A white circle of radius 4 around a blue hole of radius 3 draws a one-unit white
            // ring around each point.
            dataSet.setCircleColors(new int[]{Color.parseColor("#ffffff")});
            dataSet.setCircleHoleColor(Color.parseColor("#3F6FFF"));
            dataSet.setCircleHoleRadius(3f);
            dataSet.setMode(LineDataSet.Mode.LINEAR);


            dataSet.setDrawVerticalHighlightIndicator(true);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.enableDashedHighlightLine(10f, 5f, 10f);
            dataSet.setHighLightColor(Color.parseColor("#979797"));

            dataSet.setDrawFilled(true);
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Setting the hole radius affects every point of the dataset, not just the
                    // selected one, and nothing here restores it.
                    dataSet.setCircleHoleRadius(0f);
                }

                @Override
                public void onNothingSelected() {

                }
            });
            dataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The axis minimum is read at draw time, so the fill reaches down to -1 set by
                    // applyChartDefaults instead of stopping at zero.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // A drawable fill is used from API 18 up; older versions get a translucent blue colour
            // instead.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.mycommon_line_chart_fill);
                dataSet.setFillDrawable(drawable);
            } else {
                dataSet.setFillColor(Color.parseColor("#333F6FFF"));
            }

            //创建多个数据集合一个LineData表示一行图
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet); // add the data sets

            //初始化一条线
            LineData data = new LineData(dataSets);
            chart.getXAxis().setDrawLabels(true);

            chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v) {
                    // The cast truncates toward zero, so 12.7 shows as "12分" and the minimum -1
                    // shows as "-1分".
                    return (int) v + "分";
                }
            });


            // The entries are copied so the in-place sort cannot reorder values, which the dataset
            // holds.
            List<Entry> newList = new ArrayList<>();
            for (Entry entry : values) {
                newList.add(entry);
            }
            List<Entry> sortList = sortEntriesByY(newList);
            float minY = 0;
            if (sortList.size() > 0) {
                minY = sortList.get(0).getY();
            }
            float maxY = 0;
            if (sortList.size() > 0) {
                maxY = sortList.get(sortList.size() - 1).getY();
            }
            int diffY = 27;
            // The Y maximum is fixed at 27 whatever the data, so together with the minimum of -1
            // the axis always spans 28 units.
            chart.getAxisLeft().setAxisMaximum(diffY);


            // set data
            chart.setData(data);
            chart.invalidate();
        }
        // Set on every bind, so the X labels read the list of this call.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // The cast truncates toward zero, so positions from -0.99 to 0.99 all map to index
                // 0; indices outside the list get an empty label.
                int index = (int) v;
                if (itemList.size() == 0) {
                    return "";
                } else {
                    if (index >= itemList.size() || index < 0) {
                        return "";
                    } else {
                        StatisticDataDTO temp = (StatisticDataDTO) itemList.get(index);
                        return temp.getFinishDate();
                    }

                }
            }
        });
        // At least 3 index steps are kept: 2 items give width 3, so the axis runs from -0.5 to 3.5
        // with blank labels in the empty slots, while 10 items give width 9 and a maximum of 9.5.
        int width = itemList.size() <= 3 ? 3 : itemList.size() - 1;
        chart.getXAxis().setAxisMaximum(width + 0.5f);
        // Three labels replace the 7 set in applyChartDefaults.
        chart.getXAxis().setLabelCount(3);
        // At most 3.6 units are visible at once; even the smallest axis spans 4 units (-0.5 to
        // 3.5), so every bound chart can be dragged a little and longer lists need dragging to
        // reach later dates.
        chart.setVisibleXRangeMaximum(3.6f);

    }
}
