/*
 * Parcelable carrier for values passed to and from web content: user, token, random key, menu,
 * chapter and section ids, and an exam title. Setters exist only for some fields; code, modelid
 * and examTitle can be set only by the Parcel constructor or by reflection. sectionid, chapterName
 * and chapterid have setters but no getters, so they are read back only by unparcelling.
 */
package com.demo.hdks.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * json数据
 *
 */
public class JsBridgeObject implements Parcelable{
    private String userid;
    private String menuid;
    private String token;
    private String randomKey;
    private String code;
    private String modelid;
    private String sectionid;
    private String chapterName;
    private String chapterid;

    /**
     * Readable through getExamTitle, but assigned only when the object is rebuilt from a Parcel.
     */
    private String examTitle;

    public String getExamTitle() {
        return examTitle;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getUserid() {
        return userid;
    }

    public String getMenuid() {
        return menuid;
    }

    public String getToken() {
        return token;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public String getCode() {
        return code;
    }

    public String getModelid() {
        return modelid;
    }

   @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(menuid);
        dest.writeString(token);
        dest.writeString(randomKey);
        dest.writeString(code);
        dest.writeString(modelid);
        dest.writeString(sectionid);
        dest.writeString(chapterName);
        dest.writeString(chapterid);
        dest.writeString(examTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Starts with every field null; callers fill the settable ones before parcelling.
     */
    public JsBridgeObject(){

    }

    /**
     * Mirror of writeToParcel, reading userid first and examTitle last.
     */
    protected JsBridgeObject(Parcel in) {
        userid = in.readString();
        menuid = in.readString();
        token = in.readString();
        randomKey = in.readString();
        code = in.readString();
        modelid = in.readString();
        sectionid = in.readString();
        chapterName = in.readString();
        chapterid = in.readString();
        examTitle = in.readString();
    }

    /**
     * Required by Android to rebuild the object from a Parcel, for example when it is passed in an
     * Intent extra.
     */
    public static final Creator<JsBridgeObject> CREATOR = new Creator<JsBridgeObject>() {
        @Override
        public JsBridgeObject createFromParcel(Parcel in) {
            return new JsBridgeObject(in);
        }

        @Override
        public JsBridgeObject[] newArray(int size) {
            return new JsBridgeObject[size];
        }
    };

}
