/*
 * Holds one brand record with a logo reference, a status, and its name stored once per language in
 * separate String fields. getLanguage maps a system language code to the matching field.
 */
package com.meltafen.hs_network_library.bean;

public class BrandBean {

    public String id;
    public String cutclassify_id;
    public String seq;
    public String name;
    public String py;
    public String wlk;
    public String chn;
    public String eng;
    public String fra;
    public String esp;
    public String por;
    public String porbx;
    public String deu;
    public String mal;
    public String ko;
    public String jap;
    public String idn;
    public String alb;
    public String th;
    public String tr;
    public String vi;
    public String brandlogo;
    public String status;
    public String status_name;

    /**
     * Compares the code with exact, case-sensitive equals, so sysLanguage must not be null.
     * 'zh-CN' or 'EN' match no branch and fall to the final else, which returns eng. The chosen
     * field is returned as is, so the result is null when that field was never filled. 'pt-rBR' is
     * tested on its own and returns porbx, while plain 'pt' returns por.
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
