package com.peldafen.nsp.dgws.client.entity;

/**
 * The environment a signer works in; it selects the test or the production federation.
 */
public enum Environment {
    TEST,
    PRODUCTION
}
