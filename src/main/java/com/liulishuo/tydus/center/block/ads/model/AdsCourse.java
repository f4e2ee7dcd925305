package com.liulishuo.tydus.center.block.ads.model;

import java.io.Serializable;

/**
 * Ad whose payload names one course.
 */
public class AdsCourse extends Ads<AdsCourse.Data> implements Serializable {

    public static class Data implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
