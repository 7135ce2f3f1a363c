/*
 * Maps numeric error codes to localized message texts. Each constant below is a key into the
 * fr.dalnonex.xml.rb.Messages bundle, getMessage looks a key up in the bundle held in the shared
 * static rb, and the format methods pass that text through MessageFormat to fill {0}, {1} and {2}.
 * The bundle is chosen when the class initializes and can be swapped for another locale through
 * getResourceBundle, which changes the text every later call returns. format2 falls back to
 * format1, and format1 to format0, when a trailing argument is null, so the first null argument
 * decides how many placeholders are filled.
 */
package fr.dalnonex.xml.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up error messages by numeric code in the "fr.dalnonex.xml.rb.Messages" bundle and fills in
 * their {n} placeholders. The code strings below are the bundle keys.
 */
public class XMLMessages {

	/**
	 * Static initializers run in textual order, so this bundle for the default locale is loaded
	 * first and the static block after the constants then calls getBundle again. If no bundle of
	 * this base name exists, getBundle throws MissingResourceException and the class fails to
	 * initialize.
	 */
	private static ResourceBundle rb = ResourceBundle.getBundle("fr.dalnonex.xml.rb.Messages");

	/**
	 * The values are bundle keys compared as strings, not numbers, so the three-digit form with
	 * its leading zero must match the bundle's key text exactly: "50" would not find "050".
	 */
	public static final String DOM_ERR                                        = "050";
	public static final String INDEX_SIZE_ERR                                 = "051";
	public static final String DOMSTRING_SIZE_ERR                             = "052";
	public static final String HIERARCHY_REQUEST_ERR                          = "053";
	public static final String WRONG_DOCUMENT_ERR                             = "054";
	public static final String INVALID_CHARACTER_ERR                          = "055";
	public static final String NO_DATA_ALLOWED_ERR                            = "056";
	public static final String NO_MODIFICATION_ALLOWED_ERR                    = "057";
	public static final String NOT_FOUND_ERR                                  = "058";
	public static final String NOT_SUPPORTED_ERR                              = "059";
	public static final String INUSE_ATTRIBUTE_ERR                            = "060";
	
	/**
	 * No constant in this class uses the keys 061 to 099; the next group starts at 100.
	 */
	public static final String CANNOT_OPEN_URL_ERR                            = "100";
	public static final String CANNOT_GET_ABSOLUTE_URL_ERR                    = "101";
	public static final String NO_URL_ERR                                     = "102";
	public static final String CANNOT_CREATE_URL_ERR                          = "103";
	public static final String UNEXPECTED_EOF_ERR                             = "104";
	public static final String FILE_DOES_NOT_EXIST_ERR                        = "105";

	public static final String WAS_EXPECTING_ERR                              = "106";
	public static final String WAS_EXPECTING_ONE_OF_ERR                       = "107";

	/**
	 * Constants named after their own key are looked up exactly like the descriptively named ones.
	 */
	public static final String _108_ERR                                       = "108";
	public static final String _109_ERR                                       = "109";
	public static final String _110_ERR                                       = "110";
	public static final String _111_ERR                                       = "111";

	public static final String _112_ERR                                       = "112";

	public static final String _113_ERR                                       = "113";
	public static final String _114_ERR                                       = "114";
	public static final String _115_ERR                                       = "115";
	public static final String _116_ERR                                       = "116";
	public static final String _117_ERR                                       = "117";
	public static final String _118_ERR                                       = "118";
	public static final String _119_ERR                                       = "119";
	public static final String _120_ERR                                       = "120";
	public static final String _121_ERR                                       = "121";
	public static final String _122_ERR                                       = "122";

	public static final String UNDEFINED_PARAMETER_ENTITY_ERR                 = "123";
	public static final String UNDEFINED_GENERAL_ENTITY_ERR                   = "124";
	public static final String UNDEFINED_NOTATION_ERR                         = "125";

	public static final String _126_ERR                                       = "126";
	public static final String _127_ERR                                       = "127";

	public static final String ONE_TYPE_CONNECTOR_ERR                         = "128";
	
	public static final String NOT_A_RESERVED_NAME_ERR                        = "129";
	public static final String NOT_ALLOWED_NAME_ERR                           = "130";

	public static final String _131_ERR                                       = "131";
	public static final String _132_ERR                                       = "132";
	public static final String _133_ERR                                       = "133";
	public static final String _134_ERR                                       = "134";
	public static final String _135_ERR                                       = "135";
	public static final String _136_ERR                                       = "136";
	public static final String _137_ERR                                       = "137";
	public static final String _138_ERR                                       = "138";
	public static final String _139_ERR                                       = "139";

	public static final String UNKNOWN_DECLARATION_TYPE_ERR                   = "140";
	public static final String DECLARATION_TYPE_NOT_ALLOWED_ERR               = "141";
	
