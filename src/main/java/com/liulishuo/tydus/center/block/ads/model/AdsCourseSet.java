/*
 * Ads specialization whose payload is a nested Data object carrying a list of AdsCourse.Data
 * entries, exposed through a plain getter and setter.
 */
package com.liulishuo.tydus.center.block.ads.model;

import java.io.Serializable;
import java.util.List;

public class AdsCourseSet extends Ads<AdsCourseSet.Data> implements Serializable{


    public static class Data{
        private List<AdsCourse.Data> courses;

        public List<AdsCourse.Data> getCourses() {
            return courses;
        }

        public void setCourses(List<AdsCourse.Data> courses) {
            this.courses = courses;
        }
    }


}
