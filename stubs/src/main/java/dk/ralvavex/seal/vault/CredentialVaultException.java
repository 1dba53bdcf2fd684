/*
 * Stand-in for the signing library's vault exception, which no registry serves. Unchecked, as
 * Signer builds a vault inside its catch block without handling it.
 */
package dk.ralvavex.seal.vault;

public class CredentialVaultException extends RuntimeException {
    public CredentialVaultException(String message, Throwable cause) {
        super(message, cause);
    }
}
