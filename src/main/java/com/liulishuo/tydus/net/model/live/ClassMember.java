package com.liulishuo.tydus.net.model.live;

import com.liulishuo.tydus.net.model.classgroup.Member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The members of a class, cached per class with the etag of the answer they came from.
 */
public class ClassMember implements Serializable {
    private String etag = "";
    private String classId = "";
    private List<Member> members = new ArrayList<>();

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }
}
