package com.peldafen.nsp.dgws.client.entity;

/**
 * The subject an ID card is issued for: the care provider and the IT system it acts through.
 */
public abstract class SubjectEntity {
    protected String careProviderIdentification;
    protected String careProviderOrganisation;
    protected String careProviderType;
    protected String systemName;

    public String getCareProviderIdentification() {
        return careProviderIdentification;
    }

    public String getCareProviderOrganisation() {
        return careProviderOrganisation;
    }

    public String getCareProviderType() {
        return careProviderType;
    }

    public String getSystemName() {
        return systemName;
    }
}
