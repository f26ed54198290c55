/*
 * Read-only holder for one catalogue menu item: main and attachment file details, durations,
 * progress and its nested list of section entries. Nothing in the class assigns any field.
 * getViewid and getPercent return fallback strings when their value is empty.
 */
package com.demo.hdks.entity;

import com.demo.hdks.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 目录Item
 *
 */
public class CatalogueMuneObject {

    private String attfilename;
    private String attfiletype;
    private String attfileurl;
    private String name;
    private String totalduration;
    private String viewduration;
    private String peattfiletypercent;
    private String percent;
    private String id;
    private String viewid;
    private String mainfilename;
    private String mainfiletype;
    private String mainfileurl;

    /**
     * Child sections as CatalogueIntroObject entries; returned as the same list object, so changes
     * made by a caller show in this item.
     */
    private ArrayList<CatalogueIntroObject> sections;

    public String getViewduration() {
        return viewduration;
    }

    public String getViewid() {
        // Returns "-1" when CommonUtil.isEmpty accepts the stored id, so callers always get a
        // non-empty marker to compare against.
        return CommonUtil.isEmpty(viewid) ? "-1" : viewid;
    }

    public String getAttfileurl() {
        return attfileurl;
    }

    public String getAttfiletype() {
        return attfiletype;
    }

    public String getPeattfiletypercent() {
        return peattfiletypercent;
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

    public String getMainfileurl() {
        return mainfileurl;
    }

    public String getAttfilename() {
        return attfilename;
    }

    public String getPercent() {
        // Falls back to an empty string rather than "0%", unlike CatalogueIntroObject.getPercent.
        return CommonUtil.isEmpty(percent) ? "" : percent;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public ArrayList<CatalogueIntroObject> getSections() {
        return sections;
    }
}
