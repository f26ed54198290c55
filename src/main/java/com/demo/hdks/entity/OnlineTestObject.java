/*
 * Read-only holder for an online exam: duration, total, code and type strings, plus nine question
 * lists. Each list groups one question kind (single choice, multiple choice, judgement,
 * completion, drawing, calculation, short answer, discussion, image identification) as
 * TestSubjectObject entries. No list is created here, so any getter may return null.
 */
package com.demo.hdks.entity;

import java.util.ArrayList;

/**
 * 考试数据
 *
 */
public class OnlineTestObject {

    /**
     * Duration and total are kept as strings; callers must parse them before doing arithmetic.
     */
    private String duration;
    private String total;
    private String code;
    private String type;
    /**
     * Each list getter returns the same stored list object, so a caller's changes show in this
     * object.
     */
    private ArrayList<TestSubjectObject> questionidentifyimages;
    private ArrayList<TestSubjectObject> questionjudge;
    private ArrayList<TestSubjectObject> questioncompletion;
    private ArrayList<TestSubjectObject> questiondrawing;
    private ArrayList<TestSubjectObject> questioncalculation;
    private ArrayList<TestSubjectObject> questionshortanswer;
    private ArrayList<TestSubjectObject> questiondiscuss;
    private ArrayList<TestSubjectObject> questionmultiple;
    private ArrayList<TestSubjectObject> questionsingle;

    public ArrayList<TestSubjectObject> getQuestionidentifyimages() {
        return questionidentifyimages;
    }

    public ArrayList<TestSubjectObject> getQuestionjudge() {
        return questionjudge;
    }

    public ArrayList<TestSubjectObject> getQuestioncompletion() {
        return questioncompletion;
    }

    public ArrayList<TestSubjectObject> getQuestiondrawing() {
        return questiondrawing;
    }

    public ArrayList<TestSubjectObject> getQuestioncalculation() {
        return questioncalculation;
    }

    public ArrayList<TestSubjectObject> getQuestionshortanswer() {
        return questionshortanswer;
    }

    public ArrayList<TestSubjectObject> getQuestiondiscuss() {
        return questiondiscuss;
    }

    public ArrayList<TestSubjectObject> getQuestionmultiple() {
        return questionmultiple;
    }

    public String getDuration() {
        return duration;
    }

    public String getTotal() {
        return total;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    /**
     * Single-choice questions.
     */
    public ArrayList<TestSubjectObject> getQuestionsingle() {
        return questionsingle;
    }

}
