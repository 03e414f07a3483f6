/*
 * Holds two string identifiers, pathologicalId and patientId, with plain getters and setters; both
 * stay null until set, and nothing here checks them.
 */
package com.beldavio.patient.entity.response;

public class AddPatientStepResultEntity {
    private String pathologicalId;
    private String patientId;

    public String getPathologicalId() {
        return pathologicalId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPathologicalId(String pathologicalId) {
        this.pathologicalId = pathologicalId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