	public static final String NO_ATTRIBUTE_DEFINITION_ERR                    = "142";
	public static final String BAD_ATTRIBUTE_VALUE_ERR                        = "143";
	public static final String REFERENCE_TO_NON_EXISTENT_ID_ERR               = "144";
	
	public static final String _145_ERR                                       = "145";
	public static final String _146_ERR                                       = "146";
	public static final String _147_ERR                                       = "147";
	public static final String _148_ERR                                       = "148";
	
	public static final String DUPLICATE_ELEMENT_TYPE_ERR                     = "149";
	public static final String NO_APPLICABLE_ENTITY_REFERENCE_ERR             = "150";
	public static final String NO_APPLICABLE_ENTITY_REFERENCES_ERR            = "151";
	public static final String NO_APPLICABLE_NOTATION_REFERENCE_ERR           = "152";

	public static final String _153_ERR                                       = "153";

	public static final String DUPLICATE_ATTRIBUTE_DEFINITION_ERR             = "154";
	public static final String UNDEFINED_ELEMENT_TYPE_ERR                     = "155";
	public static final String DUPLICATE_NOTATION_ATTRIBUTE_LIST_DEFINITION_ERR = "156";
	public static final String DUPLICATE_ELEMENT_ATTRIBUTE_LIST_DEFINITION_ERR = "157";
	public static final String DUPLICATE_ENTITY_DECLARATION_ERR                = "158";
	public static final String DUPLICATE_PARAMETER_ENTITY_DECLARATION_ERR      = "159";

	public static final String UNKNOWN_ELEMENT_PROBLEM_ERR                    = "160";

	public static final String PATTERN_MISMATCH_IN_CONTENT_ERR                = "161";
	public static final String NOT_ALLOWED_ELEMENT_ERR                        = "162";
	public static final String NOT_ALLOWED_ELEMENT_MISSING_ERR                = "163";
	public static final String NOT_ALLOWED_ELEMENT_ASSUMING_ERR               = "164";

	public static final String _165_ERR                                       = "165";

	public static final String END_TAG_OMITTED_ERR                            = "166";
	public static final String INVALID_ELEMENT_EXPECTED_CLOSING_TAG_ERR       = "167";
	public static final String INVALID_ELEMENT_EXPECTED_ERR                   = "168";
	public static final String START_TAG_WAS_HERE_ERR                         = "169";

	public static final String _170_ERR                                       = "170";
	public static final String END_TAG_NOT_FINISHED_ERR                       = "171";

	public static final String _172_ERR                                       = "172";
	public static final String _173_ERR                                       = "173";
	public static final String UNDEFINED_ELEMENT_ERR                          = "174";
	public static final String ELEMENT_CANNOT_BE_EMPTY_ERR                    = "175";

	public static final String _176_ERR                                       = "176";
	public static final String END_TAG_FOR_ELEMENT_NOT_OPEN_ERR               = "177";

	public static final String _178_ERR                                       = "178";
	public static final String _179_ERR                                       = "179";
	public static final String ONLY_ALLOWED_PI_ERR                            = "180";
	public static final String ONLY_ALLOWED_CDATA_ERR                         = "181";
	
	public static final String ONLY_ALLOWED_REFERENCE_ERR                     = "182";
	public static final String NOT_ALLOWED_REFERENCE_ERR                      = "183";

	public static final String CANNOT_PROCESS_INTERNAL_ENTITY_ERR             = "184";
	public static final String CANNOT_PROCESS_EXTERNAL_ENTITY_ERR             = "185";

	public static final String _186_ERR                                       = "186";
	public static final String _187_ERR                                       = "187";
	public static final String _188_ERR                                       = "188";
	public static final String _189_ERR                                       = "189";
	public static final String _190_ERR                                       = "190";
	public static final String _191_ERR                                       = "191";
	public static final String _192_ERR                                       = "192";
	public static final String _193_ERR                                       = "193";
	public static final String _194_ERR                                       = "194";
	public static final String _195_ERR                                       = "195";
	public static final String _196_ERR                                       = "196";
	public static final String _197_ERR                                       = "197";
	public static final String _198_ERR                                       = "198";
	public static final String _199_ERR                                       = "199";
	public static final String _200_ERR                                       = "200";
	public static final String _201_ERR                                       = "201";
	public static final String _202_ERR                                       = "202";
	public static final String _203_ERR                                       = "203";
	public static final String _204_ERR                                       = "204";
	public static final String _205_ERR                                       = "205";	
	public static final String _206_ERR                                       = "206";
	public static final String _207_ERR                                       = "207";
	public static final String _208_ERR                                       = "208";
	
