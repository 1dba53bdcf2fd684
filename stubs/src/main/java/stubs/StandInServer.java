/*
 * Stand-in server, not the real services: the security token service (/sts), the signing gateway
 * (/sosigw) and the web service under check (/service), for running the checks on this machine.
 * It issues ID cards anew without signing them itself, keeps the gateway's cards in memory, and
 * listens on the loop-back address only. Start it with the port: java stubs.StandInServer 8089
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class StandInServer {
    private static final String XMLNS = "http://www.w3.org/2000/xmlns/";
    private static final String DSIG = "http://www.w3.org/2000/09/xmldsig#";
    private static final Pattern ENVELOPE_NS = Pattern.compile("Envelope[^>]*?xmlns(?::\\w+)?=\"([^\"]*)\"");

    /** A card the gateway holds: the unsigned card, its digest and, once verified, its signature. */
    private static class Card {
        final Element card;
        final byte[] digest;
        String signatureValue;
        String certificate;

        Card(Element card, byte[] digest) {
            this.card = card;
            this.digest = digest;
        }
    }

    private interface Path {
        /** Returns the content of the answer's body; any exception becomes a fault. */
        String answer(Element envelope) throws Exception;
    }

    private final Map<String, Card> cards = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Stand-in server on http://localhost:" + server.getAddress().getPort() + " with /sts, /sosigw and /service");
    }

    /**
     * Starts the server on the loop-back address; port 0 takes a free port.
     */
    public static HttpServer start(int port) throws IOException {
        StandInServer stub = new StandInServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sts", exchange -> stub.handle(exchange, stub::sts));
        server.createContext("/sosigw", exchange -> stub.handle(exchange, stub::sosigw));
        server.createContext("/service", exchange -> stub.handle(exchange, stub::service));
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange, Path path) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher matcher = ENVELOPE_NS.matcher(request);
        String envelopeNs = matcher.find() ? matcher.group(1) : "";
        int status = 200;
        String content;
        try {
            Element envelope = parse(request);
            envelopeNs = envelope.getNamespaceURI();
            content = path.answer(envelope);
        } catch (Exception e) {
            status = 500;
            content = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soapenv:Fault>";
        }
        byte[] answer = ("<soapenv:Envelope xmlns:soapenv=\"" + envelopeNs + "\"><soapenv:Body>" + content
                + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String sts(Element envelope) throws Exception {
        Element token = firstChild(find(envelope, "Body"));
        Element card = find(find(token, "Claims"), "Assertion");
        // Only the presence of a Signature element inside the card is checked here, and the
        // signature itself is not verified, unlike a security token service, which validates the
        // signed ID card before issuing a token for it.
        if (card == null || find(card, "Signature") == null) {
            throw new Exception("The ID card in the Claims is missing or not signed");
        }
        String trust = token.getNamespaceURI();
        return "<wst:RequestSecurityTokenResponse xmlns:wst=\"" + trust + "\">" + serialize(find(token, "TokenType"))
                + "<wst:RequestedSecurityToken>" + serialize(issue(card)) + "</wst:RequestedSecurityToken>"
                + "<wst:Status><wst:Code>" + trust + "/status/valid</wst:Code></wst:Status></wst:RequestSecurityTokenResponse>";
    }

    private String sosigw(Element envelope) throws Exception {
        Element operation = firstChild(find(envelope, "Body"));
        String gw = operation.getNamespaceURI();
        Element headerCard = find(find(find(envelope, "Header"), "Security"), "Assertion");
        if (headerCard == null) {
            throw new Exception("No ID card in the Security header");
        }
        String id = headerCard.getAttribute("ID");
        if (operation.getLocalName().equals("requestIdCardDigestForSigningRequestBody")) {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(serialize(headerCard).getBytes(StandardCharsets.UTF_8));
            cards.put(id, new Card(headerCard, digest));
            return "<gw:requestIdCardDigestForSigningResponse xmlns:gw=\"" + gw + "\"><ds:DigestValue xmlns:ds=\"" + DSIG + "\">"
                    + Base64.getEncoder().encodeToString(digest) + "</ds:DigestValue><gw:BrowserUrl>http://localhost/sosigw/sign?id="
                    + escape(id) + "</gw:BrowserUrl></gw:requestIdCardDigestForSigningResponse>";
        }
        Card stored = cards.get(id);
        if (stored == null) {
            throw new Exception("No digest was asked for the ID card " + id);
        }
        if (operation.getLocalName().equals("signIdCardRequestBody")) {
            String signatureValue = find(operation, "SignatureValue").getTextContent().trim();
            String certificate = find(operation, "X509Certificate").getTextContent().trim();
            X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(certificate)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(x509.getPublicKey());
            verifier.update(stored.digest);
            if (!verifier.verify(Base64.getMimeDecoder().decode(signatureValue))) {
                throw new Exception("The signature does not verify with the certificate's key");
            }
            stored.signatureValue = signatureValue;
            stored.certificate = certificate;
            return "<gw:signIdCardResponse xmlns:gw=\"" + gw + "\">OK</gw:signIdCardResponse>";
        }
        if (operation.getLocalName().equals("getValidIdCardRequestBody")) {
            if (stored.signatureValue == null) {
                throw new Exception("The ID card " + id + " is not signed");
            }
            Document document = stored.card.getOwnerDocument();
            Element card = issue((Element) stored.card.cloneNode(true));
            Element signature = (Element) card.insertBefore(document.createElementNS(DSIG, "ds:Signature"),
                    find(card, "Issuer").getNextSibling());
            signature.setAttributeNS(XMLNS, "xmlns:ds", DSIG);
            signature.appendChild(document.createElementNS(DSIG, "ds:SignatureValue")).setTextContent(stored.signatureValue);
            signature.appendChild(document.createElementNS(DSIG, "ds:KeyInfo")).appendChild(document.createElementNS(DSIG, "ds:X509Data"))
                    .appendChild(document.createElementNS(DSIG, "ds:X509Certificate")).setTextContent(stored.certificate);
            document.renameNode(card, gw, "gw:getValidIdCardResponse");
            card.setAttributeNS(XMLNS, "xmlns:gw", gw);
            return serialize(card);
        }
        throw new Exception("Unknown gateway operation " + operation.getLocalName());
    }

    private String service(Element envelope) throws Exception {
        Element header = find(envelope, "Header");
        Element card = find(find(header, "Security"), "Assertion");
        if (card == null) {
            throw new Exception("No ID card in the Security header");
        }
        if (!Instant.now().isBefore(Instant.parse(find(card, "Conditions").getAttribute("NotOnOrAfter")))) {
            throw new Exception("The ID card has expired");
        }
        if (find(header, "Header") == null) {
            throw new Exception("No MedCom Header");
        }
        StringBuilder echo = new StringBuilder();
        for (Node node = find(envelope, "Body").getFirstChild(); node != null; node = node.getNextSibling()) {
            echo.append(serialize(node));
        }
        return echo.toString();
    }

    /** Sets the card's Conditions to now and 24 hours on, as a service issuing it anew. */
    private static Element issue(Element card) {
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        Element conditions = find(card, "Conditions");
        conditions.setAttribute("NotBefore", now.toString());
        conditions.setAttribute("NotOnOrAfter", now.plus(24, ChronoUnit.HOURS).toString());
        return card;
    }

    /** The first element below parent, at any depth, with the local name; null when none. */
    private static Element find(Element parent, String localName) {
        return parent == null ? null : (Element) parent.getElementsByTagNameNS("*", localName).item(0);
    }

    private static Element firstChild(Element parent) throws Exception {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        throw new Exception("The Body is empty");
    }

    private static Element parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    private static String serialize(Node node) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(node), new StreamResult(writer));
        return writer.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
