/*
 * Plain static fields with no accessors; they start as empty strings rather than null, so callers
 * can append them without a null check.
 */
package news.offerwall;

/**
 * The mobile network operator (MCC+MNC id and name) that requests report. Nothing here reads the
 * SIM, so both stay empty.
 */
public class Operator {
    public static String operatorId = "";
    public static String operatorName = "";
}
