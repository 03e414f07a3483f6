/*
 * Carries the treatment-plan part of a patient record: surgery (operation id, name and date),
 * medication (drug ids, cycle, date and a list of drug entries) and radiotherapy (cycle and date),
 * along with a pathologicalId. Every field is a plain value with a getter and setter and no
 * validation or defaults, so any field the caller leaves unset stays null.
 */
package com.beldavio.patient.entity.request;

import com.beldavio.patient.entity.response.DrugsListEntity;

import java.util.List;

public class PatientTreatmentPlanInfoDTO {
    /**
     * drugIds is a single String beside medicationDTOList, and the class never derives one from
     * the other, so a caller that fills both must keep them consistent itself.
     */
    private String drugIds;
    private String medicationCycle;
    /**
     * Reuses the parcelable drug entry type from DrugsListEntity, so entries taken from a drug
     * list can be placed here without conversion.
     */
    private List<DrugsListEntity.DrugsListBean> medicationDTOList;
    /**
     * Dates and cycles are plain strings throughout, and no format is checked here.
     */
    private String medicationDate;
    private String operationDate;
    private String operationId;
    private String operationName;
    /**
     * Nothing here requires pathologicalId to be set before the object is used.
     */
    private String pathologicalId;
    private String radiotherapyCycle;
    private String radiotherapyDate;
    public String getDrugIds() {
        return drugIds;
    }

    public String getMedicationCycle() {
        return medicationCycle;
    }

    public List<DrugsListEntity.DrugsListBean> getMedicationDTOList() {
        return medicationDTOList;
    }

    public String getMedicationDate() {
        return medicationDate;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getPathologicalId() {
        return pathologicalId;
    }

    public String getRadiotherapyCycle() {
        return radiotherapyCycle;
    }

    public String getRadiotherapyDate() {
        return radiotherapyDate;
    }

    public void setDrugIds(String drugIds) {
        this.drugIds = drugIds;
    }

    public void setMedicationCycle(String medicationCycle) {
        this.medicationCycle = medicationCycle;
    }

    /**
     * Keeps the caller's list reference as given, and null is accepted.
     */
    public void setMedicationDTOList(List<DrugsListEntity.DrugsListBean> medicationDTOList) {
        this.medicationDTOList = medicationDTOList;
    }

    public void setMedicationDate(String medicationDate) {
        this.medicationDate = medicationDate;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setPathologicalId(String pathologicalId) {
        this.pathologicalId = pathologicalId;
    }

    public void setRadiotherapyCycle(String radiotherapyCycle) {
        this.radiotherapyCycle = radiotherapyCycle;
    }

    public void setRadiotherapyDate(String radiotherapyDate) {
        this.radiotherapyDate = radiotherapyDate;
    }
}
