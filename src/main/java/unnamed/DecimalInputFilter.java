/*
 * Input filter for a text field that caps the digits after the decimal point, or refuses the point
 * itself when the limit is zero or less. Returning null keeps the typed text, an empty string
 * drops it, and a shorter sequence keeps only its head.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * <p>小数位数限制过滤器</p>
 */
final class DecimalInputFilter implements InputFilter{

    final int maxDecimals;

    DecimalInputFilter(int p_digits){
        this.maxDecimals = p_digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest,
                    int dstart,
                    int dend) {

        CharSequence y_result = null;
        if(!TextUtils.isEmpty(source)){

            if(maxDecimals <= 0){
                // 不允许有小数点
                if(".".equals(source)){

                    y_result = "";
                }
            }else{

                // 按已有小数部分的长度限制输入
                String [] y_split = dest.toString().split("\\.");
                // Only input after the point (dstart past it) counts against the fraction.
                if(y_split != null
                        && y_split.length > 1
                        && dstart > dest.toString().indexOf('.')){

                    // 输入后超出精度的位数
                    int y_decimalLength = y_split[1].length() + (end - start) - maxDecimals;
                    // With two places and dest "3.14", typing "5" after the point gives 2 + 1 - 2
                    // = 1, so the kept range shrinks to empty and the digit is rejected.
                    if(y_decimalLength > 0){
                        // 超出精度限制, 截掉多出的字符
                        y_result = source.subSequence(start, Math.max(start, end - y_decimalLength));
                    }else if(y_decimalLength == 0){
                        // 输入后精度刚满, 当前字符为0时不接受
                        if("0".equals(source)){
                            // Example with two places and dest "3.1": a typed "0" is rejected,
                            // while a typed "5" is kept.
                            y_result = "";
                        }
                    }
                }
            }
        }

        return y_result;
    }
}
