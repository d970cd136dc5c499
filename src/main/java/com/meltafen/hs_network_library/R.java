package com.meltafen.hs_network_library;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623973;

        private mipmap() {
        }
    }
}
