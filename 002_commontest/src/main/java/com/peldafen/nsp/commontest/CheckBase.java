/*
 * Runs one command-line integration check from start to finish. main creates the subclass named by
 * the checkClass system property and lets args4j fill its --config option. It then loads that
 * properties file into the instance fields, copies the configured instance properties into system
 * properties, opens a MySQL connection if one is configured, and calls the subclass's run. The
 * steps must go in this order, because the last two read fields that the config load sets. The
 * connection and logger are static and shared. Once the instance exists, the process ends through
 * System.exit: 0 for SUCCESS, -1 for FAILURE or any error.
 */
package com.peldafen.nsp.commontest;

import com.peldafen.nsp.commontest.entity.RequestSpecification;
import com.peldafen.nsp.commontest.entity.Status;
import com.peldafen.nsp.commontest.entity.Testmode;
import com.peldafen.nsp.commontest.exception.CommonTestException;
import com.peldafen.nsp.commontest.exception.FatalException;
import com.peldafen.nsp.commontest.exception.IDCardRenewException;
import com.peldafen.nsp.commontest.exception.WebServiceException;
import com.peldafen.nsp.commontest.helper.FileHelper;
import com.peldafen.nsp.commontest.helper.RequestHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.kohsuke.args4j.CmdLineException;
import org.kohsuke.args4j.CmdLineParser;
import org.kohsuke.args4j.Option;

/**
 * This class provides integration test base building blocks. The checks should extend this class and implement the run method
 */
public abstract class CheckBase {
  
  /**
   * Set by args4j from --config before setupTestConfig reads it, so it is null if the option is
   * not given.
   */
  @Option(name="--config", usage="path to the configuration file")
  private String configFile;
  
  // Database connection variables
  private String dbhost;
  private String dbport;
  private String dbname;
  private String dbuser;
  private String dbpass;
  /**
   * Comma-separated key=value pairs, for example "a=1,b=x=y", which setUpSystemInstanceProperties
   * turns into system properties.
   */
  private String instanceProperties;
  
  // webservices tests variables
  protected String userSubjectPropertyFile;
  protected String systemSubjectPropertyFile;
  protected String stsLocation;
  protected String sosigwLocation;
  protected String host;
  protected String port;
  protected String endpoint;
  protected String soapAction;
  /**
   * Defaults to Integer.MAX_VALUE when request.limit is absent or empty.
   */
  protected int requestLimit;
  protected long requestsTimeLimit;
  protected String testmode;
  /**
   * Defaults to 42, so a run with no random.seed set repeats the same sequence.
   */
  protected long randomSeed;
  protected int maxRows;
  protected long idCardRenewalInterval;
  
  /**
   * Assigned once by main through reflection and passed explicitly to each static setup method.
   */
  private static CheckBase checkInstance;
  
  /**
   * Stays null when every db.* setting is empty, so subclasses must not assume a connection
   * exists.
   */
  protected static Connection conn;
  protected static Logger log;

  /**
   * Execute integration test
   * @return success is returned when all went OK, fail when checks should fail (check results are incorrect as an example)
   * @throws FatalException - when exception is not fixable. Results of program run are unknown
   */
  public abstract Status run() throws FatalException;
  
