package com.talnevio.freefont.core.data;

import java.util.List;

/**
 * How an STextView draws its text. width and height are the minimum size in sp.
 */
public class DrawData {
    public LayerData.ShaderParam shaderParam;
    public String fontStyle;
    public String bgImg;
    public String bgColor;
    public Float width;
    public Float height;
    public String aniType;
    public List<LayerData> layers;
    public List<LineData> foreLayers;
    public List<LineData> backLayers;
}
