/*
 * Response bean: total and star are read-only strings filled by the JSON converter. cms also has a
 * setter, so callers can replace the list.
 */
package com.demo.hdks.entity;

import java.util.ArrayList;

/**
 * 课程评价: one page of comments (cms) with the course's comment count and average star.
 */
public class ClassEvaluateObject {

    private String total;
    private String star;
    private ArrayList<EvaluateObject> cms;

    public String getTotal() {
        return total;
    }

    public String getStar() {
        return star;
    }

    public ArrayList<EvaluateObject> getCms() {
        return cms;
    }

    public void setCms(ArrayList<EvaluateObject> cms) {
        this.cms = cms;
    }
}
