package unnamed

/** The patient list's adapter, under the name the patient tab's pages use. */
typealias PatientAdapter = com.beldavio.patient.adapter.PatientAdapter
