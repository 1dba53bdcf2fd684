/*
 * Stand-in for the signing library's factory, which no registry serves: a plain holder.
 */
package dk.ralvavex.seal;

import dk.ralvavex.seal.pki.Federation;
import dk.ralvavex.seal.vault.CredentialVault;

import java.util.Properties;

public class SOSIFactory {
    private final Federation federation;
    private final CredentialVault credentialVault;
    private final Properties properties;

    public SOSIFactory(Federation federation, CredentialVault credentialVault, Properties properties) {
        this.federation = federation;
        this.credentialVault = credentialVault;
        this.properties = properties;
    }
}
