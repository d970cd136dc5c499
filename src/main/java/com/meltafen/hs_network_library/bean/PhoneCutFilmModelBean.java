/*
 * Holds one model record as strings: ids, names, brand and classify links, image and file
 * references, and per-language texts. Most fields are private behind plain setters and getters.
 * The last ten are public and also have accessors. getLanguage picks one text by language code,
 * and the cy_ texts can be read only through their own getters.
 */
package com.meltafen.hs_network_library.bean;

public class PhoneCutFilmModelBean {

    /**
     * Fields from id to brand_id are private and reached only through the setters and getters
     * below.
     */
    private String id;
    private String seq;
    private String py;
    private String brand_id_name;
    private String modelname;
    private String brand_brandlogo;
    private String por;
    private String deu;
    private String esp;
    /**
     * The cy_ fields hold a second set of texts for seven language suffixes, plus cy_classifyname
     * and cy_explain. getLanguage never reads any of them.
     */
    private String cy_fra;
    private String cy_eng;
    private String cy_py;
    private String fra;
    private String cy_por;
    private String cy_chn;
    /**
     * file, img and cutimg are plain strings, and nothing here checks their form.
     */
    private String file;
    private String cutclassify_id;
    private String cy_classifyname;
    private String brand_name;
    private String status;
    private String cutcount;
    /**
     * cutclassify_id and cutclassify_id_name, like brand_id and brand_id_name, are kept side by
     * side with nothing tying each name to its id.
     */
    private String cutclassify_id_name;
    private String img;
    private String cy_deu;
    private String cy_esp;
    private String status_name;
    private String eng;
    private String chn;
    private String cy_explain;
    private String cutimg;
    private String brand_id;
    /**
     * alb to wlk are public, so they can be written directly or through their setters. Both paths
     * change the same field that getLanguage reads.
     */
    public String alb;
    public String idn;
    public String jap;
    public String ko;
    public String mal;
    public String porbx;
    public String th;
    public String tr;
    public String vi;
    public String wlk;

