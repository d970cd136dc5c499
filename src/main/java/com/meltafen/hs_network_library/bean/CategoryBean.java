/*
 * Holds one category with an icon, a numeric seq and a name per language. getLanguage picks the
 * name for a system language code.
 */
package com.meltafen.hs_network_library.bean;

import com.google.gson.annotations.SerializedName;

public class CategoryBean {

    /**
     * Gson reads the JSON key id into cid, so this class has no Java field named id.
     */
    @SerializedName("id")
    public String cid;
    /**
     * seq is an int, so an unset seq reads 0, never null.
     */
    public int seq;
    public String py;
    public String ko;
    public String jap;
    public String idn;
    public String th;
    public String deu;
    public String vi;
    public String por;
    public String chn;
    public String esp;
    public String mal;
    public String wlk;
    public String eng;
    public String alb;
    public String icon;
    public String tr;
    public String porbx;
    public String fra;

    /**
     * Uses the same mapping as the other beans: exact equals on sysLanguage, which must not be
     * null. Any unmatched code, for example 'en-US', returns eng. The selected field is returned
     * unchanged, so a field that was never filled gives null.
     */
    public String getLanguage(String sysLanguage){
        if (sysLanguage.equals("zh")){
            return chn;
        }else if (sysLanguage.equals("en")){
            return eng;
        }else if (sysLanguage.equals("fr")){
            return fra;
        }else if (sysLanguage.equals("es")){
            return esp;
        }else if (sysLanguage.equals("pt")){
            return por;
        }else if (sysLanguage.equals("de")){
            return deu;
        }else if (sysLanguage.equals("ru")){
            return py;
        }else if (sysLanguage.equals("pt-rBR")){
            return porbx;
        }else if (sysLanguage.equals("ms")){
            return mal;
        }else if (sysLanguage.equals("ko")){
            return ko;
        }else if (sysLanguage.equals("ja")){
            return jap;
        }else if (sysLanguage.equals("in")){
            return idn;
        }else if (sysLanguage.equals("ar")){
            return alb;
        }
        else if (sysLanguage.equals("th")){
            return th;
        }else if (sysLanguage.equals("tr")){
            return tr;
        }else if (sysLanguage.equals("vi")){
            return vi;
        }else if (sysLanguage.equals("uk")){
            return wlk;
        }else {
            return eng;
        }
    }
}
