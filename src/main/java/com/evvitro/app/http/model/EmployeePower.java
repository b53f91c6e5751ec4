package com.evvitro.app.http.model;

/**
 * One power of the employee; its value names a home section ("差旅预定", "医疗健康", "用车").
 */
public class EmployeePower {
    private String value;

    public String getValue() {
        return value;
    }
}
