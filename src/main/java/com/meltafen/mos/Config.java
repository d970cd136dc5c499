/*
 * Holds the service endpoints, each read from a JVM system property with a built-in fallback, plus
 * the build flavor name.
 */
package com.meltafen.mos;

public class Config {
    //Base 地址
    public String base_url = System.getProperty("mos.base_url", "https://app.cutter-service.example/api/");
    //icon 地址
    public String icon_url = System.getProperty("mos.icon_url", "https://app-assets.oss-accelerate.aliyuncs.com/");

    public String file_url = System.getProperty("mos.file_url", "https://app-assets.oss-accelerate.aliyuncs.com/model/");

    public String type = BuildConfig.FLAVOR;
}
