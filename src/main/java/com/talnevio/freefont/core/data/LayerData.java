package com.talnevio.freefont.core.data;

import java.util.List;

/**
 * One layer of the text: type 0 text, 1 image, 2 multi (layerDatas). Offsets are in px, degree
 * in degrees; colors and imgs give each character position its value.
 */
public class LayerData {
    public int type;
    public List<LayerData> layerDatas;
    public DrawParam drawParam;
    public PaintParam paintParam;
    public float offsetX;
    public float offsetY;
    public float scale;
    public float degree;
    public IndexParam<String> colors;
    public IndexParam<String> imgs;

    public static class PaintParam {
        public ShaderParam shaderParam;
        public IndexParam<String> colors;
        public String font;
    }

    /**
     * A bitmap shader from img or, failing that, a top to bottom gradient of colors.
     */
    public static class ShaderParam {
        public String img;
        public List<String> colors;
    }

    public static class DrawParam {
        public ClipParam clipParam;
        public OffsetParam offsetParam;
    }

    /**
     * span: the part of each character's height, from the top, that is drawn (0.5 is the upper half).
     */
    public static class ClipParam {
        public float span;
    }

    /**
     * The character at positions[i] is moved down by offsets[i] px.
     */
    public static class OffsetParam {
        public int[] positions;
        public float[] offsets;
    }
}
