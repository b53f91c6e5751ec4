/*
 * Holds one visa record with a getter and setter per field, used both to show a visa and as the
 * body when one is saved.
 */
package com.evvitro.app.http.model.mine;

/**
 * One visa of the employee. entEnFirstName is the English surname and entEnName the given name;
 * sex is 1 for 男 and 2 for 女; entryTimes is the text "一次" or "多次".
 */
public class VisaBean {

    /**
     * A boxed Long whose setter also takes a Long, so it can be null for a visa that is not yet
     * saved and can be cleared back to null.
     */
    private Long id;
    private String entName;
    /**
     * The names come as the Chinese full name plus separate English surname and given name.
     */
    private String entEnFirstName;
    private String entEnName;
    private String passportNum;
    private String destination;
    /**
     * validDate, birthday, issueDate and effectDate are all text; nothing here parses or checks
     * them.
     */
    private String validDate;
    /**
     * A primitive int, so a missing sex arrives as 0, which is neither of the two codes above.
     */
    private int sex;
    private String national;
    private String birthday;
    private String issueDate;
    private String effectDate;
    /**
     * Holds text, not a count, so it must be compared against the exact strings.
     */
    private String entryTimes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getEntEnFirstName() {
        return entEnFirstName;
    }

    public void setEntEnFirstName(String entEnFirstName) {
        this.entEnFirstName = entEnFirstName;
    }

    public String getEntEnName() {
        return entEnName;
    }

    public void setEntEnName(String entEnName) {
        this.entEnName = entEnName;
    }

    public String getPassportNum() {
        return passportNum;
    }

    public void setPassportNum(String passportNum) {
        this.passportNum = passportNum;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNational() {
        return national;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public String getEntryTimes() {
        return entryTimes;
    }

    public void setEntryTimes(String entryTimes) {
        this.entryTimes = entryTimes;
    }
}