    /**
     * Each setter stores the argument as given, with no null or format check. The matching getter
     * returns exactly the last value set, null included.
     */
    public void setBrand_brandlogo(String brand_brandlogo) {
        this.brand_brandlogo = brand_brandlogo;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_id_name(String brand_id_name) {
        this.brand_id_name = brand_id_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCutclassify_id(String cutclassify_id) {
        this.cutclassify_id = cutclassify_id;
    }

    public void setCutclassify_id_name(String cutclassify_id_name) {
        this.cutclassify_id_name = cutclassify_id_name;
    }

    public void setCutcount(String cutcount) {
        this.cutcount = cutcount;
    }

    public void setCutimg(String cutimg) {
        this.cutimg = cutimg;
    }

    /**
     * Setting a cy_ field has no effect on getLanguage. Callers that show these texts read them
     * through the cy_ getters.
     */
    public void setCy_chn(String cy_chn) {
        this.cy_chn = cy_chn;
    }

    public void setCy_classifyname(String cy_classifyname) {
        this.cy_classifyname = cy_classifyname;
    }

    public void setCy_deu(String cy_deu) {
        this.cy_deu = cy_deu;
    }

    public void setCy_eng(String cy_eng) {
        this.cy_eng = cy_eng;
    }

    public void setCy_esp(String cy_esp) {
        this.cy_esp = cy_esp;
    }

    public void setCy_explain(String cy_explain) {
        this.cy_explain = cy_explain;
    }

    /**
     * chn, eng, fra, deu, esp, por and py are the private fields getLanguage returns for 'zh',
     * 'en', 'fr', 'de', 'es', 'pt' and 'ru'. Setting eng also changes the result for every
     * unmatched code.
     */
    public void setChn(String chn) {
        this.chn = chn;
    }

    public void setCy_fra(String cy_fra) {
        this.cy_fra = cy_fra;
    }

    public void setCy_por(String cy_por) {
        this.cy_por = cy_por;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCy_py(String cy_py) {
        this.cy_py = cy_py;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public void setFra(String fra) {
        this.fra = fra;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDeu(String deu) {
        this.deu = deu;
    }

    public void setEsp(String esp) {
        this.esp = esp;
    }

    public void setPor(String por) {
        this.por = por;
    }

    public void setPy(String py) {
        this.py = py;
    }

    /**
     * seq is a String, so when compared as text '10' sorts before '9'. Numeric ordering needs
     * parsing.
     */
    public void setSeq(String seq) {
        this.seq = seq;
    }

    /**
     * Getters return the stored reference, so a field that was never set reads null.
     */
    public String getBrand_brandlogo() {
        return brand_brandlogo;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_id_name() {
        return brand_id_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getChn() {
        return chn;
    }

    public String getCutclassify_id() {
        return cutclassify_id;
    }

    public String getCutclassify_id_name() {
        return cutclassify_id_name;
    }

    public String getCutcount() {
        return cutcount;
    }

    public String getCutimg() {
        return cutimg;
    }

    public String getCy_chn() {
        return cy_chn;
    }

    public String getCy_classifyname() {
        return cy_classifyname;
    }

    public String getCy_deu() {
        return cy_deu;
    }

    public String getCy_eng() {
        return cy_eng;
    }

    public String getCy_esp() {
        return cy_esp;
    }

    public String getCy_explain() {
        return cy_explain;
    }

    public String getCy_fra() {
        return cy_fra;
    }

    public String getCy_por() {
        return cy_por;
    }

    public String getCy_py() {
        return cy_py;
    }

    public String getId() {
        return id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getStatus() {
        return status;
    }

    public String getDeu() {
        return deu;
    }

    public String getEng() {
        return eng;
    }

    public String getEsp() {
        return esp;
    }

    public String getFile() {
        return file;
    }

    public String getFra() {
        return fra;
    }

    public String getImg() {
        return img;
    }

    public String getModelname() {
        return modelname;
    }

    public String getPor() {
        return por;
    }

    public String getPy() {
        return py;
    }

    public String getSeq() {
        return seq;
    }

    /**
     * These setters write the public fields that getLanguage returns for 'ar', 'in', 'ja', 'ko',
     * 'ms', 'pt-rBR', 'th', 'tr', 'vi' and 'uk'.
     */
    public void setAlb(String alb) {
        this.alb = alb;
    }

    public void setIdn(String idn) {
        this.idn = idn;
    }

    public void setJap(String jap) {
        this.jap = jap;
    }

    public void setKo(String ko) {
        this.ko = ko;
    }

    public void setMal(String mal) {
        this.mal = mal;
    }

    public void setPorbx(String porbx) {
        this.porbx = porbx;
    }

    public void setTh(String th) {
        this.th = th;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public void setVi(String vi) {
        this.vi = vi;
    }

    public void setWlk(String wlk) {
        this.wlk = wlk;
    }

    /**
     * Getters for the public fields return the same value a direct field read would.
     */
    public String getAlb() {
        return alb;
    }

    public String getIdn() {
        return idn;
    }

    public String getJap() {
        return jap;
    }

    public String getKo() {
        return ko;
    }

    public String getMal() {
        return mal;
    }

    public String getPorbx() {
        return porbx;
    }

    public String getTh() {
        return th;
    }

    public String getTr() {
        return tr;
    }

    public String getVi() {
        return vi;
    }

    public String getWlk() {
        return wlk;
    }

    /**
     * Tests sysLanguage with exact, case-sensitive equals in a fixed order, so it must not be
     * null. A region code such as 'pt-rBR' is matched whole and returns porbx, while 'pt-PT'
     * matches nothing and returns eng. No fallback applies when the selected field is null or
     * empty. For example, with sysLanguage 'ko' and ko unset the result is null, whereas
     * CutFilmClassBean.getLanguage substitutes eng.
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
