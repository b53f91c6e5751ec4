/*
 * Holds one drug record of an archive and links it to that archive through basicsId, which has a
 * setter but no getter.
 */
package com.evvitro.app.http.model.mine;

/**
 * One drug taken by the person of a health archive: name, condition, days, times a day and dose.
 */
public class HealthyDrugBean {

    private Long id;
    private Long basicsId;
    private String title;
    private String cure;
    /**
     * The boxed fields start null, but setDay and setNumber take int, so once set they always hold
     * a number. For example, day 7 with number 3 reads as three times a day for seven days.
     */
    private Integer day;
    private Integer number;
    /**
     * The dose is free text, not a number, so units stay whatever was typed.
     */
    private String quantity;

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBasicsId(long basicsId) {
        this.basicsId = basicsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCure() {
        return cure;
    }

    public void setCure(String cure) {
        this.cure = cure;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
