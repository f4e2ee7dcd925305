/*
 * Serializable Ads specialization whose payload wraps a list of UserKlass items; the nested Data
 * holds that list behind a plain getter and setter.
 */
package com.liulishuo.tydus.center.block.ads.model;

import com.liulishuo.tydus.net.model.classgroup.UserKlass;

import java.io.Serializable;
import java.util.List;

public class AdsClassgroupSet extends Ads<AdsClassgroupSet.Data> implements Serializable{


    public  static class Data implements Serializable{

        private List<UserKlass> klasses;

        public List<UserKlass> getKlasses() {
            return klasses;
        }

        public void setKlasses(List<UserKlass> klasses) {
            this.klasses = klasses;
        }
    }
}
