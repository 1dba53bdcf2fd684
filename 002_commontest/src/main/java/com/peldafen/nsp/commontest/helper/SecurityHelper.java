/*
 * Obtains a SAML assertion for a user or system subject described in a properties file, signing it
 * through the STS or SOSIGW backend, and renews it as it nears expiry. setupSubject checks the
 * locations, publishes them as system properties and picks the subject type. It then bundles the
 * signed result with the renewal interval and file locations into a SecuritySpecification.
 * checkAndRenewSecuritySpecification later replays those stored locations through setupSubject
 * once the renewal time has passed. Signing credentials are also passed through system properties,
 * so these settings are JVM-wide and are overwritten on each setup.
 */
package com.peldafen.nsp.commontest.helper;

import com.peldafen.nsp.commontest.entity.SecuritySpecification;
import com.peldafen.nsp.commontest.environment.Exports;
import com.peldafen.nsp.commontest.exception.CommonTestException;
import com.peldafen.nsp.commontest.exception.IDCardRenewException;
import com.peldafen.nsp.dgws.client.entity.Environment;
import com.peldafen.nsp.dgws.client.entity.SignResult;
import com.peldafen.nsp.dgws.client.entity.SubjectEntity;
import com.peldafen.nsp.dgws.client.entity.SystemSubjectEntity;
import com.peldafen.nsp.dgws.client.entity.UserSubjectEntity;
import com.peldafen.nsp.dgws.client.environment.Util;
import com.peldafen.nsp.dgws.client.exception.DGWSClientException;
import com.peldafen.nsp.dgws.client.sign.Signer;
import com.peldafen.nsp.dgws.client.sign.strategy.SOSIGWSignStrategy;
import com.peldafen.nsp.dgws.client.sign.strategy.STSSignStrategy;
import com.peldafen.nsp.dgws.client.sign.strategy.SignStrategy;

import java.util.Properties;

import org.apache.log4j.Logger;

public class SecurityHelper {
	private static Logger log = Logger.getLogger(SecurityHelper.class);

	public static SecuritySpecification checkAndRenewSecuritySpecification(SecuritySpecification securitySpecification,
		long idCardRenewalInterval) throws IDCardRenewException {
		SecuritySpecification result = securitySpecification;
		// Renewal time = expiry + 5 min − (24 h − interval). Example: with an interval of 3600 s,
		// expiry + 300000 − (86400000 − 3600000) = expiry − 82500000 ms, i.e. 22 h 55 min before
		// expiry. For a card valid 24 hours from issue, that is the interval plus 5 minutes after
		// issue.
		long expiry = (securitySpecification.getExpiryDate().getTime() + 5 * 60 * 1000)
			- (24 * 60 * 60 * 1000 - idCardRenewalInterval * 1000);

		// Renewal discards the old spec and builds a new one from the stored file and location
		// settings, keeping the same interval.
		if (System.currentTimeMillis() > expiry) {
			try {
				result = setupSubject(securitySpecification.getSecurityLocations().getUserSubjectPropertyFile(),
					securitySpecification.getSecurityLocations().getSystemSubjectPropertyFile(), securitySpecification
						.getSecurityLocations().getStsLocation(), securitySpecification.getSecurityLocations()
						.getSosigwLocation(), idCardRenewalInterval);
			} catch (CommonTestException e) {
				throw new IDCardRenewException(e);
			}

			log.info("Renewed ID-card. Created subject with security level: " + result.getSecurityLevel() + ", expiry: "
				+ result.getExpiryDate() + " [" + result.getExpiryDate().getTime() + "]");
		}

		return result;
	}

	/**
	 * Exactly one of the two property files must be non-null, and the two locations may not both
	 * be empty. Neither location may be null, because isEmpty and System.setProperty reject null.
	 */
	public static SecuritySpecification setupSubject(String userSubjectPropertyFile, String systemSubjectPropertyFile,
		String stsLocation, String sosigwLocation, long idCardRenewalInterval) throws CommonTestException {
		SecuritySpecification result = null;

		if (stsLocation.isEmpty() && sosigwLocation.isEmpty()) {
			throw new CommonTestException("No sts.location or sosigw.location found. Please specify at least one.");
		}

		// Both are written even when one is empty, replacing any earlier value JVM-wide.
		System.setProperty("sts.location", stsLocation);
		System.setProperty("sosigw.location", sosigwLocation);

		if ((userSubjectPropertyFile != null) && (systemSubjectPropertyFile != null)) {
			throw new CommonTestException("Please specify *exactly* one of system or user subject.");
		} else {
			if (userSubjectPropertyFile != null) {
				result = setupUserSubject(userSubjectPropertyFile);
			} else if (systemSubjectPropertyFile != null) {
				result = setupSystemSubject(systemSubjectPropertyFile);
			} else {
				throw new CommonTestException("Please specify one of system or user subject.");
			}
		}

		// A null here means the chosen properties file was missing or empty, the only case in
		// which the two setup methods return null.
		if (result == null) {
			throw new CommonTestException("No subject properties found in "
				+ (userSubjectPropertyFile != null ? userSubjectPropertyFile : systemSubjectPropertyFile));
		}

		log.info("Created subject with security level: " + result.getSecurityLevel() + ", expiry: "
			+ result.getExpiryDate() + " [" + result.getExpiryDate().getTime() + "]");

		SecuritySpecification.SecurityLocations securityLocations = new SecuritySpecification.SecurityLocations(
			stsLocation, sosigwLocation, userSubjectPropertyFile, systemSubjectPropertyFile);

		// The spec from createSAMLAssertion has no interval or locations; it is rebuilt here so
		// that a later renewal can repeat this same setup.
		result = new SecuritySpecification(result.getSecurityLevel(), result.getSamlAssertion(), result.getExpiryDate(),
			idCardRenewalInterval, securityLocations);

		return result;
	}

