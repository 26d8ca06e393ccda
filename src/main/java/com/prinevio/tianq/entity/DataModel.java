/*
 * LitePal-persisted record that pairs an image string with a title.
 */
package com.prinevio.tianq.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {

    public String image;
    public String title;
}
