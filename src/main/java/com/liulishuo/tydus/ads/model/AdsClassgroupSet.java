/*
 * Serializable ad model whose payload, the nested Data class, holds a list of UserKlass objects.
 * Data implements Serializable too, which Java serialization needs when a Data instance is
 * reachable from a serialized object.
 */
package com.liulishuo.tydus.ads.model;

import com.liulishuo.tydus.model.classgroup.UserKlass;

import java.io.Serializable;
import java.util.List;

/**
 * 多班级
 */
public class AdsClassgroupSet extends Ads<AdsClassgroupSet.Data> implements Serializable{

    public static class Data implements Serializable{
        private List<UserKlass> klasses;

        public List<UserKlass> getKlasses() {
            return klasses;
        }

        public void setKlasses(List<UserKlass> klasses) {
            this.klasses = klasses;
        }
    }
}
