/*
 * LitePal-backed record of six public string fields, persisted under the field names exactly as
 * spelled, such as coetent and daar.
 */
package com.prinevio.tianq.entity;

import org.litepal.crud.LitePalSupport;

public class LyModel extends LitePalSupport {
    public String title;
    public String coetent;
    public String daar;
    public String image;
    public String type;
    public String miaoshu;
}
