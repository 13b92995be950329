package com.sydedor.commonschool.api;

import com.sydedor.commonschool.EducationApplication;
import com.sydedor.commonschool.util.PreferenceUtil;

/**
 * The school's own server as stored when the school was picked (ApiConfig.udoBaseUrl's value).
 */
public class ServerConfig {
    public static final String BASE_URL = PreferenceUtil.getString(EducationApplication.getContext(), "UDO_BASEURL_SP", "");
}