  /*
   * Main method for all tests. Loads config.properties into Checks instance and invoke run() method.
   */
  public static void main(String[] args) throws CommonTestException {
    // Sets up the console log output before anything below can log.
    BasicConfigurator.configure();
    String checkClass = System.getProperty("checkClass");
    try {
      // The named class needs a no-argument constructor that newInstance can reach, and it must
      // extend CheckBase, or the cast throws ClassCastException.
      checkInstance = (CheckBase) Class.forName(checkClass).newInstance();
      log = Logger.getLogger(checkInstance.getClass());
    } catch (InstantiationException ex) {
      throw new CommonTestException("Could not create the test class " + checkClass, ex);
    } catch (IllegalAccessException ex) {
      throw new CommonTestException("Could not create the test class " + checkClass, ex);
    } catch (ClassNotFoundException ex) {
      throw new CommonTestException("Could not create the test class " + checkClass, ex);
    }
    // The parser binds @Option fields on the created instance, which is how configFile gets
    // filled.
    CmdLineParser parser = new CmdLineParser(checkInstance);
    try {
      parser.parseArgument(args);
      setupTestConfig(checkInstance);
      setUpSystemInstanceProperties(checkInstance);
      setupDatabase(checkInstance);
      // If run returns null, the switch in exit throws NullPointerException, and the Throwable
      // handler below turns that into exit code -1.
      exit(checkInstance.run());
    } catch (CmdLineException cle) {
      System.err.println(cle.getMessage());
      System.err.println("\nUsage:");
      parser.printUsage(System.err);
      exit(Status.FAILURE);
    } catch (Throwable t) {
      log.error("Fatal error:", t);
      System.err.println("Aborted with errors. See log.");
      exit(Status.FAILURE);
    }
  }

  /**
   * No break is needed between the cases, because System.exit does not return.
   */
  private static void exit(Status status) {
    switch (status) {
      case FAILURE:
        System.exit(-1);
      case SUCCESS:
        System.exit(0);
    }
  }
  
  protected Status executeByTemplate(RequestSpecification requestSpecification, String template) throws IDCardRenewException {
    return RequestHelper.executeByTemplate(requestSpecification, template);
  }

  /**
   * The responseProcessor is handed to RequestHelper so that it can inspect the response text
   * beyond its status.
   */
  protected Status executeByTemplate(RequestSpecification requestSpecification, String template, ResponseProcessor responseProcessor) throws IDCardRenewException {
    return RequestHelper.executeByTemplate(requestSpecification, template, responseProcessor);
  }
  
  protected String executeByPayload(RequestSpecification requestSpecification, String payload) throws IDCardRenewException, WebServiceException {
    return RequestHelper.executeByPayload(requestSpecification, payload);
  }

  private static void setUpSystemInstanceProperties(CheckBase checkInstance) {
    // Each pair is split at its first '=', so "b=x=y" sets b to "x=y". An empty string yields no
    // tokens, and a token with no '=' makes substring throw, which ends the run with -1.
    StringTokenizer st = new StringTokenizer(checkInstance.instanceProperties, ",");
    while (st.hasMoreTokens()) {
      String pair = st.nextToken();
      System.setProperty(pair.substring(0, pair.indexOf("=")), pair.substring(pair.indexOf("=") + 1, pair.length()));
    }
  }

