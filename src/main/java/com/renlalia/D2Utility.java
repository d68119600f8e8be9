package com.renlalia;

/**
 * 2D code rules: the codes the SMS screen emits and the Myanmar description it reads.
 */
public class D2Utility {

    /**
     * Turns a Myanmar bet description into the code text the parsers read: the Myanmar digits
     * U+1040 to U+1049 become 0 to 9, everything else is returned as it is.
     */
    public static String GetCodeFromMMDesc(String aDesc){
        StringBuilder strCode = new StringBuilder(aDesc.length());
        for (char aChar : aDesc.toCharArray()){
            if (aChar >= '\u1040' && aChar <= '\u1049'){
                strCode.append((char) ('0' + (aChar - '\u1040')));
            }else{
                strCode.append(aChar);
            }
        }
        return strCode.toString();
    }

    /**
     * True for the 2D codes of a normalised SMS line: "12", "12R", digits with K or KP ("1234K",
     * "12KP"), one digit with A, W, S, M, F or B ("5A"), NK, DE, DO, NN, EE, EO, OO, OE, and a
     * lone D or P.
     */
    public static boolean CheckValidCodeForSMS(String aCode){
        return aCode.matches("[0-9]{2}R?|[0-9]+KP?|[0-9][AWSMFB]|NK|DE|DO|NN|EE|EO|OO|OE|D|P");
    }
}
