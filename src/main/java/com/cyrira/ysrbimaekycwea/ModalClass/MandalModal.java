/*
 * Holds a mandal's id and name as two strings, with plain getters and setters and no validation.
 */
package com.cyrira.ysrbimaekycwea.ModalClass;

public class MandalModal {
    private String id;
    private String mndname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMndname() {
        return mndname;
    }

    public void setMndname(String mndname) {
        this.mndname = mndname;
    }
}
