/*
 * Holds the security settings for a request: the security level, a SAML assertion, its expiry date
 * and, above level 0, the renewal interval and locations. There are two constructors. The shorter
 * one fills the last two fields with -1 and null, so callers must check for these before using
 * them. All fields are final and have getters only.
 */
package com.peldafen.nsp.commontest.entity;

import java.util.Date;

/**
 * A POJO to represent a Security Specification
 */
public class SecuritySpecification {
  
  private final int securityLevel;
  private final String samlAssertion;
  /**
   * The constructor keeps the Date reference it was given, and the getter returns that same
   * reference.
   */
  private final Date expiryDate;
  private final long idCardRenewalInterval;
  private final SecurityLocations securityLocations;
  
  /**
   * Groups the four location settings that CheckBase reads from its config: the sts.location and
   * sosigw.location addresses and the user and system subject property file paths.
   */
  public static class SecurityLocations {
    private final String stsLocation;
    private final String sosigwLocation;
    private final String userSubjectPropertyFile;
    private final String systemSubjectPropertyFile;
    
    /**
     * @param stsLocation location of STS station
     * @param sosigwLocation location of SOSIGW station
     * @param userSubjectPropertyFile user subject file 
     * @param systemSubjectPropertyFile system subject file
     */
    public SecurityLocations(String stsLocation, String sosigwLocation,
        String userSubjectPropertyFile, String systemSubjectPropertyFile) {
      this.stsLocation = stsLocation;
      this.sosigwLocation = sosigwLocation;
      this.userSubjectPropertyFile = userSubjectPropertyFile;
      this.systemSubjectPropertyFile = systemSubjectPropertyFile;
    }
    public String getStsLocation() {
      return stsLocation;
    }
    public String getSosigwLocation() {
      return sosigwLocation;
    }
    public String getUserSubjectPropertyFile() {
      return userSubjectPropertyFile;
    }
    public String getSystemSubjectPropertyFile() {
      return systemSubjectPropertyFile;
    }
  }
  
  /**
   * For security level > 0
   */
  public SecuritySpecification(int securityLevel,
      String samlAssertion, Date expiryDate,
      long idCardRenewalInterval,
      SecurityLocations securityLocations) {
    this.securityLevel = securityLevel;
    this.samlAssertion = samlAssertion;
    this.expiryDate = expiryDate;
    this.idCardRenewalInterval = idCardRenewalInterval;
    this.securityLocations = securityLocations;
  }

  /**
   * For security level = 0
   */
  public SecuritySpecification(int securityLevel, String samlAssertion, Date expiryDate) {
    this.securityLevel = securityLevel;
    this.samlAssertion = samlAssertion;
    this.expiryDate = expiryDate;
    // -1 marks that no renewal interval applies at this level.
    this.idCardRenewalInterval = -1;
    // Null at this level, so getSecurityLocations returns null for specifications built with this
    // constructor.
    this.securityLocations = null;
  }

  public int getSecurityLevel() {
    return securityLevel;
  }

  public String getSamlAssertion() {
    return samlAssertion;
  }

  public Date getExpiryDate() {
    return expiryDate;
  }

  public long getIdCardRenewalInterval() {
    return idCardRenewalInterval;
  }

  public SecurityLocations getSecurityLocations() {
    return securityLocations;
  }
}
