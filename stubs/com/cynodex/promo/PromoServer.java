package com.cynodex.promo;

import com.cynodex.pair.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Stand-in for the promo server, which can't be had: gives the promo that promo.properties, a
 * setting that ships with the code, names: the promoted app's package id and its image's address.
 */
public final class PromoServer {

    public static Pair fetch() {
        final Properties setting = new Properties();
        try (InputStream in = PromoServer.class.getResourceAsStream("/promo.properties")) {
            setting.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Pair(setting.getProperty("package"), setting.getProperty("image"));
    }
}
