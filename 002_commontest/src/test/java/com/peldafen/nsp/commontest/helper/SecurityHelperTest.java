/*
 * Checks that SecurityHelper obtains an ID card through the STS for a user subject file and
 * through the signing gateway for a system subject file. It also checks that an expired card is
 * replaced and a current one kept, and that each faulty set-up is refused with a message starting
 * with a known prefix. Both services are reached on the local server through Fixture.location.
 */
package com.peldafen.nsp.commontest.helper;

import static com.peldafen.nsp.commontest.Fixture.SYSTEM;
import static com.peldafen.nsp.commontest.Fixture.USER;
import static com.peldafen.nsp.commontest.Fixture.changed;
import static com.peldafen.nsp.commontest.Fixture.location;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peldafen.nsp.commontest.entity.SecuritySpecification;

import java.util.Date;

import org.junit.Test;

public class SecurityHelperTest {
  /**
   * One day in milliseconds, 86,400,000, the lifetime the local server gives each card it issues.
   */
  private static final long DAY = 24 * 60 * 60 * 1000L;

  /**
   * Unlike Runnable, this lets the lambdas below throw checked exceptions.
   */
  private interface Call {
    void run() throws Exception;
  }

  @Test
  public void userCardIsSignedThroughTheSts() throws Exception {
    SecuritySpecification card = SecurityHelper.setupSubject(USER, null, location("sts"), "", 82800);

    assertEquals(4, card.getSecurityLevel());
    // The expiry must lie within a minute of now plus one day.
    assertTrue(Math.abs(card.getExpiryDate().getTime() - System.currentTimeMillis() - DAY) < 60000);
    // The card must carry the CPR number and the given and family names from the user subject
    // file.
    assertTrue(card.getSamlAssertion().contains(">0101801234<"));
    assertTrue(card.getSamlAssertion().contains(">Anna<"));
    assertTrue(card.getSamlAssertion().contains(">Jensen<"));
  }

  @Test
  public void systemCardIsSignedThroughTheGateway() throws Exception {
    SecuritySpecification card = SecurityHelper.setupSubject(null, SYSTEM, "", location("sosigw"), 82800);

    // A system card is at level 3, where the user card above is at level 4.
    assertEquals(3, card.getSecurityLevel());
    assertTrue(card.getExpiryDate().after(new Date()));
    assertTrue(card.getSamlAssertion().contains(">Example Check<"));
    assertTrue(card.getSamlAssertion().contains(">20921897<"));
  }

  @Test
  public void expiredCardIsRenewedAndFreshCardKept() throws Exception {
    // A level 4 card whose expiry lies one second in the past, holding the STS location and the
    // user file, so renewal has what it needs to fetch a new card.
    SecuritySpecification expired = new SecuritySpecification(4, "expired", new Date(System.currentTimeMillis() - 1000), 82800,
        new SecuritySpecification.SecurityLocations(location("sts"), "", USER, null));

    SecuritySpecification renewed = SecurityHelper.checkAndRenewSecuritySpecification(expired, 82800);

    // Renewal must return a new object with a full day of validity.
    assertNotSame(expired, renewed);
    assertTrue(renewed.getExpiryDate().getTime() > System.currentTimeMillis() + DAY - 60000);
    assertTrue(renewed.getSamlAssertion().contains(">0101801234<"));
    // A card that is still valid must come back as the very same object.
    assertSame(renewed, SecurityHelper.checkAndRenewSecuritySpecification(renewed, 82800));
  }

  @Test
  public void subjectSetUpIsRefused() throws Exception {
    String sts = location("sts");
    String sosigw = location("sosigw");
    // Both files, neither file, both locations empty, and a user file with only the gateway
    // location, each with its own message.
    assertRefused(() -> SecurityHelper.setupSubject(USER, SYSTEM, sts, "", 1), "Please specify *exactly* one");
    assertRefused(() -> SecurityHelper.setupSubject(null, null, sts, "", 1), "Please specify one");
    assertRefused(() -> SecurityHelper.setupSubject(USER, null, "", "", 1), "No sts.location or sosigw.location");
    assertRefused(() -> SecurityHelper.setupSubject(USER, null, "", sosigw, 1), "Missing value for sts.location");
    // Each of these cases changes one key of the user file and expects the message that names that
    // key or its value.
    assertRefused(() -> SecurityHelper.setupSubject(changed(USER, "signby", "fax"), null, sts, "", 1), "Unknown signer backend: fax");
    assertRefused(() -> SecurityHelper.setupSubject(changed(USER, "signer.environment.type", "staging"), null, sts, "", 1),
        "Unknown environment type: staging");
    assertRefused(() -> SecurityHelper.setupSubject(changed(USER, "signer.credential.vault.path", "nowhere.p12"), null, sts, "", 1),
        "Credential vault could not be found");
    assertRefused(() -> SecurityHelper.setupSubject(changed(USER, "cpr", ""), null, sts, "", 1), "Missing value for cpr");
  }

  private static void assertRefused(Call call, String message) {
    try {
      call.run();
      fail("not refused: " + message);
    } catch (Exception e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith(message));
    }
  }
}
