/*
 * Mutable bean in which every field, score included, is a string, carried unchanged in
 * RequestObject's answerList without any number conversion.
 */
package com.demo.hdks.entity;

/**
 * 答案: one stored answer row, sent with the paper.
 */
public class AnswerListObject {

    private String type;
    private String id;
    private String score;
    private String answer;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
