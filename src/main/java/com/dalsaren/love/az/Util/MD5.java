/*
 * Computes MD5 digests as hexadecimal text, either of a file's bytes read in 1024-byte blocks
 * (upper-case digits) or of a string's bytes (lower-case digits). Both return an empty string on
 * any exception, and main prints the digest of one fixed path.
 */
package com.dalsaren.love.az.Util;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5 {
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static void main(String[] args) {
        System.out.println(md5sum("/init.rc"));
    }

    public static String toHexString(byte[] b) { // byte[] to hex String
        // Capacity is two characters per byte, the exact output length.
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]); // 取出这个字节的高4位，得到一个0-15之间的数据，通过HEX_DIGITS[0-15]转换成16进制字符
            // The low 4 bits give the second digit, e.g. byte 0x3C becomes "3C".
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static String md5sum(String filename) {
        InputStream fis;
        byte[] buffer = new byte[1024];
        String returnstr = "";
        int numRead = 0;
        try {
            fis = new FileInputStream(filename);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // read returns -1 at end of file; the loop also stops on a 0 return.
            while ((numRead = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }
            fis.close();
            returnstr = toHexString(md5.digest());// 得到一个16进制数的字符串
            if (!TextUtils.isEmpty(returnstr)) {
                return returnstr;
            }
            return "";
        } catch (Exception e) {
            System.out.println("error");
            return "";
        }
    }
    public static String getMD5(String str){
        try {

            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            byte[] messageDigest = md.digest(str.getBytes());
            String hexStr = "";
            for (byte b: messageDigest) {
                // Masking with 0xFF turns the signed byte into 0-255; single-digit results get a
                // leading zero so every byte becomes two characters, e.g. 0x0A becomes "0a", not
                // "a".
                String s = Integer.toHexString(0xFF & b);
                if(s.length() == 1){
                    s = "0"+s;
                }
                hexStr +=s;
            }

            return hexStr;

        }catch (Exception e) {

            return "";

        }
    }
}
