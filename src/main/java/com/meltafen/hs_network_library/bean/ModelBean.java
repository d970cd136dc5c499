/*
 * Holds one model with its series, category, brand and classify ids, image and file references,
 * per-language names and cy_-prefixed texts. getLanguage returns the name for a system language
 * code.
 */
package com.meltafen.hs_network_library.bean;

import com.google.gson.annotations.SerializedName;

public class ModelBean {

    /**
     * Gson reads the JSON key id into cid.
     */
    @SerializedName("id")
    public String cid;
    /**
     * seq is an int and index is a Long. An unset seq reads 0 while index stays null, and unboxing
     * a null index throws NullPointerException.
     */
    public int seq;
    public String series_id;
    public String category_id;
    public String brand_id;
    public String img;
    public String cutcount;
    public String file;
    public String cutimg;
    public String cutclassify_id;
    public Long index;
    public String chn;
    public String eng;
    public String fra;
    public String esp;
    public String por;
    public String deu;
    public String mal;
    public String ko;
    public String jap;
    public String idn;
    public String alb;
    public String th;
    public String tr;
    public String vi;
    public String py;
    public String wlk;
    /**
     * The cy_ fields cover seven language suffixes, and getLanguage never reads them.
     */
    public String cy_chn;
    public String cy_eng;
    public String cy_fra;
    public String cy_esp;
    public String cy_por;
    public String cy_deu;
    public String cy_py;
    public String porbx;




    /**
     * Matching is exact and case-sensitive on a non-null sysLanguage. For example, 'fr' returns
     * fra, 'uk' returns wlk, and 'fr-CA' matches nothing and returns eng. A null field is returned
     * as null.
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
