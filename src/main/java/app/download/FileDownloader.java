/*
 * Copies an input stream into a file and reports success as a boolean. The public overloads reduce
 * a request, response or raw stream to an InputStream and all end in saveStream(File,
 * InputStream). That method prepares the parent directory under a shared lock, recreates the file,
 * and copies in 1 KB chunks, closing both streams once copying has begun. Read errors are wrapped
 * in DownloadException, so read and write errors alike delete the partial file and return false.
 * Any other throwable is rethrown with the file left in place.
 */
package app.download;

import android.util.Log;

import app.updates.WeatherDataApi;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import request.RequestBuilders;

public final class FileDownloader {
    /**
     * This lock guards only the directory check-and-create step, so concurrent downloads into one
     * folder do not race on mkdirs or delete. The copy itself runs without it.
     */
    public static final Object fileLock = new Object();

    public static boolean saveStream(File file, InputStream inputStream) {
        // A null stream, as produced for a null request or response, means there is nothing to
        // save, so the method returns false without touching the file.
        if (inputStream == null) {
            return false;
        }
        Log.d("a", "download: " + file.getAbsolutePath());
        File parentFile = file.getParentFile();
        // A path with no parent directory cannot be prepared, so the method stops here with false.
        if (parentFile == null) {
            ApplicationWeatherBase applicationWeatherBase = WeatherDataApi.application;
            return false;
        }
        long nanoTime = System.nanoTime();
        synchronized (fileLock) {
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            } else if (!parentFile.isDirectory()) {
                // A plain file occupying the parent path is removed so a directory can be created
                // in its place.
                parentFile.delete();
                parentFile.mkdirs();
            }
        }
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // Any earlier file is removed first, so the copy always starts from an empty file.
            file.delete();
            file.createNewFile();
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            byte[] bArr = new byte[1024];
            while (true) {
                int read;
                try {
                    read = inputStream.read(bArr);
                } catch (IOException e) {
                    // Read failures are told apart from write failures
                    throw new DownloadException(e);
                }
                // read returns -1 only at end of stream. Output is flushed and closed before
                // returning true so that every buffered byte reaches the file.
                if (read == -1) {
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                    try {
                        inputStream.close();
                    } catch (IOException unused) {
                    }
                    // The elapsed time is logged in milliseconds as nanoseconds divided by
                    // 1,000,000, so 2,500,000 ns is logged as 2.5.
                    Log.d("a", "download: useTime=" + (((float) (System.nanoTime() - nanoTime)) / 1000000.0f));
                    return true;
                }
                bufferedOutputStream.write(bArr, 0, read);
            }
        } catch (DownloadException unused2) {
            file.delete();
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException unused3) {
                }
            }
            try {
                inputStream.close();
            } catch (IOException unused4) {
            }
            Log.d("a", "download: useTime=" + (((float) (System.nanoTime() - nanoTime)) / 1000000.0f));
            return false;
        } catch (IOException unused5) {
            ApplicationWeatherBase applicationWeatherBase = WeatherDataApi.application;
            file.delete();
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException unused6) {
                }
            }
            try {
                inputStream.close();
            } catch (IOException unused7) {
            }
            Log.d("a", "download: useTime=" + (((float) (System.nanoTime() - nanoTime)) / 1000000.0f));
            return false;
        } catch (Throwable th) {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException unused8) {
                }
            }
            try {
                inputStream.close();
            } catch (IOException unused9) {
            }
            Log.d("a", "download: useTime=" + (((float) (System.nanoTime() - nanoTime)) / 1000000.0f));
            throw th;
        }
    }

    /** Downloads the request's answer into file; false when there is no answer. */
    public static boolean saveStream(File file, RequestBuilders.RequestSpec request) {
        return saveStream(file, request == null ? null : request.openStream());
    }

    public static boolean download(File file, RequestBuilders.RequestSpec request) {
        return saveStream(file, request);
    }

    public static boolean writeStream(File file, InputStream inputStream) {
        return saveStream(file, inputStream);
    }

    /**
     * A null response becomes a null stream and therefore returns false.
     */
    public static boolean saveResponse(File file, RequestBuilders.Response response) {
        return saveStream(file, response == null ? null : response.body);
    }

    /**
     * This marks exceptions from reading the input. Because it is an IOException subclass, Java
     * requires its catch to come before the general IOException catch, which is how read and write
     * failures are told apart.
     */
    public static final class DownloadException extends IOException {
        public DownloadException(Throwable th) {
            super(th);
        }
    }
}
