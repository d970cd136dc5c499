/*
 * Holds one cut-film entry that carries its model's data as model_-prefixed strings, next to
 * account, logo and status fields. getLanguage returns the model text for a system language code.
 */
package com.meltafen.hs_network_library.bean;

public class CommonCutFilmBean {

    public String id;
    public String model_id;
    /**
     * model_modelname is separate from the per-language model_ fields, and getLanguage never
     * returns it.
     */
    public String model_modelname;
    public String model_chn;
    public String classifyname;
    public String model_id_name;
    public String logo;
    public String account_name;
    public String model_cutcount;
    public String model_img;
    public String model_por;
    public String model_porbx;
    public String model_deu;
    public String model_mal;
    public String model_ko;
    public String model_jap;
    public String model_idn;
    public String model_alb;
    public String model_th;
    public String model_tr;
    public String model_vi;
    public String model_wlk;
    public String model_py;
    public String model_fra;
    public String model_eng;
    public String model_esp;
    public String status;
    public String status_name;
    public String account_id;
    public String account_id_name;


    /**
     * Branches test sysLanguage with exact equals in a fixed order, so the code must be non-null
     * and match exactly. 'ru' gives model_py, 'uk' gives model_wlk, and 'pt-rBR' gives
     * model_porbx. Anything unmatched, such as 'zh-TW', falls through to model_eng. The selected
     * field is returned unchanged, with no fallback when it is null or empty, so callers that
     * display it must handle both cases.
     */
    public String getLanguage(String sysLanguage){
        if (sysLanguage.equals("zh")){
            return model_chn;
        }else if (sysLanguage.equals("en")){
            return model_eng;
        }else if (sysLanguage.equals("fr")){
            return model_fra;
        }else if (sysLanguage.equals("es")){
            return model_esp;
        }else if (sysLanguage.equals("pt")){
            return model_por;
        }else if (sysLanguage.equals("de")){
            return model_deu;
        }else if (sysLanguage.equals("ru")){
            return model_py;
        }else if (sysLanguage.equals("pt-rBR")){
            return model_porbx;
        }else if (sysLanguage.equals("ms")){
            return model_mal;
        }else if (sysLanguage.equals("ko")){
            return model_ko;
        }else if (sysLanguage.equals("ja")){
            return model_jap;
        }else if (sysLanguage.equals("in")){
            return model_idn;
        }else if (sysLanguage.equals("ar")){
            return model_alb;
        }
        else if (sysLanguage.equals("th")){
            return model_th;
        }else if (sysLanguage.equals("tr")){
            return model_tr;
        }else if (sysLanguage.equals("vi")){
            return model_vi;
        }else if (sysLanguage.equals("uk")){
            return model_wlk;
        }else {
            return model_eng;
        }
    }
}
