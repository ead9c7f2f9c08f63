/*
 * Holds a district's id and name plus two separate bank district codes, all as strings with plain
 * accessors.
 */
package com.cyrira.ysrbimaekycwea.ModalClass;

public class DistrictModal {
    private String id;
    private String disname;
    /**
     * bank_distcode and bank_distcodenew are independent fields, and setting one never changes the
     * other.
     */
    private String bank_distcode;
    private String bank_distcodenew;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisname() {
        return disname;
    }

    public void setDisname(String disname) {
        this.disname = disname;
    }

    public String getBank_distcode() {
        return bank_distcode;
    }

    public void setBank_distcode(String bank_distcode) {
        this.bank_distcode = bank_distcode;
    }

    public String getBank_distcodenew() {
        return bank_distcodenew;
    }

    public void setBank_distcodenew(String bank_distcodenew) {
        this.bank_distcodenew = bank_distcodenew;
    }
}
