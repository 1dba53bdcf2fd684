package com.peldafen.nsp.dgws.client.sign.provider;

import java.security.PrivateKey;

/**
 * Gives the private key that signs.
 */
public interface PrivateKeyProvider {
    PrivateKey getPrivateKey();
}
