/*
 * Wraps a list of drug entries under records, reusing DrugsListEntity.DrugsListBean; the list is
 * null until set.
 */
package com.beldavio.patient.entity.response;

import java.util.List;

public class DrugsSearchListEntity {

    private List<DrugsListEntity.DrugsListBean> records;

    public List<DrugsListEntity.DrugsListBean> getRecords() {
        return records;
    }

    public void setRecords(List<DrugsListEntity.DrugsListBean> records) {
        this.records = records;
    }

}
