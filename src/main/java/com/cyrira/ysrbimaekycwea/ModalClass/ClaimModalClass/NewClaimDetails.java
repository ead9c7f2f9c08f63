/*
 * Carries one claim record as strings: Aadhaar, incident date and type, mandal, nominee, policy
 * holder name, secretariat code, village secretariat and seam_Name. Each field has a plain getter
 * and setter except seam_Name, which has only a getter and which nothing in this class assigns. No
 * field is parsed or checked here.
 */
package com.cyrira.ysrbimaekycwea.ModalClass.ClaimModalClass;

public class NewClaimDetails {
    private String aaddar_No;
    /**
     * Stored as raw text; no date format is parsed or enforced.
     */
    private String incidentDate;
    private String incidentType;
    private String mandal_Name;
    private String nomineee_Name;
    private String pl_Name;
    private String sECRETARIAT_CODE;
    private String villsec_Name;
    private String seam_Name;

    public String getAaddar_No() {
        return aaddar_No;
    }

    public void setAaddar_No(String aaddar_No) {
        this.aaddar_No = aaddar_No;
    }

    public String getIncidentDate() {
        return incidentDate;
    }

    public void setIncidentDate(String incidentDate) {
        this.incidentDate = incidentDate;
    }

    public String getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(String incidentType) {
        this.incidentType = incidentType;
    }

    public String getMandal_Name() {
        return mandal_Name;
    }

    public void setMandal_Name(String mandal_Name) {
        this.mandal_Name = mandal_Name;
    }

    public String getNomineee_Name() {
        return nomineee_Name;
    }

    public void setNomineee_Name(String nomineee_Name) {
        this.nomineee_Name = nomineee_Name;
    }

    public String getPl_Name() {
        return pl_Name;
    }

    public void setPl_Name(String pl_Name) {
        this.pl_Name = pl_Name;
    }

    public String getSECRETARIAT_CODE() {
        return sECRETARIAT_CODE;
    }

    public void setSECRETARIAT_CODE(String sECRETARIAT_CODE) {
        this.sECRETARIAT_CODE = sECRETARIAT_CODE;
    }

    public String getVillsec_Name() {
        return villsec_Name;
    }

    public void setVillsec_Name(String villsec_Name) {
        this.villsec_Name = villsec_Name;
    }

    /**
     * The only accessor for seam_Name; no setter exists in this class.
     */
    public String getSeam_Name() {
        return seam_Name;
    }
}
