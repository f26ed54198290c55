/*
 * Read-only response bean: it has getters only, so every field is filled by the JSON converter
 * from keys named like the fields. The options are six separate string fields, optiona to optionf,
 * rather than a list, and score stays a string.
 */
package com.demo.hdks.entity;

/**
 * 试题: a question of the paper, its stem and up to six options.
 */
public class TestSubjectObject {

    private String id;
    private String type;
    private String typename;
    private String score;
    private String stem;
    private String optiona;
    private String optionb;
    private String optionc;
    private String optiond;
    private String optione;
    private String optionf;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public String getScore() {
        return score;
    }

    public String getStem() {
        return stem;
    }

    public String getOptiona() {
        return optiona;
    }

    public String getOptionb() {
        return optionb;
    }

    public String getOptionc() {
        return optionc;
    }

    public String getOptiond() {
        return optiond;
    }

    public String getOptione() {
        return optione;
    }

    public String getOptionf() {
        return optionf;
    }
}
