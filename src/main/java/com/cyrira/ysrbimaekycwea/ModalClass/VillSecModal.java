/*
 * Holds a village secretariat's id and name as two strings behind plain getters and setters, with
 * no checks.
 */
package com.cyrira.ysrbimaekycwea.ModalClass;

public class VillSecModal {
    private String id;
    private String villsecname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVillsecname() {
        return villsecname;
    }

    public void setVillsecname(String villsecname) {
        this.villsecname = villsecname;
    }
}
