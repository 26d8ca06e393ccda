/*
 * LitePal-persisted pair of an int code and a text value wea, reached only through getters and
 * setters. A code that was never set reads as 0.
 */
package com.prinevio.tianq.entity;

import org.litepal.crud.LitePalSupport;

public class WeatherinfoBean extends LitePalSupport {


    private int code;
    private String wea;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getWea() {
        return wea;
    }

    public void setWea(String wea) {
        this.wea = wea;
    }


}
