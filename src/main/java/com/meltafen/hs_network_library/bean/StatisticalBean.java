/*
 * Plain holder for one count row with model and classify names, a model id and an untyped dete
 * value, set and read only through its setters and getters.
 */
package com.meltafen.hs_network_library.bean;

public class StatisticalBean {

    private String count;
    private String modelname;
    private String classifyname;
    /**
     * Typed Object rather than String, so callers must check or cast whatever was stored.
     */
    private Object dete;
    private String model_id;

    public void setCount(String count) {
        this.count = count;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public void setClassifyname(String classifyname) {
        this.classifyname = classifyname;
    }

    public void setDete(Object dete) {
        this.dete = dete;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getCount() {
        return count;
    }

    public String getModelname() {
        return modelname;
    }

    public String getClassifyname() {
        return classifyname;
    }

    public Object getDete() {
        return dete;
    }

    public String getModel_id() {
        return model_id;
    }
}
