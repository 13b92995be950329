package com.sydedor.commonschool.model;

/**
 * Reply of the class lookup by invite code or QR content: {code, msg, data: Data}. domainName is
 * the school's name, which is also the name of its entrance; apiBaseUrl and apiUdoUrl are the
 * entrance's servers.
 */
public class ClassInfo {
    private String code;
    private String msg;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String classId;
        private String className;
        private String teacherName;
        private String domainName;
        private String apiBaseUrl;
        private String apiUdoUrl;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getDomainName() {
            return domainName;
        }

        public String getApiBaseUrl() {
            return apiBaseUrl;
        }

        public String getApiUdoUrl() {
            return apiUdoUrl;
        }
    }
}
