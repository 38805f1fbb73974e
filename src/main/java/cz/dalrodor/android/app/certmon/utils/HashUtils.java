/*
 * Hashes an optional salt followed by a code with MD5 and returns the result as lowercase hex.
 */
package cz.dalrodor.android.app.certmon.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String md5(String salt, String code) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        if(salt != null) {
            md.update(salt.getBytes());
        }
        // getBytes uses the platform default charset, so the hash depends on that encoding.
        md.update(code.getBytes());
        byte byteData[] = md.digest();

        //convert the bytes to hex format
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<byteData.length;i++){
            // Adding 0x100 forces three hex digits and substring(1) keeps the last two, which
            // keeps leading zeros. For example, 0x0a becomes "10a" and then "0a", giving 32
            // characters for the whole digest.
            sb.append(Integer.toString((byteData[i]&0xff) + 0x100,16).substring(1));
        }
        return sb.toString();
    }
}
