/*
 * Request body with setters only. One instance is built per call, holding just the fields that
 * request needs, and is then handed to the JSON converter. Every value is a string, including
 * page, star and the durations, except answerList, which carries the answers of a paper.
 */
package com.demo.hdks.entity;

import java.util.ArrayList;

/**
 * 请求参数: the body of every JSON request; fields left null are not sent.
 */
public class RequestObject {

    private String id;
    private String userid;
    private String token;
    /**
     * Field names become the JSON keys as written, so the capital K in randomKey and every other
     * spelling here are part of what is sent.
     */
    private String randomKey;
    private String pushid;
    private String page;
    private String pagesize;
    private String courseid;
    private String accountid;
    private String couremenuid;
    private String content;
    private String star;
    private String totalduration;
    private String viewduration;
    private String modelid;
    private String code;
    /**
     * The answer rows go as a nested JSON array of AnswerListObject fields.
     */
    private ArrayList<AnswerListObject> answerList;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setCouremenuid(String couremenuid) {
        this.couremenuid = couremenuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setTotalduration(String totalduration) {
        this.totalduration = totalduration;
    }

    public void setViewduration(String viewduration) {
        this.viewduration = viewduration;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAnswerList(ArrayList<AnswerListObject> answerList) {
        this.answerList = answerList;
    }
}
