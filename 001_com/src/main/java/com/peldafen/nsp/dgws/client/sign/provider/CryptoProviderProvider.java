package com.peldafen.nsp.dgws.client.sign.provider;

/**
 * Gives the name of the JVM crypto provider that serves SHA1withRSA.
 */
public interface CryptoProviderProvider {
    String getProviderName();
}
