/*
 * Mutable bean for a single option, filled through setters. check is the only non-string field and
 * starts false, as a Java boolean does. score can be set but has no getter here.
 */
package com.demo.hdks.entity;

/**
 * 选项: one option of a question as a page shows it, its letter and whether it is checked.
 */
public class TestCheckObject {

    private String id;
    private String option;
    private String answer;
    /**
     * Plain boolean, so checked state is always either true or false and never missing.
     */
    private boolean check;
    private String score;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
