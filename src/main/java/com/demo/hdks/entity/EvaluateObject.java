/*
 * Read-only holder for one user comment with its time, author image, name, content, course id and
 * star rating kept as strings.
 */
package com.demo.hdks.entity;

import com.demo.hdks.utils.CommonUtil;

/**
 * 评论Object
 *
 */
public class EvaluateObject {

    private String commenttime;
    private String img;
    private String name;
    private String id;
    private String accountid;
    private String content;
    private String courseid;
    private String star;

    public String getCommenttime() {
        return commenttime;
    }

    public String getAccountid() {
        return accountid;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        // Returns the placeholder "未命名" whenever CommonUtil.isEmpty accepts the stored name, so
        // the list always shows some author text.
        return CommonUtil.isEmpty(name) ? "未命名" : name;
    }

    public String getContent() {
        return content;
    }

    /**
     * Rating kept as a String; callers must parse it before any numeric use.
     */
    public String getStar() {
        return star;
    }

}