	/**
	 * Reads every user subject key through Util.notNull and signs the resulting entity. It returns
	 * null without signing when the properties are empty.
	 */
	private static SecuritySpecification setupUserSubject(String userSubjectPropertyFile) throws CommonTestException {
		SecuritySpecification result = null;
		Properties properties = FileHelper.loadProperties(userSubjectPropertyFile);

		if (!properties.isEmpty()) {
			try {
				UserSubjectEntity userSubjectEntity = new UserSubjectEntity.Builder().authorizationCode(
					Util.notNull(properties, Exports.SUBJECT_AUTHORIZATION_CODE_KEY)).careProviderIdentification(
					Util.notNull(properties, Exports.SUBJECT_CAREPROVIDER_IDENTIFICATION_KEY)).careProviderOrganisation(
					Util.notNull(properties, Exports.SUBJECT_CAREPROVIDER_ORGANISATION_KEY)).careProviderType(
					Util.notNull(properties, Exports.SUBJECT_CAREPROVIDER_TYPE_KEY)).cpr(
					Util.notNull(properties, Exports.SUBJECT_CPR_KEY)).email(
					Util.notNull(properties, Exports.SUBJECT_EMAIL_KEY)).givenName(
					Util.notNull(properties, Exports.SUBJECT_GIVEN_NAME_KEY)).occupation(
					Util.notNull(properties, Exports.SUBJECT_OCCUPATION_KEY)).role(
					Util.notNull(properties, Exports.SUBJECT_ROLE_KEY)).surName(
					Util.notNull(properties, Exports.SUBJECT_SUR_NAME_KEY)).systemName(
					Util.notNull(properties, Exports.SUBJECT_SYSTEM_NAME_KEY)).build();

				result = createSAMLAssertion(properties, userSubjectEntity);
			} catch (DGWSClientException e) {
				throw new CommonTestException(e.getMessage(), e);
			}
		}

		return result;
	}

	/**
	 * Same flow as setupUserSubject, but reads only the three careprovider keys and system.name.
	 */
	private static SecuritySpecification setupSystemSubject(String systemSubjectPropertyFile) throws CommonTestException {
		SecuritySpecification result = null;
		Properties properties = FileHelper.loadProperties(systemSubjectPropertyFile);

		if (!properties.isEmpty()) {
			try {
				SystemSubjectEntity systemSubjectEntity = new SystemSubjectEntity.Builder()
					.careProviderIdentification(Util.notNull(properties, Exports.SUBJECT_CAREPROVIDER_IDENTIFICATION_KEY))
					.careProviderOrganisation(Util.notNull(properties, Exports.SUBJECT_CAREPROVIDER_ORGANISATION_KEY))
					.careProviderType(Util.notNull(properties, Exports.SUBJECT_CAREPROVIDER_TYPE_KEY)).systemName(
						Util.notNull(properties, Exports.SUBJECT_SYSTEM_NAME_KEY)).build();

				result = createSAMLAssertion(properties, systemSubjectEntity);
			} catch (DGWSClientException e) {
				throw new CommonTestException(e.getMessage(), e);
			}
		}

		return result;
	}

	private static SecuritySpecification createSAMLAssertion(Properties properties, SubjectEntity subjectEntity)
		throws DGWSClientException, CommonTestException {
		// The signer.credential.vault values reach the signer as JVM system properties, not as
		// arguments, so they stay set after this call until the next setup replaces them.
		System.setProperty("signer.credential.vault.path", Util.notNull(properties, "signer.credential.vault.path"));
		System.setProperty("signer.credential.vault.pass", Util.notNull(properties, "signer.credential.vault.pass"));
		System.setProperty("signer.credential.vault.alias", Util.notNull(properties, "signer.credential.vault.alias"));

		String signBy = Util.notNull(properties, Exports.SIGN_BY_KEY);
		String environmentType = Util.notNull(properties, "signer.environment.type");
		Environment environment;

		// The environment match ignores case against the enum's string form, while the backend
		// match below is case-sensitive; an unmatched environment throws before any signer is
		// built.
		if (Environment.TEST.toString().equalsIgnoreCase(environmentType)) {
			environment = Environment.TEST;
		} else {
			if (Environment.PRODUCTION.toString().equalsIgnoreCase(environmentType)) {
				environment = Environment.PRODUCTION;
			} else {
				throw new CommonTestException("Unknown environment type: " + environmentType);
			}
		}

		Signer signer = new Signer(subjectEntity, environment);

		SignStrategy signStrategy;

		if (Exports.SIGN_BY_STS.equals(signBy)) {
			signStrategy = new STSSignStrategy();
		} else {
			if (Exports.SIGN_BY_SOSIGW.equals(signBy)) {
				signStrategy = new SOSIGWSignStrategy();
			} else {
				throw new CommonTestException("Unknown signer backend: " + signBy);
			}
		}

		// The returned spec carries only the security level, assertion and expiry; setupSubject
		// adds the interval and locations.
		SignResult signResult = signer.execute(signStrategy);
		return new SecuritySpecification(signResult.getSecurityLevel(), signResult.getSamlAssertion(), signResult
			.getExpiryDate());
	}
}
