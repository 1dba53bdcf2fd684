/*
 * Describes an ID card's subject as a person, identified by CPR, working for a care provider
 * through an IT system. Values are set through a fluent builder that writes each one straight into
 * a single instance created with the builder. The getters read them back when the unsigned card is
 * built. Nothing is checked: a field left unset stays null and goes into the card as such.
 */
package com.peldafen.nsp.dgws.client.entity;

/**
 * A user subject: the ID card is issued for a person, identified by CPR, working for a care
 * provider through an IT system.
 */
public class UserSubjectEntity extends SubjectEntity {
    private String authorizationCode;
    private String cpr;
    private String email;
    private String givenName;
    private String occupation;
    private String role;
    private String surName;

    /**
     * Private, so instances come only from the Builder.
     */
    private UserSubjectEntity() {
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getCpr() {
        return cpr;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getRole() {
        return role;
    }

    public String getSurName() {
        return surName;
    }

    public static class Builder {
        /**
         * The one instance this builder fills, returned by build() without copying. Repeated
         * build() calls give the same object, and setters used after build() still change it.
         */
        private final UserSubjectEntity entity = new UserSubjectEntity();

        public UserSubjectEntity build() {
            return entity;
        }

        public Builder authorizationCode(String authorizationCode) {
            entity.authorizationCode = authorizationCode;
            return this;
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

        /**
         * The CPR becomes both the NameID of the card and its medcom:UserCivilRegistrationNumber
         * attribute.
         */
        public Builder cpr(String cpr) {
            entity.cpr = cpr;
            return this;
        }

        public Builder email(String email) {
            entity.email = email;
            return this;
        }

        public Builder givenName(String givenName) {
            entity.givenName = givenName;
            return this;
        }

        public Builder occupation(String occupation) {
            entity.occupation = occupation;
            return this;
        }

        public Builder role(String role) {
            entity.role = role;
            return this;
        }

        public Builder surName(String surName) {
            entity.surName = surName;
            return this;
        }

        public Builder systemName(String systemName) {
            entity.systemName = systemName;
            return this;
        }
    }
}
