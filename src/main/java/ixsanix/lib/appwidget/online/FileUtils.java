/*
 * Computes a file's MD5 as an uppercase hex string and checks whether a path exists. getFileMD5
 * streams the file into the digest, then converts it with bytesToHexString. Each method returns
 * null or false instead of throwing.
 */
package ixsanix.lib.appwidget.online;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class FileUtils {
    public static final String TAG = "FileUtils";

    /**
     * Returns null for null or empty input. Each byte is masked to 0–255 and padded to two digits;
     * for example, 0x0A gives "a" and is written as "0a".
     */
    public static String bytesToHexString(byte[] md) {
        StringBuilder builder = new StringBuilder("");
        if (md == null || md.length <= 0) {
            return null;
        }
        for (int i = 0; i < md.length; i++) {
            int v = md[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                builder.append(0);
            }
            builder.append(hv);
        }
        return builder.toString();
    }

    /*
     ** 判断文件是否存在
     */
    public static boolean fileExist(String path) {
        // Any exception, such as the NullPointerException that new File(null) throws, is turned
        // into false.
        boolean isfile = false;
        try {
            isfile = new File(path).exists();
            return isfile;
        } catch (Exception e) {
            return isfile;
        }
    }

    public static String getFileMD5(File file) {
        long timeStart = System.currentTimeMillis();
        // Directories and missing files return null before any reading.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream inputStream = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            inputStream = new FileInputStream(file);
            // Only the len bytes actually read are passed to the digest, so a short final chunk is
            // hashed correctly.
            while ((len = inputStream.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            String md5 = bytesToHexString(digest.digest());
            if (md5 != null) {
                Log.d(TAG, "getFileMD5:usetime=" + (System.currentTimeMillis()-timeStart));
                return md5.toUpperCase();
            }
        } catch (Exception e) {
            // Any failure returns null. The finally block still closes the stream, and errors from
            // close are ignored.
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}
