/*
 * Stand-in for the signing library's production federation, which no registry serves: a plain holder.
 */
package dk.ralvavex.seal.pki;

import java.util.Properties;

public class SOSIFederation extends Federation {
    public SOSIFederation(Properties properties) {
        super(properties);
    }
}