	/**
	 * Highest key declared here; a larger code passed in by a caller is still looked up and yields
	 * the fallback text if the bundle lacks it.
	 */
	public static final String DUPLICATE_ATTRIBUTE_SPECIFICATION_ERR          = "209";

	
	static {
		// Replaces rb with the bundle for Locale.getDefault() at class-load time. Because rb is
		// static, any later getResourceBundle call changes the messages seen by every caller.
		getResourceBundle(Locale.getDefault());
	}

	/**
	 * Replaces the shared bundle with the one for the given locale, using ResourceBundle's usual
	 * fallback from, say, fr_CA to fr to the base bundle. A null locale leaves the current bundle
	 * in place. A missing bundle makes getBundle throw MissingResourceException before the
	 * assignment, so rb keeps its old value.
	 */
	public static void getResourceBundle(Locale locale) {
		if (locale != null) {
			rb = ResourceBundle.getBundle("fr.dalnonex.xml.rb.Messages", locale);
		}
	}

	/**
	 * Returns the bundle text unformatted, with any {n} placeholders still in it. A null key, a
	 * null bundle and a key absent from the bundle all give the fixed text "internal error: ", so
	 * this method never returns null.
	 */
	public static String getMessage(String key) {
		if (rb != null && key != null) {
			try {
				return rb.getString(key);
			} catch (MissingResourceException e) {
				// falls through to the internal error message
			}
		}
		
		// The fallback has no placeholders, so when the format methods run it through
		// MessageFormat their arguments vanish: format0("999", "x") returns "internal error: " if
		// key 999 is absent.
		return "internal error: ";
	}

	/**
	 * Returns the raw message for a code that takes no arguments. A null code gives an empty
	 * string, whereas an unknown code gives the internal-error fallback. The text never goes
	 * through MessageFormat, so doubled quotes and placeholders appear exactly as stored in the
	 * bundle.
	 */
	public static String format(String errorCode) {
		String formatted = "";
		String message = null;
		if (errorCode == null)
			return formatted;
		else 
			message = getMessage(errorCode);
		return message;
	}

	/**
	 * Fills {0} with arg0. When arg0 is null the raw text is returned without MessageFormat, so a
	 * pattern such as "Expected {0}" comes back with the placeholder still in it.
	 */
	public static String format0(String errorCode, String arg0) {
		String formatted = "";
		Object[] params = new Object[1];
		String message = null;
		if (errorCode == null)
			return formatted;
		else {
			if (arg0 == null) {
				message = getMessage(errorCode);
				return message;
			} else {
				params[0] = arg0;
				message = getMessage(errorCode);
				// MessageFormat treats single quotes in the pattern as escapes and prints any
				// placeholder beyond the supplied array as literal text. With the pattern "{0}
				// before {1}" and arg0 "a", the result is "a before {1}".
				formatted = MessageFormat.format(message, params);
			}
		}
		return formatted;
	}

	/**
	 * Fills {0} and {1}, checking the arguments left to right. A null arg0 returns the raw text
	 * even when arg1 is set, and a null arg1 delegates to format0, so format1(code, "x", null)
	 * behaves exactly like format0(code, "x").
	 */
	public static String format1(String errorCode, String arg0, String arg1) {
		String formatted = "";
		Object[] params = new Object[2];
		String message = null;

		if (errorCode == null) {
			return formatted;
		} else {
			if (arg0 == null) {
				message = getMessage(errorCode);
				return message;
			}
			if (arg1 == null) {
				return format0(errorCode, arg0);
			} else {
				params[0] = arg0;
				params[1] = arg1;
				message = getMessage(errorCode);
				// Both values are substituted in one pass, so an argument string that itself
				// contains "{1}" is inserted as-is and not expanded again.
				formatted = MessageFormat.format(message, params);
			}
		}
		return formatted;
	}

	/**
	 * Fills {0} to {2} with the same left-to-right cascade: a null arg0 gives the raw text, a null
	 * arg1 goes to format0, a null arg2 goes to format1, and only three non-null arguments fill
	 * all three placeholders. A null in the middle hides later arguments, so format2(code, "a",
	 * null, "c") ignores "c".
	 */
	public static String format2(
			String errorCode, String arg0, String arg1, String arg2) {
		String formatted = "";
		Object[] params = new Object[3];
		String message = null;

		if (errorCode == null) {
			return formatted;
		} else {
			if (arg0 == null) {
				message = getMessage(errorCode);
				return message;
			}
			if (arg1 == null) {
				return format0(errorCode, arg0);
			}
			if (arg2 == null) {
				return format1(errorCode, arg0, arg1);
			} else {
				params[0] = arg0;
				params[1] = arg1;
				params[2] = arg2;
				message = getMessage(errorCode);
				formatted = MessageFormat.format(message, params);
			}
		}
		return formatted;
	}

}
