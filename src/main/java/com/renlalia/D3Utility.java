package com.renlalia;

/**
 * 3D code rules: the codes the SMS screen emits and the Myanmar description it reads.
 */
public class D3Utility {

    /**
     * The same conversion as D2Utility.GetCodeFromMMDesc: Myanmar digits become 0 to 9.
     */
    public static String GetCodeFromMMDesc(String aDesc){
        return D2Utility.GetCodeFromMMDesc(aDesc);
    }

    /**
     * True for the 3D codes of a normalised SMS line: three digits, optionally followed by R or X
     * ("123", "123R", "123X"), three characters of digits and '*' ("1*3"), and digits with K or
     * KP ("123K", "123KP").
     */
    public static boolean CheckValidCode(String aCode){
        return aCode.matches("[0-9]{3}[RX]?|[0-9*]{3}|[0-9]+KP?");
    }
}
