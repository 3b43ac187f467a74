package news.offerwall;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The mobile network operator (MCC+MNC id and name) that requests report. Empty until update runs.
 */
public class Operator {
    public static String operatorId = "";
    public static String operatorName = "";

    public static void update(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            operatorId = tm.getSimOperator();
            operatorName = tm.getSimOperatorName();
        }
    }
}
