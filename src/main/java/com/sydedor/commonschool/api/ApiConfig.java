/*
 * Holds the app's server endpoints as static strings built once when the class initializes. The
 * API base is SensitiveOperation.serverUrl() plus "api.php/". The SSO, universal entrance, push,
 * scan and link-lesson addresses come from byte arrays returned by SensitiveOperation helpers;
 * each is turned into a String and the array is then passed to clearBytes. The final fields are
 * computed during class initialization, so the setters change only the non-final field they write.
 * getEntrances decrypts and parses the entrance list kept in preferences, and caches it until the
 * stored value changes.
 */
package com.sydedor.commonschool.api;

import com.google.gson.Gson;
import com.sydedor.commonschool.EducationApplication;
import com.sydedor.commonschool.model.Entrance;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.AesUtils;
import com.sydedor.commonschool.util.PreferenceUtil;

import java.util.List;

public class ApiConfig {
    private static final String TAG = ApiConfig.class.getSimpleName();
    /**
     * Static fields initialize in textual order, so baseUrl must stay above the URL constants that
     * use it as a prefix.
     */
    private static String baseUrl = SensitiveOperation.serverUrl() + "api.php/";
    /**
     * Each URL here is concatenated once at class load, and a later setBaseUrl call leaves it
     * unchanged. For example, accountUrl is serverUrl() followed by "api.php/ACCOUNT".
     */
    public final static String accountUrl = baseUrl + "ACCOUNT";
    public final static String homeworkDetailUrl = baseUrl + "Homework/ApiGetHomeworkDetail";
    public final static String homeworkListUrl = baseUrl + "Homework/ApiGetHomeworkList/homework_id/2";

    public final static String subjectUrl = baseUrl + "Common/ApiGetSubject";
    public final static String personDetailUrl = baseUrl + "account/ApiGetPersonDetail";
    /**
     * Its starting value is the name that CommonFragment's get2 and post look for; they replace it
     * with the URL stored under UDO_BASEURL_SP.
     */
    public static String udoBaseUrl = "udobaseurl";
    public static String linkLessonBase = "linklesson";
    /**
     * linkLessonBase must stay declared above this line. If it were declared later, it would still
     * be null here and getBytes would throw.
     */
    public static final String linkLessonUrl = decodeString(linkLessonBase.getBytes());
    public static final String ssoServerUrl = getSsoServerUrl();
    public static final String universalEntranceUrl = getUniversalEntranceUrl();

    public static final String pushUrl = getPushUrl();

    public static final String scanUrl = getScanUrl();

    /**
     * These aliases copy the values as they were at class load, so they do not follow
     * setLinkLessonBase or setBaseUrl.
     */
    public static final String SSO_BASE_URL = ssoServerUrl;
    public static final String ssoBase = ssoServerUrl;
    public static final String UNIVERSAL_ENTRANCE_HOST = universalEntranceUrl;
    public static final String UNIVERSAL_URL = universalEntranceUrl;
    public static final String LINK_LESSON_BASE_URL = linkLessonBase;
    public static final String BASE_URL = baseUrl;

    public static void setLinkLessonBase(String linkLessonBase) {
        ApiConfig.linkLessonBase = linkLessonBase;
    }

    /**
     * The switch value matches no case, so the method returns the default 18.
     */
    public static int getChannelVersionCode() {
        int channel = 18;
        // the build's channel is fixed to "official"
        switch ("official") {
            case "taobao":
                channel = 22;
                break;
            case "360":
                channel = 20;
                break;
            case "huawei":
                channel = 23;
                break;
            case "sogou":
                channel = 24;
                break;
            case "hiapk":
                channel = 21;
                break;
        }
        return channel;
    }

    /**
     * Unlike baseUrl, this returns serverUrl() without the "api.php/" suffix.
     */
    public static String getUdoDownloadBaseUrl() {
        return SensitiveOperation.serverUrl();
    }

    public static void setBaseUrl(String baseUrl) {
        ApiConfig.baseUrl = baseUrl;
    }

    public static void setUdoBaseUrl(String udoBaseUrl) {
        ApiConfig.udoBaseUrl = udoBaseUrl;
    }
    /**
     * Cached parse result shared by all callers. getEntrances replaces it whenever the preference
     * text differs from storedEntrances.
     */
    private static List<Entrance> entrances;
    /** The stored (encrypted) entrances the cached list was read from: a new sign-in stores others. */
    private static String storedEntrances;

    public static List<Entrance> getEntrances() {
        String stored = PreferenceUtil.getString(EducationApplication.getContext(), "entrances", "");
        // The cache is reused only when it is non-empty and the stored text is unchanged, so an
        // empty list is decrypted and parsed again on every call. On the first call
        // storedEntrances is null, the equals check fails and the list is loaded.
        if (entrances != null && entrances.size() != 0 && stored.equals(storedEntrances)) {
            return entrances;
        }
        // The stored text is recorded before parsing so the next call can compare against it.
        storedEntrances = stored;
        String entranceJson = AesUtils.decrypt(stored, "ENTRANCE_AES_KEY");
        Gson gson = new Gson();
        entrances = gson.fromJson(entranceJson, new EntranceListType().getType());
        return entrances;
    }

    /**
     * Passes the bytes with 2 to getServerReadComment, then clears the input array.
     * String.getBytes returns a fresh array, so the linkLessonBase string itself is not affected.
     */
    private static String decodeString(byte[] baseData) {
        byte[] results = SensitiveOperation.getServerReadComment(baseData, 2);
        SensitiveOperation.clearBytes(baseData);
        String result = new String(results);
        SensitiveOperation.clearBytes(results);
        return result;
    }

    /**
     * This getter and the three below share one shape: fetch bytes, build a String from them, then
     * pass the array to clearBytes. The String already holds its own copy of the bytes at that
     * point.
     */
    private static String getSsoServerUrl() {
        byte[] results = SensitiveOperation.getSsoServer(2);
        String result = new String(results);
        SensitiveOperation.clearBytes(results);
        return result;
    }

    private static String getUniversalEntranceUrl() {
        byte[] results = SensitiveOperation.getServerUniversalEntrance(2);
        String result = new String(results);
        SensitiveOperation.clearBytes(results);
        return result;
    }

    private static String getPushUrl() {
        byte[] results = SensitiveOperation.getTuisongAddress(2);
        String result = new String(results);
        SensitiveOperation.clearBytes(results);
        return result;
    }

    private static String getScanUrl() {
        byte[] results = SensitiveOperation.getSaomaAddress(2);
        String result = new String(results);
        SensitiveOperation.clearBytes(results);
        return result;
    }
}
