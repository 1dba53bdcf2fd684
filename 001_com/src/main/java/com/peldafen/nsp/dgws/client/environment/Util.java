package com.peldafen.nsp.dgws.client.environment;

import com.peldafen.nsp.dgws.client.exception.DGWSClientException;

import java.util.Properties;

/**
 * Reads settings that must be present: a missing or empty value throws, naming the key.
 */
public class Util {
    /**
     * Reads a JVM system property.
     */
    public static String notNull(String key) throws DGWSClientException {
        return notNull(System.getProperties(), key);
    }

    public static String notNull(Properties properties, String key) throws DGWSClientException {
        String value = properties.getProperty(key);
        if (value == null || value.isEmpty()) {
            throw new DGWSClientException("Missing value for " + key);
        }
        return value;
    }
}
