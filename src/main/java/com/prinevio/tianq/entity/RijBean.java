/*
 * LitePal-persisted record with public id, content, lat, name and pic fields; lat is stored as a
 * String rather than a number.
 */
package com.prinevio.tianq.entity;

import org.litepal.crud.LitePalSupport;

public class RijBean extends LitePalSupport {
    public Long id;
    public String content;
    public String lat;
    public String name;
    public String pic;
}
