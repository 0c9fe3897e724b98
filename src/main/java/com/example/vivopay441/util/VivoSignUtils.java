/*
 * Builds the hex MD5 signature for a parameter map: it filters, sorts, joins and hashes. The hash
 * of the app key goes last in the joined text.
 */
package com.example.vivopay441.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

    /**
     * vivo的MD5签名：去掉空值、signature和signMethod，排序拼成key=value&...再拼appKey的MD5，整串取MD5
     */
    public static String getVivoSign(Map<String, String> params, String appKey) {
        // TreeMap sorts keys case-sensitively by char value, so uppercase keys come before
        // lowercase ones.
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null && !value.isEmpty()
                    && !"signature".equalsIgnoreCase(key) && !"signMethod".equalsIgnoreCase(key)) {
                sorted.put(key, value);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Every pair, the last one too, ends with '&'. So {a=1, b=2} gives "a=1&b=2&" followed
            // by md5(appKey), and an empty map hashes md5(appKey) alone.
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return md5(builder.append(md5(appKey)).toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as positive, and %032x keeps the leading zeros, giving 32
            // lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
