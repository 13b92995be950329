package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of school/getBanner: the banners of the discovery page.
 */
public class BannerModel {
    private List<BannerList> data;

    public List<BannerList> getData() {
        return data;
    }
}
