/*
 * Holds a user's account, device and settings data as public string fields. The exceptions are
 * checking and cutcount, which are int, and the paper size, which is kept private as text and
 * exposed as int through getters with defaults. isBind tells whether a Bluetooth address is
 * present.
 */
package com.meltafen.hs_network_library.bean;

public class UserBean {
    //id
    public String id;
    //用户名称
    public String name;
    //用户密码
    public String password;
    //手机号
    public String mobile;
    //邮箱
    public String email;
    //地址
    public String address;
    //dao_ya0 数值精度
    public String daoya;
    public String daoya1;
    public String daoya2;
    public String daoya3;
    public String daoya4;
    public String daoya5;
    //dao1-5
    public String daoyaname1;
    public String daoyaname2;
    public String daoyaname3;
    public String daoyaname4;
    public String daoyaname5;
    //vip等级
    public String vip;
    //vip字段
    public String vip_value;
    public int checking;
    public String checking_name;
    public String xianwei;
    //限位值
    public String xianwei_value;
    //剩余张数
    public String fukuan;
    //状态
    public String status;
    public String status_name;
    //系统状态
    public String power;
    public String power_name;
    //默认设备
    public String defaultdevice;
    public String defaultdevice_name;
    //蓝牙
    public String isdevice;
    public String isdevice_value;
    //是否为新用户
    public String newaccount;
    public String newaccount_value;
    //用户名
    public String account;
    //token
    public String token;
    //经销商 收款未开启 false 反之 true
    public String distributor_haspayment;
    //经销商
    public String distributor_id;
    public String distributor_id_name;
    //经销商名称
    public String distributor_shopname;
    //设备编号
    public String device_deviceno;
    //铣刀数量
    public int cutcount;
    //坐标轴
    public String x_axis;
    public String y_axis;
    //蓝牙地址
    public String btmac;
    //速度
    public String sudu;
    //纸张高度
    private String paperheight;
    //纸张宽度
    private String paperwidth;


    /**
     * Returns 100 when no height is stored, whether null or empty. Otherwise it parses the text,
     * so a stored "297" gives 297 and non-numeric text throws NumberFormatException.
     */
    public int getPaperheight() {
       if (paperheight == null || paperheight.length() == 0){
            return 100;
        }
        return Integer.valueOf(paperheight);
    }

    /**
     * Stores the number as text, so a later getPaperheight call parses back the same value.
     */
    public void setPaperheight(int paperheight) {
        this.paperheight = String.valueOf(paperheight);
    }

    /**
     * Same rule as the height, with a default of 180 when nothing is stored.
     */
    public int getPaperwidth() {
        if (paperwidth == null || paperwidth.length() == 0){
            return 180;
        }
        return Integer.valueOf(paperwidth);
    }

    public void setPaperwidth(int paperwidth) {
        this.paperwidth = String.valueOf(paperwidth);
    }

    /**
     * True only for a non-null, non-empty btmac; any non-empty text counts, without checking its
     * format.
     */
    public boolean isBind() {
       return !(btmac == null || btmac.length() == 0);
    }
}