  private static void setupDatabase(CheckBase checkInstance) throws CommonTestException {
    // Skips the database step only when all five settings are empty; any single non-empty value
    // leads to a connection attempt. After setupTestConfig these fields are "" rather than null.
    if ((checkInstance.dbhost == null || checkInstance.dbhost.isEmpty())
      && (checkInstance.dbname == null || checkInstance.dbname.isEmpty())
      && (checkInstance.dbpass == null || checkInstance.dbpass.isEmpty())
      && (checkInstance.dbport == null || checkInstance.dbport.isEmpty())
      && (checkInstance.dbuser == null || checkInstance.dbuser.isEmpty())) {
      return; //skip DB initialization
    }
        
    String driver = "com.mysql.jdbc.Driver";
    String jdbcURL = "jdbc:mysql://" + checkInstance.dbhost + ":" + checkInstance.dbport + "/" + checkInstance.dbname
        + "?" + "user=" + checkInstance.dbuser + "&password=" + checkInstance.dbpass;
    // the password is masked in error messages, as these end up in the log
    String maskedURL = jdbcURL.replace("&password=" + checkInstance.dbpass, "&password=****");
    try {
      // Loading the driver class through reflection lets DriverManager find it when the connection
      // is opened.
      Class.forName(driver).newInstance();
      conn = DriverManager.getConnection(jdbcURL);
    } catch (InstantiationException ex) {
      throw new CommonTestException("Could not create database connection [" + driver + "->" + maskedURL + "]", ex);
    } catch (IllegalAccessException ex) {
      throw new CommonTestException("Could not create database connection [" + driver + "->" + maskedURL + "]", ex);
    } catch (ClassNotFoundException ex) {
      throw new CommonTestException("Could not create database connection [" + driver + "->" + maskedURL + "]", ex);
    } catch (SQLException ex) {
      throw new CommonTestException("Could not create database connection [" + driver + "->" + maskedURL + "]", ex);
    }
    // The hook is added only after the connection opens, so conn is non-null when it runs,
    // including on the System.exit calls in exit.
    Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          conn.close();
          System.out.println("Closed database connection.");
        } catch (SQLException ex) {
          System.err.println("Database connection did not close properly: " + ex.getMessage());
        }
      }
    }));
  }

  private static void setupTestConfig(CheckBase checkInstance) throws CommonTestException {
    Properties properties = FileHelper.loadProperties(checkInstance.configFile);
    // An empty result stops the run before any field is set.
    if (properties.isEmpty()) {
      throw new CommonTestException("Please specify test configuration properties in a 'config.properties' file and pass that file name as a value with the parameter '--config'");
    }
    
    checkInstance.host = propertyOrDefault(properties, "host", "localhost");
    checkInstance.port = propertyOrDefault(properties, "port", "8080");
    checkInstance.soapAction = propertyOrDefault(properties, "soap.action", "");
    checkInstance.endpoint = propertyOrDefault(properties, "endpoint", "");
    // A value that is not numeric throws NumberFormatException here, which main reports as a fatal
    // error.
    checkInstance.requestLimit = Integer.parseInt(propertyOrDefault(properties, "request.limit", Integer.toString(Integer.MAX_VALUE)));
    checkInstance.requestsTimeLimit = Long.parseLong(propertyOrDefault(properties, "requests.time_limit", "3600"));
    checkInstance.dbhost = propertyOrDefault(properties, "db.host", "");
    checkInstance.dbport = propertyOrDefault(properties, "db.port", "");
    checkInstance.dbname = propertyOrDefault(properties, "db.name", "");
    checkInstance.dbuser = propertyOrDefault(properties, "db.user", "");
    checkInstance.dbpass = propertyOrDefault(properties, "db.pass", "");
    // These two keys default to null rather than "", so the fields can be null.
    checkInstance.userSubjectPropertyFile = propertyOrDefault(properties, "user.subject.property.file", null);
    checkInstance.systemSubjectPropertyFile = propertyOrDefault(properties, "system.subject.property.file", null);
    checkInstance.instanceProperties = propertyOrDefault(properties, "instance.properties", "");
    // Stored as a String, so the default is "FULL".
    checkInstance.testmode = propertyOrDefault(properties, "test.mode", Testmode.FULL.toString());
    checkInstance.randomSeed = Long.parseLong(propertyOrDefault(properties, "random.seed", "42"));
    checkInstance.maxRows = Integer.parseInt(propertyOrDefault(properties, "max.rows", Integer.toString(Integer.MAX_VALUE)));
    checkInstance.stsLocation = propertyOrDefault(properties, "sts.location", "");
    checkInstance.sosigwLocation = propertyOrDefault(properties, "sosigw.location", "");
    checkInstance.idCardRenewalInterval = Long.parseLong(propertyOrDefault(properties, "id.card.renew.interval", "82800")); //82800 = 23 hours
  }
  
  private static String propertyOrDefault(Properties properties, String key, String defaultValue) {
    // An empty value counts as absent, so "host=" in the file still gives "localhost".
    return ((properties.getProperty(key) == null) || (properties.getProperty(key).equals("")) ? defaultValue : properties.getProperty(key));
  }
}
