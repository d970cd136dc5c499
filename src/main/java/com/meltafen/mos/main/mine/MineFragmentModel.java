package com.meltafen.mos.main.mine;

public class MineFragmentModel implements MineFragmentContract.Model{


    public MineFragmentModel() {
    }
}
