/*
 * Carries one finish date as an unparsed string through a plain getter and setter, with no format
 * check.
 */
package com.beldavio.mycommon.entity.response;

/**
 * 一次测评的统计数据，折线图的 X 轴显示它的完成日期
 */
public class StatisticDataDTO {

    private String finishDate;

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }
}
