/*
 * Holds a rice card's holder name, card number and survey status as strings; the status is kept as
 * raw text, so comparing it is left to the caller.
 */
package com.cyrira.ysrbimaekycwea.ModalClass;

public class ListOfRiceCardsModal {
    private String name;
    private String ricecardnum;
    private String survey_Status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRicecardnum() {
        return ricecardnum;
    }

    public void setRicecardnum(String ricecardnum) {
        this.ricecardnum = ricecardnum;
    }

    public String getSurvey_Status() {
        return survey_Status;
    }

    public void setSurvey_Status(String survey_Status) {
        this.survey_Status = survey_Status;
    }
}
