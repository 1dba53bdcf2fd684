package com.peldafen.nsp.commontest.helper;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class ResponseHelper {
	/**
	 * The response indented for the failure report. It runs inside a catch block, so it never
	 * throws: text that does not parse comes back unchanged.
	 */
	public static String format(String response) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			StringWriter writer = new StringWriter();
			transformer.transform(new StreamSource(new StringReader(response)), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			return response;
		}
	}
}
