/*
 * Holds one cut-film class with an icon, a classify name, an explanation and names per language.
 * getLanguage returns the name for a system language code and falls back to the eng field when the
 * chosen one is blank.
 */
package com.meltafen.hs_network_library.bean;

public class CutFilmClassBean {

    public String id;
    public String seq;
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
    public String classifyicon;
    public String tr;
    /**
     * classifyname is separate from the per-language fields and is never returned by getLanguage.
     */
    public String classifyname;
    public String porbx;
    public String fra;
    public String status;
    public String status_name;
    public String explain;


    /**
     * Each branch copies one field into temp by exact match on sysLanguage, which must not be
     * null. Unmatched codes select eng.
     */
    public String getLanguage(String sysLanguage){
        String temp = "";
        if (sysLanguage.equals("zh")){
            temp = chn;
        }else if (sysLanguage.equals("en")){
            temp = eng;
        }else if (sysLanguage.equals("fr")){
            temp =fra;
        }else if (sysLanguage.equals("es")){
            temp =esp;
        }else if (sysLanguage.equals("pt")){
            temp =por;
        }else if (sysLanguage.equals("de")){
            temp =deu;
        }else if (sysLanguage.equals("ru")){
            temp =py;
        }else if (sysLanguage.equals("pt-rBR")){
            temp =porbx;
        }else if (sysLanguage.equals("ms")){
            temp =mal;
        }else if (sysLanguage.equals("ko")){
            temp =ko;
        }else if (sysLanguage.equals("ja")){
            temp =jap;
        }else if (sysLanguage.equals("in")){
            temp =idn;
        }else if (sysLanguage.equals("ar")){
            temp =alb;
        }
        else if (sysLanguage.equals("th")){
            temp =th;
        }else if (sysLanguage.equals("tr")){
            temp =tr;
        }else if (sysLanguage.equals("vi")){
            temp =vi;
        }else if (sysLanguage.equals("uk")){
            temp =wlk;
        }else {
            temp =eng;
        }

        // Both null and empty text fall back to eng. For example, with sysLanguage 'de' and deu
        // set to '', the result is eng. eng itself is not checked, so the method can still return
        // null or ''.
        if (temp == null || temp.isEmpty())
            temp = eng;

        return temp;
    }
}
