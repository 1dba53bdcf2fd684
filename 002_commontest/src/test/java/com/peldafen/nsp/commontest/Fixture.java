/*
 * Gives the tests one HTTP server per JVM, started on first use, and builds service URLs, database
 * connections and a user ID card from it. port() is the only way to the server, so location() and
 * userCard() start it when needed. changed() lets a test vary one key of a subject file while the
 * example file stays as it is.
 */
package com.peldafen.nsp.commontest;

import com.peldafen.nsp.commontest.entity.SecuritySpecification;
import com.peldafen.nsp.commontest.exception.CommonTestException;
import com.peldafen.nsp.commontest.helper.SecurityHelper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import stubs.StandInServer;

/**
 * What the tests share: the stand-in server on a free port, the example database that
 * example/db.sh prepares, and the example's subject files.
 */
public class Fixture {
  public static final String USER = "../example/user.properties";
  public static final String SYSTEM = "../example/system.properties";
  /**
   * The same database, user and password that CheckBaseTest writes into its configuration file.
   */
  public static final String DB = "jdbc:mysql://localhost:3306/checkdb?user=checker&password=checkpass";

  private static HttpServer server;

  /**
   * Synchronized so that two tests reaching it at once cannot start two servers; port 0 lets the
   * system choose a free port, which is then read back from the bound address.
   */
  public static synchronized String port() throws IOException {
    if (server == null) {
      server = StandInServer.start(0);
    }
    return Integer.toString(server.getAddress().getPort());
  }

  public static String location(String path) throws IOException {
    return "http://localhost:" + port() + "/" + path;
  }

  public static Connection connect() throws SQLException {
    return DriverManager.getConnection(DB);
  }

  public static SecuritySpecification userCard() throws IOException, CommonTestException {
    // Only the user file and the STS location are given, so the card comes through the STS; 82800
    // seconds is 23 hours.
    return SecurityHelper.setupSubject(USER, null, location("sts"), "", 82800);
  }

  /**
   * Writes the properties file with one value changed to a temporary file and returns its path.
   */
  public static String changed(String file, String key, String value) throws IOException {
    Properties properties = new Properties();
    try (InputStream in = new FileInputStream(file)) {
      properties.load(in);
    }
    // For example changed(USER, "cpr", "") gives a copy whose cpr is empty and whose other keys
    // match; store writes every property but not the original file's comments.
    properties.setProperty(key, value);
    File changed = File.createTempFile("changed", ".properties");
    // The copy is removed when the JVM exits, so each call leaves no file behind.
    changed.deleteOnExit();
    try (OutputStream out = new FileOutputStream(changed)) {
      properties.store(out, null);
    }
    return changed.getPath();
  }
}
