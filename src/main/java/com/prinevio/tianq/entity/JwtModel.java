/*
 * Plain mutable holder of five values: an int icnum and four strings, all supplied by the
 * constructor and exposed through getters and setters. It has no persistence base class and no
 * validation, so any string, including null, is stored exactly as given.
 */
package com.prinevio.tianq.entity;

public class JwtModel {

    private int icnum;
    private String timeweek;
    private String timedate;
    private String zgwd;
    private String zdwd;

    public int getIcnum() {
        return icnum;
    }

    public void setIcnum(int icnum) {
        this.icnum = icnum;
    }

    public String getTimeweek() {
        return timeweek;
    }

    public void setTimeweek(String timeweek) {
        this.timeweek = timeweek;
    }

    public String getTimedate() {
        return timedate;
    }

    public void setTimedate(String timedate) {
        this.timedate = timedate;
    }

    public String getZgwd() {
        return zgwd;
    }

    public void setZgwd(String zgwd) {
        this.zgwd = zgwd;
    }

    public String getZdwd() {
        return zdwd;
    }

    public void setZdwd(String zdwd) {
        this.zdwd = zdwd;
    }

    /**
     * This is the only constructor; with no no-arg form, every instance starts with all five
     * values supplied.
     */
    public JwtModel(int icnum, String timeweek, String timedate, String zgwd, String zdwd) {
        this.icnum = icnum;
        this.timeweek = timeweek;
        this.timedate = timedate;
        this.zgwd = zgwd;
        this.zdwd = zdwd;
    }


}
