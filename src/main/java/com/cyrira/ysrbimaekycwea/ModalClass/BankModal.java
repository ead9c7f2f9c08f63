/*
 * Holds a bank's id and name as two strings, with plain getters and setters and no validation.
 */
package com.cyrira.ysrbimaekycwea.ModalClass;

public class BankModal {
    private String id;
    private String bankname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
