/*
 * Pairs a training class's introduction with one course record into a single container; both
 * getters may return null.
 */
package com.demo.hdks.entity;

/**
 * 培训班信息Object
 *
 */
public class ClassIntroObject {

    private ClassInfoObject introduce;
    private ClassCourseObject courseR;

    public ClassInfoObject getIntroduce() {
        return introduce;
    }

    public ClassCourseObject getCourseR() {
        return courseR;
    }
}
