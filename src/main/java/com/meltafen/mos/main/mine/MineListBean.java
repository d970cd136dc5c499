package com.meltafen.mos.main.mine;

/**
 * One menu row of the mine tab: icon resource and name.
 */
public class MineListBean {

    private int pic;
    private String name;

    public MineListBean(int pic, String name) {
        this.pic = pic;
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }
}
