/*
 * Holds a patient's pathological record as plain mutable fields: the patient and disease it
 * belongs to, a confirmation date, a stage type, clinical and tumour stage choices, a pathological
 * classification, and two separate gene lists. Four of the choices (clinical stage, disease,
 * pathological classification, tumour stage) are kept as an id plus a display name. Every setter
 * stores its value without checks, and every getter returns it as stored, so an id and its name
 * can disagree if only one of them is set. The two nested gene types are small id/name pairs that
 * fill the two lists.
 */
package com.beldavio.patient.entity.request;

import java.util.List;

public class PatientPathologicalInfoDTOV1  {
    private String clinicalStageId;
    private String clinicalStageName;
    /**
     * The confirmation date is kept as a String, and no date format is parsed or enforced here.
     */
    private String confirmDate;
    private String diseaseId;
    private String diseaseName;
    /**
     * Stays null until setFirstGeneDTOList is called, so readers must allow for a missing list as
     * well as an empty one.
     */
    private List<FirstGeneDTOListDTO> firstGeneDTOList;
    private String pathologicalClassificationId;
    private String pathologicalClassificationName;
    private String patientId;
    private List<SecondGeneDTOListDTO> secondGeneDTOList;
    /**
     * stageType is a free string, and nothing here ties it to either the clinical or the tumour
     * stage pair.
     */
    private String stageType;
    private String tumorStageId;
    private String tumorStageName;
    public String getClinicalStageId() {
        return clinicalStageId;
    }

    public String getClinicalStageName() {
        return clinicalStageName;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public List<FirstGeneDTOListDTO> getFirstGeneDTOList() {
        return firstGeneDTOList;
    }

    public String getPathologicalClassificationId() {
        return pathologicalClassificationId;
    }

    public String getPathologicalClassificationName() {
        return pathologicalClassificationName;
    }

    public String getPatientId() {
        return patientId;
    }

    public List<SecondGeneDTOListDTO> getSecondGeneDTOList() {
        return secondGeneDTOList;
    }

    public String getStageType() {
        return stageType;
    }

    public String getTumorStageId() {
        return tumorStageId;
    }

    public String getTumorStageName() {
        return tumorStageName;
    }

    public void setClinicalStageId(String clinicalStageId) {
        this.clinicalStageId = clinicalStageId;
    }

    public void setClinicalStageName(String clinicalStageName) {
        this.clinicalStageName = clinicalStageName;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through getFirstGeneDTOList.
     */
    public void setFirstGeneDTOList(List<FirstGeneDTOListDTO> firstGeneDTOList) {
        this.firstGeneDTOList = firstGeneDTOList;
    }

    public void setPathologicalClassificationId(String pathologicalClassificationId) {
        this.pathologicalClassificationId = pathologicalClassificationId;
    }

    public void setPathologicalClassificationName(String pathologicalClassificationName) {
        this.pathologicalClassificationName = pathologicalClassificationName;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * Same handling as the first gene list: the reference is kept as passed, and null is accepted.
     */
    public void setSecondGeneDTOList(List<SecondGeneDTOListDTO> secondGeneDTOList) {
        this.secondGeneDTOList = secondGeneDTOList;
    }

    public void setStageType(String stageType) {
        this.stageType = stageType;
    }

    public void setTumorStageId(String tumorStageId) {
        this.tumorStageId = tumorStageId;
    }

    public void setTumorStageName(String tumorStageName) {
        this.tumorStageName = tumorStageName;
    }

    /**
     * Only a two-argument constructor is declared, so Java gives this type no no-argument
     * constructor, and every instance starts with both values given, though they may be null.
     */
    public static class SecondGeneDTOListDTO {
        private String secondGeneId;
        private String secondGeneName;

        public SecondGeneDTOListDTO(String secondGeneId, String secondGeneName) {
            this.secondGeneId = secondGeneId;
            this.secondGeneName = secondGeneName;
        }

        public String getSecondGeneId() {
            return secondGeneId;
        }

        public String getSecondGeneName() {
            return secondGeneName;
        }

        public void setSecondGeneId(String secondGeneId) {
            this.secondGeneId = secondGeneId;
        }

        public void setSecondGeneName(String secondGeneName) {
            this.secondGeneName = secondGeneName;
        }
    }

    /**
     * Same id/name shape as SecondGeneDTOListDTO, but a distinct type, so an entry meant for one
     * list cannot be added to the other without a compile error.
     */
    public static class FirstGeneDTOListDTO {
        private String firstGeneId;
        private String firstGeneName;

        public FirstGeneDTOListDTO(String firstGeneId, String firstGeneName) {
            this.firstGeneId = firstGeneId;
            this.firstGeneName = firstGeneName;
        }

        public String getFirstGeneId() {
            return firstGeneId;
        }

        public String getFirstGeneName() {
            return firstGeneName;
        }

        public void setFirstGeneId(String firstGeneId) {
            this.firstGeneId = firstGeneId;
        }

        public void setFirstGeneName(String firstGeneName) {
            this.firstGeneName = firstGeneName;
        }
    }
}
