/*
 * Runs CheckBase.main in a child JVM with a configuration file and checks its exit status and
 * output. The check class is named by the checkClass system property, and ConfiguredCheck succeeds
 * only when main has read that file into the connection, the system properties and the request
 * limit.
 */
package com.peldafen.nsp.commontest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldafen.nsp.commontest.entity.Status;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class CheckBaseTest {

  /** Succeeds when main has read the configuration, set the instance properties and connected. */
  public static class ConfiguredCheck extends CheckBase {
    @Override
    public Status run() {
      // All three conditions must hold for exit status 0: a connection was opened, the
      // instance.properties line set check.flag, and request.limit was read as 2.
      return conn != null && "on".equals(System.getProperty("check.flag")) && requestLimit == 2 ? Status.SUCCESS : Status.FAILURE;
    }
  }

  private static String output;

  /**
   * A child process is used because main ends the JVM with the status; error output is merged so
   * the test sees every message, and all output is read before waitFor so a full pipe cannot stall
   * the child.
   */
  private static int runMain(String config) throws Exception {
    Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-DcheckClass=" + ConfiguredCheck.class.getName(), "-cp", System.getProperty("java.class.path"),
        CheckBase.class.getName(), "--config", config).redirectErrorStream(true).start();
    output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    return process.waitFor();
  }

  @Test
  public void mainRunsTheCheckAndExitsWithItsStatus() throws Exception {
    File config = File.createTempFile("check", ".properties");
    config.deleteOnExit();
    // In properties syntax the first = splits key from value, so instance.properties gets the
    // value check.flag=on.
    Files.write(config.toPath(), ("db.host=localhost\ndb.port=3306\ndb.name=checkdb\ndb.user=checker\ndb.pass=checkpass\n"
        + "instance.properties=check.flag=on\nrequest.limit=2\n").getBytes(StandardCharsets.UTF_8));

    assertEquals(output, 0, runMain(config.getPath()));
    assertTrue(output, output.contains("Closed database connection."));

    // A file that does not exist must give exit status 255 and the message asking for the
    // configuration.
    assertEquals(output, 255, runMain(new File(config.getParentFile(), "missing.properties").getPath()));
    assertTrue(output, output.contains("Please specify test configuration properties"));
  }
}
