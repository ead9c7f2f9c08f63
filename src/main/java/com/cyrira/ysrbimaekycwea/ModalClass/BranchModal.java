/*
 * Holds a branch's id and name as two strings behind plain getters and setters, with no checks on
 * either value.
 */
package com.cyrira.ysrbimaekycwea.ModalClass;

public class BranchModal {
    private String id;
    private String branchname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }
}
