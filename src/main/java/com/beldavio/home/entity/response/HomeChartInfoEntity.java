/*
 * Carries two lists of chart statistics: circular-chart entries with a count, a percentage string
 * and a period label, and line-chart points with a date string and a count. Every field is private
 * with a plain getter and setter and no validation or logic. Lists stay null until their setter
 * runs.
 */
package com.beldavio.home.entity.response;

import java.util.List;

public class HomeChartInfoEntity {


    /**
     * Null until setCircularStatisticalChartVOS runs; the getter returns this same list object, so
     * changes made through it show up here.
     */
    private List<CircularStatisticalChartVOSBean> circularStatisticalChartVOS;
    private List<LineChartStatisticsVOSBean> lineChartStatisticsVOS;

    public List<CircularStatisticalChartVOSBean> getCircularStatisticalChartVOS() {
        return circularStatisticalChartVOS;
    }

    public List<LineChartStatisticsVOSBean> getLineChartStatisticsVOS() {
        return lineChartStatisticsVOS;
    }

    public void setCircularStatisticalChartVOS(List<CircularStatisticalChartVOSBean> circularStatisticalChartVOS) {
        this.circularStatisticalChartVOS = circularStatisticalChartVOS;
    }

    public void setLineChartStatisticsVOS(List<LineChartStatisticsVOSBean> lineChartStatisticsVOS) {
        this.lineChartStatisticsVOS = lineChartStatisticsVOS;
    }

    public static class CircularStatisticalChartVOSBean {

        private int num;
        /**
         * Kept as a String, so no numeric range or format is enforced on it.
         */
        private String percentage;
        private String periods;

        public int getNum() {
            return num;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getPeriods() {
            return periods;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }
    }

    public static class LineChartStatisticsVOSBean {

        /**
         * Stored exactly as given; no parsing or date format is applied.
         */
        private String date;
        /**
         * Primitive, so it reads 0 when never set.
         */
        private int num;

        public String getDate() {
            return date;
        }

        public int getNum() {
            return num;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
