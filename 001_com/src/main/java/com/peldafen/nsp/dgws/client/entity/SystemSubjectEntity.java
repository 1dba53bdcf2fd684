/*
 * Describes an ID card's subject as an IT system acting for a care provider. Values are set
 * through a fluent builder that writes each one straight into a single instance created up front.
 * No value is checked, so any field left unset stays null.
 */
package com.peldafen.nsp.dgws.client.entity;

/**
 * A system subject: the ID card is issued for an IT system on behalf of a care provider.
 */
public class SystemSubjectEntity extends SubjectEntity {

    private SystemSubjectEntity() {
    }

    public static class Builder {
        /**
         * Created once per builder and handed out by build() without copying. Every build() call
         * on one builder returns this same object, and setter calls made after build() still
         * change it.
         */
        private final SystemSubjectEntity entity = new SystemSubjectEntity();

        public SystemSubjectEntity build() {
            return entity;
        }

        public Builder careProviderIdentification(String careProviderIdentification) {
            entity.careProviderIdentification = careProviderIdentification;
            return this;
        }

        public Builder careProviderOrganisation(String careProviderOrganisation) {
            entity.careProviderOrganisation = careProviderOrganisation;
            return this;
        }

        public Builder careProviderType(String careProviderType) {
            entity.careProviderType = careProviderType;
            return this;
        }

        public Builder systemName(String systemName) {
            entity.systemName = systemName;
            return this;
        }
    }
}
