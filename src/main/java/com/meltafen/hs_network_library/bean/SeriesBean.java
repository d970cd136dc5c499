/*
 * Holds one series record from the service, with an id, a brand id, an icon path and one display
 * name per language. Gson fills cid from the JSON key "id" because of the @SerializedName
 * annotation, while every other field keeps its JSON name. getLanguage turns a locale code into
 * the matching name field.
 */
package com.meltafen.hs_network_library.bean;

import com.google.gson.annotations.SerializedName;

public class SeriesBean {
    //id
    @SerializedName("id")
    public String cid;
    //小分类id
    public String brand_id;
    //中文名称
    public String chn;
    //英文名称
    public String eng;
    //法语名称
    public String fra;
    //西班牙语
    public String esp;
    //葡萄牙
    public String por;
    //巴西葡萄牙语
    public String porbx;
    //德语
    public String deu;
    //俄语
    public String py;
    //韩语
    public String ko;
    //日本
    public String jap;
    //印尼
    public String idn;
    //马来语
    public String mal;
    //土耳其
    public String tr;
    //越南
    public String vi;
    //泰语
    public String th;
    //乌克兰
    public String wlk;
    //阿拉伯语
    public String alb;
    //图标路径
    public String img;
    /**
     * Compares type against each code in turn with exact equals, so "pt" returns por and "pt-rBR"
     * returns porbx without clashing. Any other code, such as "it", falls through to eng. type
     * must not be null, since the first check calls type.equals.
     */
    public String getLanguage(String type) {
        if (type.equals("zh")) {
            return chn;
        }
        if (type.equals("en")) {
            return eng;
        }
        if (type.equals("fr")) {
            return fra;
        }
        if (type.equals("es")) {
            return esp;
        }
        if (type.equals("pt")) {
            return por;
        }
        if (type.equals("de")) {
            return deu;
        }
        if (type.equals("ru")) {
            return py;
        }
        if (type.equals("pt-rBR")) {
            return porbx;
        }
        if (type.equals("ms")) {
            return mal;
        }
        if (type.equals("ko")) {
            return ko;
        }
        if (type.equals("ja")) {
            return jap;
        }
        if (type.equals("in")) {
            return idn;
        }
        if (type.equals("ar")) {
            return alb;
        }
        if (type.equals("th")) {
            return th;
        }
        if (type.equals("tr")) {
            return tr;
        }
        if (type.equals("vi")) {
            return vi;
        }
        if (type.equals("uk")) {
            return wlk;
        }
        return eng;
    }
}
