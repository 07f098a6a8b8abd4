// Replacement for the OkGo HTTP library, written from the app's calls: request parameters and files.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Text parameters and file parameters of one request. Null values are ignored. */
public class HttpParams {

    /** A file part: the file and the name sent for it. */
    public static class FileWrapper {
        public final File file;
        public final String fileName;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }
    }

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    /**
     * A second value under an existing key is appended, so it is sent as a repeated parameter;
     * OkGo's own HttpParams replaces the earlier value by default.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            List<String> list = urlParamsMap.get(key);
            if (list == null) {
                list = new ArrayList<>();
                urlParamsMap.put(key, list);
            }
            list.add(value);
        }
    }

    public void put(String key, File file) {
        if (file != null) {
            put(key, file, file.getName());
        }
    }

    public void put(String key, File file, String fileName) {
        if (key != null && file != null) {
            List<FileWrapper> list = fileParamsMap.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParamsMap.put(key, list);
            }
            list.add(new FileWrapper(file, fileName != null ? fileName : file.getName()));
        }
    }

    public void put(HttpParams other) {
        if (other == null) {
            return;
        }
        for (Map.Entry<String, List<String>> e : other.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) {
                put(e.getKey(), v);
            }
        }
        for (Map.Entry<String, List<FileWrapper>> e : other.fileParamsMap.entrySet()) {
            for (FileWrapper w : e.getValue()) {
                put(e.getKey(), w.file, w.fileName);
            }
        }
    }

    public boolean hasFiles() {
        return !fileParamsMap.isEmpty();
    }

    @Override
    public String toString() {
        return "HttpParams{url=" + urlParamsMap + ", files=" + fileParamsMap.keySet() + "}";
    }
}
