/*
 * Holds the name, token, mobile and employee number of the login answer; with only getters, Gson
 * fills the fields from the JSON.
 */
package com.evvitro.app.http.model;

/**
 * The employee that user/login returns.
 */
public class User {

    private String name;
    private String token;
    private String mobile;
    private String employeeNo;

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }
}
