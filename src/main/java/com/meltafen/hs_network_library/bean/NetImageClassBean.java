/*
 * Pairs a name with a list of image strings, and implements Serializable so it can go through Java
 * serialization.
 */
package com.meltafen.hs_network_library.bean;

import java.io.Serializable;
import java.util.List;

public class NetImageClassBean implements Serializable {
    public String name;
    public List<String> images;
}
