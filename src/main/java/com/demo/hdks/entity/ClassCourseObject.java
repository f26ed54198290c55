/*
 * Read-only holder for one enrolled course record: main and attachment files, durations, progress,
 * end time and owning ids. Every value is a String with a plain getter. Nothing in the class
 * assigns the fields or supplies defaults, so any getter can return null.
 */
package com.demo.hdks.entity;

/**
 * 课程Object
 *
 */
public class ClassCourseObject {

    private String mainfilename;
    private String attfilename;
    private String attfileurl;
    private String endtime;
    private String courseid;
    private String totalduration;
    private String viewduration;
    private String img;
    private String attfiletype;
    private String percent;
    private String couremenuid;
    private String id;
    private String mainfileurl;
    private String accountid;
    private String mainfiletype;

    public String getImg() {
        return img;
    }

    public String getViewduration() {
        return viewduration;
    }

    public String getTotalduration() {
        return totalduration;
    }

    public String getMainfilename() {
        return mainfilename;
    }

    public String getMainfiletype() {
        return mainfiletype;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getMainfileurl() {
        return mainfileurl;
    }

    /**
     * Returned as stored, with no empty-value fallback like the catalogue classes have.
     */
    public String getPercent() {
        return percent;
    }

    public String getAttfilename() {
        return attfilename;
    }

    public String getAccountid() {
        return accountid;
    }

    public String getCouremenuid() {
        return couremenuid;
    }

    public String getAttfileurl() {
        return attfileurl;
    }

    public String getId() {
        return id;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getAttfiletype() {
        return attfiletype;
    }

}
