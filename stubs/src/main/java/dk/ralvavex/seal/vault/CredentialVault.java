/*
 * Stand-in for the signing library's credential vault, which no registry serves. Only the member
 * that Signer calls.
 */
package dk.ralvavex.seal.vault;

import java.security.KeyStore;

public interface CredentialVault {
    KeyStore getKeyStore();
}
