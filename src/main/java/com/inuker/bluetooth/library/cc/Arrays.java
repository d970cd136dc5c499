package com.inuker.bluetooth.library.cc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Byte, hex and text helpers for building device frames and reading replies.
 */
public class Arrays {

    /**
     * Decrypts a .blt cut file: Base64 text of DES (ECB, PKCS5 padding) under the 8-byte key.
     */
    public static String decrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), 0, 8, "DES"));
        return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /**
     * The character codes of s, cut or padded with 0 to len values.
     */
    public static ArrayList<Integer> ConvertString(String s, int len) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            list.add(i < s.length() ? s.charAt(i) & 0xFF : 0);
        }
        return list;
    }

    public static byte[] Arrlist2Arr(List<Integer> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i).byteValue();
        }
        return bytes;
    }

    /**
     * The four bytes of n, low byte first like every other length in the frames.
     */
    public static int[] convertNumber2(int n) {
        return new int[]{n & 0xFF, (n >> 8) & 0xFF, (n >> 16) & 0xFF, (n >>> 24) & 0xFF};
    }

    /**
     * Pieces of n characters; the last one may be shorter.
     */
    public static List<String> cutStrList(String s, int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < s.length(); i += n) {
            list.add(s.substring(i, Math.min(s.length(), i + n)));
        }
        return list;
    }

    public static String byteArrayToHexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Parses hex of either case, two characters per byte.
     */
    public static byte[] hexStrToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String stringByAsciiByte(byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
