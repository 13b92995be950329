package com.sydedor.commonschool.model;

/**
 * A class the user belongs to, as the profile screen lists it: its school and class name.
 */
public class MyClass {
    private String school_name;
    private String class_name;

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
