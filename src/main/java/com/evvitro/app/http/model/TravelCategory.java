package com.evvitro.app.http.model;

/**
 * A travel article category, as travelCategory/list answers it: one tab of the travel screen.
 */
public class TravelCategory {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
