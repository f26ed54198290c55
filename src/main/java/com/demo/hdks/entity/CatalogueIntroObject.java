/*
 * Parcelable data holder for one catalogue section entry: video, PDF, attachment and image file
 * details, plus watch progress. Every field is a String and has a getter and a setter. Parcel
 * writing and reading move the seventeen fields in one fixed order. getPercent is the only getter
 * that swaps in a default value.
 */
package com.demo.hdks.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.demo.hdks.utils.CommonUtil;

/**
 * 章节Item
 *
 */

public class CatalogueIntroObject implements Parcelable {

    private String name;
    private String id;
    private String title;
    private String mp4filename;
    private String pid;
    private String mainfileurl;
    private String pdffileimg;
    private String courseid;
    private String mp4fileurl;
    private String pdffilename;
    private String pdffileurl;
    private String attfileurl;
    private String listimg;
    /**
     * Progress text; getPercent substitutes a default when it is empty, and setPercent lets
     * callers update it after loading.
     */
    private String percent;
    private String num;
    private String viewduration;
    private String menuid;

    public String getMenuid() {
        return menuid;
    }

    public String getViewduration() {
        return viewduration;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getNum() {
        return num;
    }

    public String getAttfileurl() {
        return attfileurl;
    }

    /**
     * Returns "0%" whenever CommonUtil.isEmpty accepts the stored value, so display code always
     * gets a percentage string; any other value is returned exactly as stored.
     */
    public String getPercent() {
        return CommonUtil.isEmpty(percent) ? "0%" : percent;
    }

    public String getListimg() {
        return listimg;
    }

    public String getMainfileurl() {
        return mainfileurl;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMp4filename() {
        return mp4filename;
    }

    public String getPid() {
        return pid;
    }

    public String getPdffileimg() {
        return pdffileimg;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getMp4fileurl() {
        return mp4fileurl;
    }

    public String getPdffilename() {
        return pdffilename;
    }

    public String getPdffileurl() {
        return pdffileurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMp4filename(String mp4filename) {
        this.mp4filename = mp4filename;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setMainfileurl(String mainfileurl) {
        this.mainfileurl = mainfileurl;
    }

    public void setPdffileimg(String pdffileimg) {
        this.pdffileimg = pdffileimg;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setMp4fileurl(String mp4fileurl) {
        this.mp4fileurl = mp4fileurl;
    }

    public void setPdffilename(String pdffilename) {
        this.pdffilename = pdffilename;
    }

    public void setPdffileurl(String pdffileurl) {
        this.pdffileurl = pdffileurl;
    }

    public void setAttfileurl(String attfileurl) {
        this.attfileurl = attfileurl;
    }

    public void setListimg(String listimg) {
        this.listimg = listimg;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setViewduration(String viewduration) {
        this.viewduration = viewduration;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    /**
     * Empty constructor for building an entry field by field through the setters; every field
     * stays null until it is set.
     */
    public CatalogueIntroObject() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, name first and menuid last;
     * adding, removing or reordering a field on one side only would shift every later value into
     * the wrong field.
     */
    protected CatalogueIntroObject(Parcel in) {
        name = in.readString();
        id = in.readString();
        title = in.readString();
        mp4filename = in.readString();
        pid = in.readString();
        mainfileurl = in.readString();
        pdffileimg = in.readString();
        courseid = in.readString();
        mp4fileurl = in.readString();
        pdffilename = in.readString();
        pdffileurl = in.readString();
        attfileurl = in.readString();
        listimg = in.readString();
        percent = in.readString();
        num = in.readString();
        viewduration = in.readString();
        menuid = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild
     * instances; it delegates to the Parcel constructor.
     */
    public static final Creator<CatalogueIntroObject> CREATOR = new Creator<CatalogueIntroObject>() {
        @Override
        public CatalogueIntroObject createFromParcel(Parcel in) {
            return new CatalogueIntroObject(in);
        }

        @Override
        public CatalogueIntroObject[] newArray(int size) {
            // Returns an array of nulls with the requested size, as Parcelable requires for typed
            // arrays.
            return new CatalogueIntroObject[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(mp4filename);
        dest.writeString(pid);
        dest.writeString(mainfileurl);
        dest.writeString(pdffileimg);
        dest.writeString(courseid);
        dest.writeString(mp4fileurl);
        dest.writeString(pdffilename);
        dest.writeString(pdffileurl);
        dest.writeString(attfileurl);
        dest.writeString(listimg);
        dest.writeString(percent);
        dest.writeString(num);
        dest.writeString(viewduration);
        dest.writeString(menuid);
    }
}
