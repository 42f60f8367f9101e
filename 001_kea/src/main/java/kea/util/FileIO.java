package kea.util;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import kea.io.KeaFileFilter;

/*
 * Filename : FileIO.java   
 * Class : kea.util.FileIO
 * 
 * Purpose : A class to hold utility methods regarding file i/o.
 * 
 */
public class FileIO {

	public static int BUFFER_SIZE = 8192;

	/**
	 * They are all static so I've made the constructor private...
	 *
	 */
	private FileIO() {
		
	}

	/**
	 * Quick method for returning a path from a java.io.File.  This knows nothing about the protocol of the path.
	 * 
	 * @param file
	 * @return
	 */
	public static String getDirectoryPathAsString(File file) {

		String absolutePath;
		String fileName;
		absolutePath = file.getAbsolutePath();
		fileName = file.getName();
		return absolutePath.replaceFirst(Pattern.quote(fileName) + "$", "");

	}

	public static boolean pathContainsWhitespace(String path) {
		char[] pathChars = path.toCharArray();

		for (int i = 0; i < pathChars.length; i++) {
			if (pathChars[i] == ' ') {
				return true;
			}

		}
		return false;
	}


	public static File ensureCorrectFileExtension(File file, KeaFileFilter keaFileFilter) {
		if (keaFileFilter.accept(file)) {
			return file;
		}
		else {
			return new File(file.getAbsoluteFile() + "." + keaFileFilter.getExtension());
		}
	}

	public static File ensureCorrectFileExtension(File file, String properExtension) {
		if (file.getName().matches(".+[.].+") && getSuffix(file).equals(properExtension)) {
			return file;
		}
		else {
			return new File(file.getAbsoluteFile() + "." + properExtension);
		}
	}
	
	/**
	 * Splits the file name on '.' (dots).
	 * This means that if a file of the format "myfic.tion.txt", only "myfic" will be returned!
	 * @param file
	 * @return
	 */
	public static String getNameWithoutSuffix(File file) {
		return file.getName().split("\\.")[0];
	}
	
	
	public static String getNameWithoutSuffix(String fileName) {
		return fileName.split("\\.")[0];
	}

	public static String getSuffix(File file) {
		String fileName = file.getName();

		if (!fileName.matches(".+[.].+")) {
			throw new IllegalArgumentException("File '" + fileName +
					"' does not have a suffix, so a suffix can't be removed!");
		}

		return fileName.substring(fileName.lastIndexOf('.') + 1);
	}

	/**
	 * @param filename
	 */
	public static String fileToString(String filename) throws IOException {
		FileReader fileReader = new FileReader(filename);
		BufferedReader inFromFile = new BufferedReader(fileReader);
		StringBuffer fileContents = new StringBuffer();

		String inputLine;
		try {
			while ((inputLine = inFromFile.readLine()) != null) {
				fileContents.append(inputLine);
				fileContents.append("\n");
			}
		} finally {
			inFromFile.close();
		}
		return fileContents.toString();
	}

	public static String fileToString(File file) throws IOException {
		return fileToString(file.getAbsolutePath());
	}

	public static String readerToString(Reader reader) throws IOException {
		StringBuffer stringBuffer = new StringBuffer();
		char[] buffer = new char[BUFFER_SIZE];
		int chars;

		while ((chars = reader.read(buffer)) > 0) {
			stringBuffer.append(buffer, 0, chars);
		}
		return stringBuffer.toString();
	}

	public static String inputStreamToString(InputStream stream) throws IOException {
		Reader reader = new InputStreamReader(stream);
		return readerToString(reader);
	}
	
	public static File createSelectFileDialog(Window container,
											  FileFilter filter,
											  String title,
				                              String approveButtonName) {
		return createSelectFileDialog(container, new FileFilter[] {filter}, title, approveButtonName);
	}
	
	/**
	 * 
	 * @param container
	 * @param filters
	 * @param title
	 * @param approveButtonName
	 * @return Will be null if the user cancelled the operation.
	 */
	public static File createSelectFileDialog(Window container,
											  FileFilter[] filters,
											  String title,
											  String approveButtonName) {
		
		File selectedFile = null;
		JFileChooser chooser = new JFileChooser();
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		for (int i = 0; i < filters.length; i++) {
			chooser.addChoosableFileFilter(filters[i]);
		}
		chooser.setDialogTitle(title);
		if (chooser.showDialog(container, approveButtonName)
				== JFileChooser.APPROVE_OPTION) {
			selectedFile = chooser.getSelectedFile();
		}
		return selectedFile;
	}

}
