/*
 * Holds one cut record as strings behind plain setters and getters: the model id and names, a
 * count and a cut time.
 */
package com.meltafen.hs_network_library.bean;

public class CutRecrodBean {

    private String model_id;
    private String classifyname;
    private String modelname;
    /**
     * count and cuttime are text, so summing counts or ordering by time needs parsing first.
     */
    private String count;
    private String cuttime;

    /**
     * Setters store the argument as given, null included. No check ties model_id to modelname.
     */
    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }
    public void setClassifyname(String classifyname) {
        this.classifyname = classifyname;
    }
    public void setModelname(String modelname) {
        this.modelname = modelname;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public void setCuttime(String cuttime) {
        this.cuttime = cuttime;
    }
    public String getModel_id() {
        return model_id;
    }
    public String getClassifyname() {
        return classifyname;
    }
    public String getModelname() {
        return modelname;
    }
    public String getCount() {
        return count;
    }
    public String getCuttime() {
        return cuttime;
    }
}
