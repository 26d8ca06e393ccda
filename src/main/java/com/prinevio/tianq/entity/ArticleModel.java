/*
 * Serializable holder for an article's title, description, image and link, so it can be passed
 * wherever a Serializable value is required.
 */
package com.prinevio.tianq.entity;

import java.io.Serializable;

/**
* @decription   文章实体类
*/
public class ArticleModel implements Serializable {



    public String title;
    public String des;
    public String url;
    public String img1;

    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }

    /**
     * Leaves des null, so anything that shows the description must handle a missing value.
     */
    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }
}
