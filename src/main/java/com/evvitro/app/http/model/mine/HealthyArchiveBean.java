/*
 * Holds one archive as Gson reads and writes it: who it belongs to (id, name, relation, sex, birth
 * time), height and weight, yes-or-no answers kept as strings, and menstrual data. Each field has
 * a getter and setter, and callers fill a record through the setters before sending it.
 */
package com.evvitro.app.http.model.mine;

/**
 * One health archive (the employee or a family member): the basics and the personal health data.
 * Every field is boxed, so an update sends only the fields it sets.
 */
public class HealthyArchiveBean {

    /**
     * Stays null for an archive the server has not yet saved; setId takes a primitive long, so
     * once set the id cannot go back to null through the setter.
     */
    private Long id;
    private String name;
    private String relation;
    private String sex;
    /**
     * A date kept as text; nothing here parses or checks its format.
     */
    private String birthTime;
    private Integer stature;
    private Integer weight;
    private String marriage;
    /**
     * These answers are strings, not booleans, so each is sent as exactly the text set and must be
     * compared as text.
     */
    private String hasAllergy;
    private String hasChild;
    private String hasWithChild;
    private String lastMenstruationTime;
    /**
     * Period length and period days are separate Integers; either stays null when the form does
     * not set it, for example for an archive whose form has no menstrual section.
     */
    private Integer avgMenstruationPeriod;
    private Integer avgMenstruationDay;

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public Integer getStature() {
        return stature;
    }

    public void setStature(Integer stature) {
        this.stature = stature;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getHasAllergy() {
        return hasAllergy;
    }

    public void setHasAllergy(String hasAllergy) {
        this.hasAllergy = hasAllergy;
    }

    public String getHasChild() {
        return hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public String getHasWithChild() {
        return hasWithChild;
    }

    public void setHasWithChild(String hasWithChild) {
        this.hasWithChild = hasWithChild;
    }

    public String getLastMenstruationTime() {
        return lastMenstruationTime;
    }

    public void setLastMenstruationTime(String lastMenstruationTime) {
        this.lastMenstruationTime = lastMenstruationTime;
    }

    public Integer getAvgMenstruationPeriod() {
        return avgMenstruationPeriod;
    }

    public void setAvgMenstruationPeriod(Integer avgMenstruationPeriod) {
        this.avgMenstruationPeriod = avgMenstruationPeriod;
    }

    public Integer getAvgMenstruationDay() {
        return avgMenstruationDay;
    }

    public void setAvgMenstruationDay(Integer avgMenstruationDay) {
        this.avgMenstruationDay = avgMenstruationDay;
    }
}
