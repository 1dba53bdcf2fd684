package com.peldafen.nsp.dgws.client.sign.provider;

import dk.ralvavex.seal.SOSIFactory;

/**
 * Gives the factory of the signing library.
 */
public interface SOSIFactoryProvider {
    SOSIFactory getSOSIFactory();
}
