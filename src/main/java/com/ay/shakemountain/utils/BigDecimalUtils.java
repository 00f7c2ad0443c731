/*
 * Performs decimal arithmetic on numbers held as strings, using BigDecimal. Each input that is
 * empty or that MyUtils.isNumeric rejects counts as zero. The two-argument add and
 * multiplyToString return plain strings with trailing zeros stripped, while the list sum keeps the
 * scale of its inputs.
 */
package com.ay.shakemountain.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

public class BigDecimalUtils {

    //加法函数
    public static String add(String a, String b) {

        // Short-circuiting means compare parses a only after it has passed both checks. Any value
        // equal to zero, such as "0.000", is replaced by plain "0".
        if(TextUtils.isEmpty(a) || !MyUtils.isNumeric(a) || BigDecimalUtils.compare(a,"0")==0){
            a= BigDecimal.ZERO.toPlainString();
        }
        if(TextUtils.isEmpty(b) || !MyUtils.isNumeric(b) || BigDecimalUtils.compare(b,"0")==0){
            b= BigDecimal.ZERO.toPlainString();
        }

        BigDecimal sum = new BigDecimal(a).add(new BigDecimal(b));
        // Trailing zeros are stripped, so "1.50" plus "2.50" gives 4.00, returned as "4".
        return sum.stripTrailingZeros().toPlainString();
    }

    //多参数求和
    public static String add(List<String> list) {
        BigDecimal sum = BigDecimal.ZERO;
        // An empty list returns a fixed zero with eight decimals. Otherwise nothing is stripped,
        // so "1.5" plus "2.25" returns "3.75" and "1.0" plus "2.0" returns "3.0".
        if (list.size() == 0){
            return "0.00000000";
        }
        for(String op : list) {
            if(MyUtils.isNumeric(op)){
                sum = sum.add(new BigDecimal(op));
            }
        }
        return sum.toPlainString();
    }

    //乘法函数
    public static String multiplyToString(String a, String b) {

        if(TextUtils.isEmpty(a) || !MyUtils.isNumeric(a) || BigDecimalUtils.compare(a,"0")==0){
            a= BigDecimal.ZERO.toPlainString();
        }
        if(TextUtils.isEmpty(b) || !MyUtils.isNumeric(b) || BigDecimalUtils.compare(b,"0")==0){
            b= BigDecimal.ZERO.toPlainString();
        }
        BigDecimal ab1 = new BigDecimal(a);
        BigDecimal ab2 = new BigDecimal(b);
        if (ab1.compareTo(BigDecimal.ZERO) == 0 || ab2.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO.toPlainString();
        }
        BigDecimal product = ab1.multiply(ab2);
        // Here "2.50" times "4" gives 10.00, which strips to 1E+1 and prints as "10".
        return product.stripTrailingZeros().toPlainString();
    }

    /**
     * Returns compareTo's sign (-1, 0 or 1) and treats empty or non-numeric input as zero.
     */
    private static int compare(String a, String b) {

        if(TextUtils.isEmpty(a) || !MyUtils.isNumeric(a)){
            a= BigDecimal.ZERO.toPlainString();
        }
        if(TextUtils.isEmpty(b) || !MyUtils.isNumeric(b)){
            b= BigDecimal.ZERO.toPlainString();
        }
        BigDecimal sum = new BigDecimal(a);
        return sum.compareTo(new BigDecimal(b));
    }


}
