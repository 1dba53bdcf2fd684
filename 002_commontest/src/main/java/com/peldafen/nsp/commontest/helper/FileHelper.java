/*
 * Resolves a file path first as given and then under the user.dir working directory. It then
 * either loads the file as java.util.Properties or opens it as a FileInputStream. When neither
 * location exists, loadProperties returns an empty Properties, while getFileInputStream throws
 * CommonTestException. A null path throws in both methods.
 */
package com.peldafen.nsp.commontest.helper;

import com.peldafen.nsp.commontest.exception.CommonTestException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class FileHelper {
	/**
	 * Load properties from a property file, falling back to a path relative to the working directory.
	 */
	public static Properties loadProperties(String filePath) throws CommonTestException {
		if (filePath == null) {
			throw new CommonTestException("No file path provided.");
		}

		Properties properties = new Properties();

		if (filePath == null) {
			return properties;
		}

		// A missing file is not an error here: the empty Properties is returned, and
		// SecurityHelper turns that emptiness into "No subject properties found".
		if (new File(filePath).exists()) {
			properties = loadPropertiesFromFile(filePath);
		} else if (new File(System.getProperty("user.dir") + File.separator + filePath).exists()) {
			properties = loadPropertiesFromFile(System.getProperty("user.dir") + File.separator + filePath);
		}

		return properties;
	}

	public static FileInputStream getFileInputStream(String filePath) throws CommonTestException {
		if (filePath == null) {
			throw new CommonTestException("No file path provided.");
		}

		if (!new File(filePath).exists()) {
			if (!new File(System.getProperty("user.dir") + File.separator + filePath).exists()) {
				throw new CommonTestException("Unable to get file input stream of " + filePath);
			} else {
				filePath = System.getProperty("user.dir") + File.separator + filePath;
			}
		}

		// A FileNotFoundException, which can also mean the file exists but cannot be opened, is
		// dropped so that control reaches the CommonTestException below.
		try {
			return new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
		}

		throw new CommonTestException("Unable to get file input stream of " + filePath);
	}

	/**
	 * Closes the stream in finally and ignores errors on close. A read failure becomes a
	 * CommonTestException with the IOException as its cause.
	 */
	private static Properties loadPropertiesFromFile(String filePath) throws CommonTestException {
		if (filePath == null) {
			throw new CommonTestException("No file path provided.");
		}

		Properties properties = new Properties();
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(filePath);
			properties.load(fileInputStream);
		} catch (IOException e) {
			throw new CommonTestException("Could not load " + filePath, e);
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e) {
			}
		}

		return properties;
	}
}
