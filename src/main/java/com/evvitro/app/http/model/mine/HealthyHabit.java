/*
 * Holds the habit answers of one archive as six strings, with a getter and setter for each, and
 * links them to the archive through a write-only basicsId.
 */
package com.evvitro.app.http.model.mine;

/**
 * The living habits of one health archive; the values are the option texts shown.
 */
public class HealthyHabit {

    /**
     * Has a setter but no getter, so it only serves to name the archive in the request.
     */
    private Long basicsId;
    /**
     * Each answer holds the text of the chosen option, so any check against a value has to use the
     * exact string, and a changed option wording gives a different stored value.
     */
    private String smoking;
    private String drink;
    private String hasEatNormal;
    private String hasSleepNormal;
    private String hasPooNormal;
    private String hasTakeDrug;

    public void setBasicsId(long basicsId) {
        this.basicsId = basicsId;
    }

    public String getSmoking() {
        return smoking;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public String getDrink() {
        return drink;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public String getHasEatNormal() {
        return hasEatNormal;
    }

    public void setHasEatNormal(String hasEatNormal) {
        this.hasEatNormal = hasEatNormal;
    }

    public String getHasSleepNormal() {
        return hasSleepNormal;
    }

    public void setHasSleepNormal(String hasSleepNormal) {
        this.hasSleepNormal = hasSleepNormal;
    }

    public String getHasPooNormal() {
        return hasPooNormal;
    }

    public void setHasPooNormal(String hasPooNormal) {
        this.hasPooNormal = hasPooNormal;
    }

    public String getHasTakeDrug() {
        return hasTakeDrug;
    }

    public void setHasTakeDrug(String hasTakeDrug) {
        this.hasTakeDrug = hasTakeDrug;
    }
}
