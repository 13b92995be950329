package com.sydedor.commonschool.model;

import java.util.List;

/**
 * The profile an SSO login hands back, with the entrances of the user's schools.
 */
public class LoginSsoData {
    private int id;
    private String name;
    private String intro;
    private String gender;
    private String thumb;
    private String school;
    private String myClass;
    private String province;
    private String city;
    private String area;
    private String token;
    private List<Entrance> entrances;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getGender() {
        return gender;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSchool() {
        return school;
    }

    public String getMyClass() {
        return myClass;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getToken() {
        return token;
    }

    public List<Entrance> getEntrances() {
        return entrances;
    }
}
