/*
 * LitePal-persisted record of nine public string fields; values such as score and renqi are kept
 * as text rather than numbers.
 */
package com.prinevio.tianq.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String biaoqian;
    public String sysId;
    public String image;
    public String huamian;
    public String renqi;
    public String yunyingshang;
    public String score;
    public String type;
    public String title;
}
