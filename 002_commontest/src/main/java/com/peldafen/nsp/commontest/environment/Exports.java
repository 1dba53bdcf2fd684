/*
 * Holds the property key names the test tooling reads: subject attributes for building a user or
 * system subject, a signing-backend selector with its two accepted values, and keys for
 * connection, database, limits and file locations. Every constant is a plain string key, so
 * changing one changes what a properties file must contain.
 */
package com.peldafen.nsp.commontest.environment;

public interface Exports {
	// Subject
	public static final String SUBJECT_AUTHORIZATION_CODE_KEY = "authorization.code";
	/**
	 * SecurityHelper reads all eleven SUBJECT_ keys for a user subject, but only the three
	 * careprovider keys and system.name for a system subject.
	 */
	public static final String SUBJECT_CAREPROVIDER_IDENTIFICATION_KEY = "careprovider.identification";
	public static final String SUBJECT_CAREPROVIDER_ORGANISATION_KEY = "careprovider.organisation";
	public static final String SUBJECT_CAREPROVIDER_TYPE_KEY = "careprovider.type";
	public static final String SUBJECT_CPR_KEY = "cpr";
	public static final String SUBJECT_EMAIL_KEY = "email";
	public static final String SUBJECT_GIVEN_NAME_KEY = "given.name";
	public static final String SUBJECT_OCCUPATION_KEY = "occupation";
	public static final String SUBJECT_ROLE_KEY = "role";
	public static final String SUBJECT_SUR_NAME_KEY = "sur.name";
	public static final String SUBJECT_SYSTEM_NAME_KEY = "system.name";

	/**
	 * The value under SIGN_BY_KEY is compared case-sensitively with SIGN_BY_STS and
	 * SIGN_BY_SOSIGW; any other value makes SecurityHelper throw "Unknown signer backend".
	 */
	public static final String SIGN_BY_KEY = "signby";
	public static final String SIGN_BY_STS = "sts";
	public static final String SIGN_BY_SOSIGW = "sosigw";

	public static final String HOST = "host";
	public static final String PORT = "port";
	public static final String ENDPOINT = "endpoint";
	public static final String SOAPACTION = "soap.action";
	public static final String DBHOST = "db.host";
	public static final String DBPORT = "db.port";
	public static final String DBNAME = "db.name";
	public static final String DBUSER = "db.user";
	public static final String DBPASS = "db.pass";
	public static final String REQUEST_LIMIT = "request.limit";
	public static final String TIME_LIMIT = "requests.time_limit";
	public static final String USER_SUBJECT_PROPERTY_FILE = "user.subject.property.file";
	public static final String SYSTEM_SUBJECT_PROPERTY_FILE = "system.subject.property.file";
	public static final String INSTANCE_PROPERTIES = "instance.properties";
	public static final String TEST_MODE = "test.mode";

	public static final String MAX_ROWS = "max.rows";
	public static final String RANDOM_SEED = "random.seed";

	public static final String ID_CARD_RENEW = "id.card.renew.interval";
}
