/*
 * Builds OkHttp request bodies for uploads: plain-text bodies for string fields and image/png
 * multipart parts for files. initImages turns path strings into File objects, which
 * filesToMultipartBodyParts then wraps as one part per file under the same form key.
 */
package com.meltafen.mos.util.upload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFileUitl {

    /**
     * 将String类型的参数 转换为 RequestBody
     */
    public static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * List<File>参数 转换为 List<MultipartBody.Part>
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> filesIamges, String key) {
        // Sized to the input list; the output keeps the input order, one part per file, and an
        // empty list gives an empty result.
        List<MultipartBody.Part> parts = new ArrayList<>(filesIamges.size());
        for (File file : filesIamges) {
            MultipartBody.Part part = filesToMultipartBodyParts(file, key);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 将单个file文件 转换为 MultipartBody.Part类型
     */
    public static MultipartBody.Part filesToMultipartBodyParts(File file, String key) {
        // 为file建立RequestBody实例
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        // MultipartBody.Part借助file把包装进一步封装，期间包括file的name
        return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
    }

    public static List<File> initImages(List<String> urllist) {
        List<File> files = new ArrayList<>();
        files.clear();
        for (String url : urllist) {
            // Each string is taken as a file path as it stands; whether the file exists is not
            // checked here.
            File file = new File(url);
            files.add(file);
        }
        return files;
    }

}
