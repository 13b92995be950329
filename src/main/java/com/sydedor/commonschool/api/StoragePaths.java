/*
 * Builds fixed folder paths under external storage once, at class load. Each path nests under
 * rootDir; for example, recordersDir is rootDir + "/Audios/recorders".
 */
package com.sydedor.commonschool.api;

import android.os.Environment;

public class StoragePaths {
    public static final String rootDir = Environment.getExternalStorageDirectory() + "/eduapp/student";
    public static final String audiosDir = rootDir + "/Audios";

    public static final String recordersDir = audiosDir + "/recorders";

    public static final String cacheDir = rootDir + "/cache";

    public static final String downloadDir = rootDir + "/download";

    public static final String resourceDir = rootDir + "/resource";
    
    public static final String moreDir = rootDir + "/more";
    
    public static final String imageDir = rootDir + "/image";
}
