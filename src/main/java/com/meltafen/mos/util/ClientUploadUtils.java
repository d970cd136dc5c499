/*
 * Makes two one-off HTTP calls through PHPUploadService: get reads a width and height from a JSON
 * reply, and upload posts a bitmap as a Base64 data URI with width and height strings. Each call
 * builds its own Retrofit instance from the given base URL, runs asynchronously and reports only
 * through the supplied listener. jsonToMap turns the reply text into nested maps of strings, from
 * which get reads its numbers.
 */
package com.meltafen.mos.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.meltafen.mos.util.upload.PHPUploadService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientUploadUtils {

    /**
     * Retrofit requires the base URL to end with a slash, otherwise build throws before any
     * request is sent. On Android, Retrofit delivers these callbacks on the main thread.
     */
    public static void get(final String url,final OnPaddingLister onPaddingLister){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PHPUploadService uploadService = retrofit.create(PHPUploadService.class);
        Call<ResponseBody> info = uploadService.getPadding();
        info.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx replies go to onFailed with the HTTP reason text; a 2xx reply still
                // fails if its body lacks numeric width and height.
                if (response.isSuccessful()){
                    try {
                        // The body can be read only once
                        String body = response.body().string();
                        // jsonToMap returns null on malformed JSON; the null pointer that follows
                        // reaches onFailed through the catch below.
                        Map<String, Object> json2Map = jsonToMap(body);
                        Log.e("success", "success - " + body);


                        // Values arrive as strings, e.g. "12.5"; a missing key or non-number
                        // throws, and onFailed hears it.
                        float width = Float.valueOf((String) json2Map.get("width"));
                        float height = Float.valueOf((String) json2Map.get("height"));
                        onPaddingLister.onSuccess(width,height);
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                        onPaddingLister.onFailed(e.getMessage());
                    }
                }else {
                    Log.e("fail",response.message());
                    onPaddingLister.onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("onFailure","fail -- " + t.getMessage());
                onPaddingLister.onFailed(t.getMessage());
            }
        });
    }

    public static void upload(String url, Bitmap bitmap, String width, String height, final OnUploadListener uploadListener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url) //服务器域名或者ip
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PHPUploadService uploadService = retrofit.create(PHPUploadService.class);
        // The Base64 text from BitmapUtil is sent after a fixed data URI prefix; width and height
        // go as the caller's strings, unchanged.
        Call<ResponseBody> info = uploadService
                .uploadImage(width, height, "data:image/png;base64," + BitmapUtil.bitmapToBase64(bitmap));
        info.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success needs only a 2xx status; the reply body is not read.
                if (response.isSuccessful()){
                    Log.e("success","success - " + response.message());
                    uploadListener.onSuccess();
                }else {
                    Log.e("fail",response.message());
                    uploadListener.onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("onFailure","fail -- " + t.getMessage());
                uploadListener.onFailed(t.getMessage());
            }
        });
    }
    /**
     * Converts recursively: arrays become maps keyed by index strings, and scalars become trimmed
     * strings, so JSON numbers arrive as text too. For example, {"w":12.5,"a":[1,{"b":2}]} becomes
     * w="12.5", a={"0":"1","1":{b="2"}}.
     */
    static Map<String, Object> jsonToMap(String content) {
        content = content.trim();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // An empty string after trimming makes charAt throw StringIndexOutOfBoundsException,
            // which the JSONException catch does not handle.
            if (content.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(content);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object value = jsonArray.get(i);
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        result.put("" + i, jsonToMap(value.toString().trim()));
                    } else {
                        result.put("" + i, jsonArray.getString(i));
                    }
                }
                return result;
            }
            if (content.charAt(0) == '{') {
                JSONObject jsonObject = new JSONObject(content);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()){
                    String key = it.next();
                    Object value = jsonObject.get(key);
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        result.put(key, jsonToMap(value.toString().trim()));
                    } else {
                        result.put(key, value.toString().trim());
                    }
                }
                return result;
            }
            // Text that starts with neither bracket yields an empty map rather than null, so
            // callers see missing keys instead.
            Log.e("异常", "json2Map: " + "字符串格式错误");
            return result;
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
            // Only parse errors give null.
            return null;
        }
    }

    /**
     * 获取图片尺寸
     */
    public interface OnPaddingLister{
        /**
         * Receives the parsed width and height from get, or the failure message, which may be null
         * when taken from getMessage.
         */
        void onSuccess(float width, float height);
        void onFailed(String message);
    }

    /**
     * 上传文件
     */
    public interface OnUploadListener{
        /**
         * Called by upload only on a 2xx reply; onFailed gets the HTTP reason or the transport
         * error's message.
         */
        void onSuccess();
        void onProgress(int progress);
        void onFailed(String message);
    }
}
